package c;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class b_2 extends c.a_2 {

  public static final a_2 a = new a_2((DefaultConstructorMarker)null);

  @Override
  public Map a(int resultCode, Intent intent) {
    // Any result other than RESULT_OK (-1), such as a cancelled request, is handled the same way
    // as a missing intent or missing extras arrays.
    if (resultCode != -1) {
      return MapsKt.emptyMap();
    }
    Map result;
    if (intent == null) {
      result = MapsKt.emptyMap();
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

        result = MapsKt.toMap(CollectionsKt.zip(ArraysKt.asList(permissions), granted));
      } else {
        result = MapsKt.emptyMap();
      }
    }

    return result;
  }

  public static final class a_2 {
    private a_2() {}

    public a_2(DefaultConstructorMarker marker) {
      this();
    }
  }
}
