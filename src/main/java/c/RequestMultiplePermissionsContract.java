/*
 * Turns an array of permission names into the permission-request intent and turns the returned
 * intent into a map from each permission name to whether it was granted. createIntent passes the
 * input array through as an extra. parseResult reads the name and grant-code arrays back, pairs
 * them by position and falls back to an empty map whenever a piece is missing. The nested
 * Companion holds no state.
 */
package c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestMultiplePermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {

  public static final Companion Companion = new Companion(null);

  @Override
  public Intent createIntent(Context context, String[] permissions) {
    // The array goes into the extra as given, and the context is not used. A null or empty array
    // is not rejected here.
    return new Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
        .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions);
  }

  @Override
  public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
    // Any result other than RESULT_OK, such as a cancelled request, is handled the same way as a
    // missing intent or missing extras arrays.
    if (resultCode != Activity.RESULT_OK) {
      return MapsKt.emptyMap();
    }
    Map result;
    if (intent == null) {
      result = MapsKt.emptyMap();
    } else {
      String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
      int[] grantResults = intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS);
      // Both the names and the grant codes must be present, or the result is empty.
      if (grantResults != null && permissions != null) {
        // The list is sized to the number of grant codes, and it is built in the same order as
        // those codes.
        Collection granted = new ArrayList(grantResults.length);
        int index = 0;

        int count;
        for(count = grantResults.length; index < count; ++index) {
          int grantResult = grantResults[index];
          // An entry is true only when it equals PERMISSION_GRANTED. Position i in this list pairs
          // with permissions[i].
          boolean isGranted = grantResult == PackageManager.PERMISSION_GRANTED;
          granted.add(isGranted);
        }

        // zip stops at the shorter list, so unmatched names or results are dropped. toMap keeps
        // the last value for a repeated name. For example, names [A, B, A] with codes [GRANTED,
        // DENIED, DENIED] give {A=false, B=false}.
        result = MapsKt.toMap(CollectionsKt.zip(ArraysKt.asList(permissions), granted));
      } else {
        result = MapsKt.emptyMap();
      }
    }

    return result;
  }

  /**
   * Has no members. The public constructor ignores its marker argument and only calls the private
   * one; the field above passes null.
   */
  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
