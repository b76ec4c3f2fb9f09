package c;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class c_2 extends c.a_2 {

  public static final a_2 a = new a_2((DefaultConstructorMarker)null);

  @Override
  public ActivityResult a(int resultCode, Intent intent) {
    // The result code and intent are passed through unchanged, with no check on either, so a null
    // intent is kept.
    return new ActivityResult(resultCode, intent);
  }

  public static final class a_2 {
    private a_2() {}

    public a_2(DefaultConstructorMarker marker) {
      this();
    }
  }
}
