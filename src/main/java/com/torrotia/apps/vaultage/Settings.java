/*
 * Replaces the master password. changeMasterPassword validates the new value and its confirmation
 * and then has VaultHandler re-encrypt the vault, checked against the old password. After a
 * success, Globals holds the new password for the session and all three fields are cleared. After
 * a wrong old password, only the old field is cleared. Like the other vault screens, it closes on
 * resume when locked and routes its menu through ActivityNavigator.
 */
package com.torrotia.apps.vaultage;

import common.BaseActivity;
import common.LayoutIds;
import common.MenuIds;
import common.MenuResIds;
import app.vault.handler.ActivityNavigator;
import app.vault.handler.LoginGuard;
import app.vault.handler.VaultHandler;
import vault.dialogs.BlankFieldDialog;
import vault.dialogs.IncorrectPasswordDialog;
import vault.dialogs.MessageDialog;
import vault.dialogs.PasswordMismatchDialog;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

/**
 * Settings activity. Changes the master password.
 */
public class Settings extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.settingsLayout);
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

    /**
     * Re-encrypts the vault under the new master password.
     *
     * @param theButton the Button object
     */
    public void changeMasterPassword(View theButton) {
        EditText oldField = (EditText) findViewById(MenuIds.oldPassword);
        EditText newField = (EditText) findViewById(MenuIds.newPassword);
        EditText confirmField = (EditText) findViewById(MenuIds.confirmPassword);
        String newPassword = newField.getText().toString();

        // Only the new password is checked for blank. An empty old password goes on to
        // VaultHandler, which decides whether it is correct.
        if (newPassword.equals("")) {
            new BlankFieldDialog().show(getSupportFragmentManager(), "cannotbeblank");
            return;
        }
        // The comparison is exact and case-sensitive. For example, "Abc" and "abc" count as a
        // mismatch.
        if (!newPassword.equals(confirmField.getText().toString())) {
            new PasswordMismatchDialog().show(getSupportFragmentManager(), "unmatchedpwds");
            return;
        }
        VaultHandler vh = new VaultHandler(this);
        // The argument order is new password first, then old. A false result is treated as a wrong
        // old password.
        if (!vh.changePassword(newPassword, oldField.getText().toString())) {
            new IncorrectPasswordDialog().show(getSupportFragmentManager(), "passwordIncorrect");
            // The new and confirm fields are kept, so the user only has to retype the old
            // password.
            oldField.setText("");
            return;
        }
        // Globals must hold the password the vault is now encrypted with.
        ((Globals) getApplicationContext()).setMasterPassword(newPassword);
        // All three fields are cleared only after the password has been changed and stored.
        oldField.setText("");
        newField.setText("");
        confirmField.setText("");
        MessageDialog done = new MessageDialog();
        done.setMessage("Your master password has been changed.");
        done.show(getSupportFragmentManager(), "passwordChanged");
    }
}
