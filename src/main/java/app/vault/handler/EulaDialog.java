/*
 * Shows a license dialog once per app version code and records acceptance in the default shared
 * preferences, under a key such as eula_12 for version code 12. hasAgreedToEula and
 * showEulaIfNeeded both rebuild that key from the package info. A new version code therefore reads
 * a fresh key as false, and the dialog appears again. Accepting stores true and calls enterVault
 * on the host activity, which must be a Main. Declining finishes the activity.
 */
package app.vault.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import strings.StringIds;
import com.torrotia.apps.vaultage.Main;

public class EulaDialog {

    private String eulaKeyPrefix = "eula_";
    private Activity activity;

    public EulaDialog(Activity context) {
        activity = context;
    }

    /**
     * Returns null when the package manager cannot find this app's own package. Both callers read
     * versionCode from the result, so a null here would surface as a NullPointerException in them.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    public boolean hasAgreedToEula(){

        PackageInfo versionInfo = getPackageInfo();
        // The key is the prefix plus the version code, for example eula_12, and a key that is
        // missing reads as false.
        final String eulaKey = eulaKeyPrefix + versionInfo.versionCode;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        Log.i("VV-INFO", "Has EULA been agreed to: " + prefs.getBoolean(eulaKey, false));
        return prefs.getBoolean(eulaKey, false);
    }

    public void showEulaIfNeeded(){

        PackageInfo versionInfo = getPackageInfo();

        final String eulaKey = eulaKeyPrefix + versionInfo.versionCode;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The dialog is shown only when this is false, and only the accept handler below sets the
        // flag.
        boolean hasBeenShown = prefs.getBoolean(eulaKey, false);

        Log.i("VV-INFO", "Checking if EULA has been shown");

        if(!hasBeenShown){
            Log.i("VV-INFO", "EULA has NOT been shown");
            // Show the Eula
            String title = activity.getString(StringIds.eulaTitle) + " v" + versionInfo.versionName;
            // The header and body are joined with a blank line between them.
            String message = activity.getString(StringIds.eulaHeader)
                    + "\n\n"+activity.getString(StringIds.eulaBody);

            // Because the dialog is not cancelable, neither the back button nor a tap outside
            // dismisses it, so the only exits are the two buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(StringIds.accept, new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean(eulaKey, true);
                            // commit writes synchronously, so the flag is stored before enterVault
                            // runs.
                            editor.commit();
                            dialog.dismiss();
                            Log.i("VV-INFO", "User has accepted the license agreement");
                            ((Main)activity).enterVault();
                        }
                    })
                    .setNegativeButton(StringIds.decline, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.i("VV-INFO", "User has declined to accept the license agreement");
                            // Declining stores nothing, so the dialog appears again the next time
                            // showEulaIfNeeded runs.
                            activity.finish();
                        }
                    });
            builder.create().show();
        }
    }
}
