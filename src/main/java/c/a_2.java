package c;

import android.content.Intent;

/**
 * Base of the activity-result contracts: turns an activity's result code and data into the
 * contract's output.
 */
public abstract class a_2 {

  public abstract Object a(int resultCode, Intent intent);
}
