/*
 * Adapts the activity-result API so that a caller's ready-made Intent is launched unchanged, and
 * the returned result code and data come back together as one ActivityResult.
 */
package c;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StartActivityForResultContract extends ActivityResultContract<Intent, ActivityResult> {

  public static final Companion Companion = new Companion(null);

  @Override
  public Intent createIntent(Context context, Intent input) {
    // The caller builds the whole Intent, so the context is not used.
    return input;
  }

  @Override
  public ActivityResult parseResult(int resultCode, Intent intent) {
    return new ActivityResult(resultCode, intent);
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
