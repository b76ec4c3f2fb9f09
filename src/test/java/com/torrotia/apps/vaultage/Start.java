/*
 * Resolves the launcher activity through the package manager, builds and sets it up with
 * Robolectric, and drains the main looper. It then prints the activity's class name, its title,
 * and the title and message of any alert dialog still showing.
 */
package com.torrotia.apps.vaultage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric as a launcher does: the activity that the manifest's
 * MAIN/LAUNCHER intent resolves to. Prints what its first screen shows. Run it with
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Globals app = (Globals) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity matches the manifest's MAIN/LAUNCHER filter for this package, and
        // activityInfo.name holds the activity's class name.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        // Idling runs work posted during setup, such as a dialog shown after creation, before
        // anything is printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Launched: " + info.activityInfo.name);
        System.out.println("Title: " + activity.getTitle());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is printed only when one was created and is still showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            System.out.println(shadowOf(dialog).getMessage());
        }
    }
}
