/*
 * Asks for the PIN of an entry whose password and user id are stored encrypted. It decrypts both
 * with a key made of the PIN followed by the entry name, then opens PasswordProfile with the
 * decrypted values in place of the ciphertext extras. If either decrypt fails, the PIN field is
 * cleared and an invalid-PIN dialog is shown. On resume the screen closes itself when the vault is
 * locked.
 */
package com.torrotia.apps.vaultage;

import common.BaseActivity;
import common.LayoutIds;
import common.MenuIds;
import common.MenuResIds;
import app.vault.handler.ActivityNavigator;
import app.vault.handler.LoginGuard;
import crypto.CryptoUtil;
import vault.dialogs.InvalidPinDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the PIN of an encrypted entry, then shows the entry in the clear.
 */
public class UnlockPasswordProfile extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.unlockPasswordProfileLayout);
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
     * Decrypts password and user id with the key VaultHandler.addPassword used: PIN + name.
     *
     * @param theButton the Button object
     */
    public void unlockPassword(View theButton) {
        EditText pinField = (EditText) findViewById(MenuIds.pinInput);
        Intent caller = getIntent();
        // For example, PIN "1234" and name "Bank" give the key "1234Bank". If the name extra is
        // missing, Java string concatenation yields "1234null".
        String key = pinField.getText().toString() + caller.getStringExtra("pwdname");
        // decrypt returns null for null data or any decryption failure, so a wrong PIN shows up
        // here as null.
        String password = CryptoUtil.decrypt(caller.getStringExtra("pwd"), key, this);
        String userId = CryptoUtil.decrypt(caller.getStringExtra("pwduserid"), key, this);
        // Both values must decrypt, so a single failure rejects the PIN.
        if (password == null || userId == null) {
            new InvalidPinDialog().show(getSupportFragmentManager(), "invalidpin");
            pinField.setText("");
            return;
        }
        Intent intent = new Intent(this, PasswordProfile.class);
        // Copies the name and notes along. The next two lines overwrite the ciphertext extras with
        // the decrypted text.
        intent.putExtras(caller);
        intent.putExtra("pwd", password);
        intent.putExtra("pwduserid", userId);
        startActivity(intent);
        // Finishing means going back from the profile does not return to the PIN prompt.
        finish();
    }
}
