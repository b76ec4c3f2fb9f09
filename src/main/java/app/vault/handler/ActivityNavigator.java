/*
 * Turns a menu id into a navigation action: most ids pick an activity class to start as a new
 * task, the close-dialog id shows a CloseVaultDialog instead, and unknown ids do nothing. After a
 * launch, the calling activity finishes itself unless its title equals the main title string, so a
 * screen showing that title is kept open. A second helper maps four tab ids to the indexes 0 to 3.
 */
package app.vault.handler;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torrotia.apps.vaultage.About;
import com.torrotia.apps.vaultage.AddPassword;
import com.torrotia.apps.vaultage.DeletePassword;
import com.torrotia.apps.vaultage.ExportImport;
import com.torrotia.apps.vaultage.ListPasswords;
import com.torrotia.apps.vaultage.Login;
import com.torrotia.apps.vaultage.Logout;
import com.torrotia.apps.vaultage.Main;
import com.torrotia.apps.vaultage.Settings;

import common.MenuIds;
import strings.StringIds;
import vault.dialogs.CloseVaultDialog;

/**
 * Navigation abstraction that translates menu item IDs to activity launches.
 */
public abstract class ActivityNavigator {
    /**
     * Launches the activity associated with the supplied menu id.
     */
    public static void navigateTo(int menuId, FragmentActivity activity) {
        // Stays null for the close-dialog id, which is how the launch step below is skipped for
        // that case.
        Class<?> targetActivity = null;
        boolean closeVault = false;

        if (menuId == MenuIds.loginId) {
            targetActivity = Login.class;
        } else if (menuId == MenuIds.settingsId) {
            targetActivity = Settings.class;
        } else if (menuId == MenuIds.addPasswordId) {
            targetActivity = AddPassword.class;
        } else if (menuId == MenuIds.listPasswordsId) {
            targetActivity = ListPasswords.class;
        } else if (menuId == MenuIds.logoutId) {
            targetActivity = Logout.class;
        } else if (menuId == MenuIds.deletePasswordId) {
            targetActivity = DeletePassword.class;
        } else if (menuId == MenuIds.aboutId) {
            targetActivity = About.class;
        } else if (menuId == MenuIds.exportImportId) {
            targetActivity = ExportImport.class;
        } else if (menuId == MenuIds.closeDialogId) {
            closeVault = true;
        } else if (menuId == MenuIds.mainId) {
            targetActivity = Main.class;
        } else {
            // Unrecognised ids return here before any dialog is shown or any activity is started.
            return;
        }

        if (closeVault) {
            // Close-dialog path only: targetActivity is still null, so no intent is built after
            // the dialog is shown.
            CloseVaultDialog dialog = new CloseVaultDialog();
            dialog.setContext(activity);
            dialog.show(activity.getSupportFragmentManager(), "Close");
        }

        Intent intent = null;
        if (targetActivity != null) {
            intent = new Intent(activity, targetActivity);
        }

        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is set on every launch made from this method.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

            String currentTitle = activity.getTitle().toString();
            String mainTitle = activity.getResources().getString(StringIds.mainTitle);
            // Compares the shown title with the main title resource. For example, going from
            // Settings to AddPassword finishes Settings, while a screen whose title equals the
            // main title stays alive.
            if (!currentTitle.equals(mainTitle)) {
                activity.finish();
            }
        }
    }

    /**
     * Maps a menu id to a simple sequential index.
     */
    public static int mapMenuToIndex(int menuId) {
        if (menuId == MenuIds.firstTabId) return 0;
        if (menuId == MenuIds.secondTabId) return 1;
        if (menuId == MenuIds.thirdTabId) return 2;
        if (menuId == MenuIds.fourthTabId) return 3;
        // Any other id yields 100, outside the 0 to 3 range used by the four tabs.
        return 100;
    }
}
