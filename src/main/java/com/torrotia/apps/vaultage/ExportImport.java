package com.torrotia.apps.vaultage;

import common.BaseActivity;
import common.LayoutIds;
import common.MenuIds;
import common.MenuResIds;
import strings.StringIds;
import app.vault.handler.ActivityNavigator;
import app.vault.handler.BackupManager;
import app.vault.handler.LoginGuard;
import vault.dialogs.BackupFilePickerDialog;
import vault.dialogs.BlankFieldDialog;
import vault.dialogs.HelpDialog;
import vault.dialogs.MessageDialog;
import vault.dialogs.RestoreConfirmDialog;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Backs the vault up into a folder under a backup password, and restores it from a backup's text.
 */
public class ExportImport extends BaseActivity {

    /**
     * Kept between the seed check and the confirmed restore, which uses the checked seed.
     */
    private BackupManager backupManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.exportImportLayout);
        backupManager = new BackupManager(this);
        ((EditText) findViewById(MenuIds.backupFolder)).setText(BackupManager.getDownloadDirectory(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LoginGuard.redirectIfLocked(getApplicationContext())) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResIds.vaultMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActivityNavigator.navigateTo(item.getItemId(), this);
        return super.onOptionsItemSelected(item);
    }

    private void showMessage(String message) {
        MessageDialog dialog = new MessageDialog();
        dialog.setMessage(message);
        dialog.show(getSupportFragmentManager(), "backupMessage");
    }

    /**
     * Opens the folder picker at the backup folder.
     *
     * @param theButton the Button object
     */
    public void browseFolders(View theButton) {
        browseDirectory(((EditText) findViewById(MenuIds.backupFolder)).getText().toString());
    }

    /**
     * Opens the folder picker at the given folder.
     */
    public void browseDirectory(String path) {
        BackupFilePickerDialog picker = new BackupFilePickerDialog();
        picker.open(path, this);
        picker.show(getSupportFragmentManager(), "picker");
    }

    /**
     * Takes the folder chosen in the picker as the backup folder.
     */
    public void onDirectorySelected(String path) {
        ((EditText) findViewById(MenuIds.backupFolder)).setText(path);
    }

    /**
     * Writes the backup file and says its name.
     *
     * @param theButton the Button object
     */
    public void backupVault(View theButton) {
        String folder = ((EditText) findViewById(MenuIds.backupFolder)).getText().toString();
        String password = ((EditText) findViewById(MenuIds.backupPassword)).getText().toString();
        if (folder.equals("") || password.equals("")) {
            new BlankFieldDialog().show(getSupportFragmentManager(), "cannotbeblank");
            return;
        }
        if (backupManager.backupVault(password, folder)) {
            showMessage("Backup saved as " + backupManager.getBackupFileName() + " in " + folder);
        } else {
            showMessage("The backup could not be written to " + folder);
        }
    }

    /**
     * Checks the backup's text and password, then asks for the first confirmation.
     *
     * @param theButton the Button object
     */
    public void restoreVault(View theButton) {
        String seed = ((EditText) findViewById(MenuIds.seedInput)).getText().toString();
        String password = ((EditText) findViewById(MenuIds.restorePassword)).getText().toString();
        if (seed.equals("") || password.equals("")) {
            new BlankFieldDialog().show(getSupportFragmentManager(), "cannotbeblank");
            return;
        }
        if (backupManager.checkSeed(seed, password)) {
            RestoreConfirmDialog confirm = new RestoreConfirmDialog();
            confirm.setRestoreState(false, this);
            confirm.show(getSupportFragmentManager(), "restoreConfirm");
        } else {
            showMessage("The backup text or its password is not valid.");
        }
    }

    /**
     * Step 1 asks again; step 2 restores the vault from the checked backup.
     */
    public void onRestoreConfirmed(int step) {
        if (step == 1) {
            RestoreConfirmDialog confirm = new RestoreConfirmDialog();
            confirm.setRestoreState(true, this);
            confirm.show(getSupportFragmentManager(), "restoreConfirm");
        } else if (backupManager.restoreFromSeed()) {
            showMessage("Your vault has been restored from the backup.");
        } else {
            showMessage("The vault could not be restored from the backup.");
        }
    }

    public void showBackupHelp(View theButton) {
        showHelp(StringIds.backupHelp);
    }

    public void showRestoreHelp(View theButton) {
        showHelp(StringIds.restoreHelp);
    }

    private void showHelp(int stringId) {
        HelpDialog help = new HelpDialog();
        help.setMessageResource(stringId, this);
        help.show(getSupportFragmentManager(), "help");
    }
}
