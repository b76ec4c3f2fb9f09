package c;

import android.content.Intent;

import j0.g_2;
import j0.w_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import r0.d_2;

public final class b_2 extends c.a_2 {

  public static final a_2 a = new a_2((d_2)null);

  @Override
  public Map a(int resultCode, Intent intent) {
    // Any result other than RESULT_OK (-1), such as a cancelled request, is handled the same way
    // as a missing intent or missing extras arrays.
    if (resultCode != -1) {
      return w_2.d();
    }
    Map result;
    if (intent == null) {
      result = w_2.d();
    } else {
      String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
      int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
      if (grantResults != null && permissions != null) {
        Collection granted = new ArrayList(grantResults.length);
        int index = 0;

        int count;
        for(count = grantResults.length; index < count; ++index) {
          int grantResult = grantResults[index];
          // An entry is true only when it equals PERMISSION_GRANTED (0). Position i in this list
          // pairs with permissions[i].
          boolean isGranted = grantResult == 0;
          granted.add(isGranted);
        }

        result = w_2.g(g_2.m(j0.a_2.b(permissions), granted));
      } else {
        result = w_2.d();
      }
    }

    return result;
  }

  public static final class a_2 {
    private a_2() {}

    public a_2(d_2 marker) {
      this();
    }
  }
}
