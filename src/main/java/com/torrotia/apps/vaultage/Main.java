package com.torrotia.apps.vaultage;

import common.LayoutIds;
import common.MenuIds;
import app.vault.handler.EulaDialog;
import app.vault.store.VaultFileWriter;
import crypto.CryptoUtil;
import storage.VaultDetector;
import vault.dialogs.BlankFieldDialog;
import vault.dialogs.PasswordMismatchDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. It asks for the EULA once per version, then opens Login, or on a first run shows
 * the form that creates the vault under a new master password.
 */
public class Main extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Close sends this extra to end the app.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        EulaDialog eula = new EulaDialog(this);
        if (eula.hasAgreedToEula()) {
            enterVault();
        } else {
            eula.showEulaIfNeeded();
        }
    }

    /**
     * Opens Login when a vault exists, else shows the form that creates one.
     */
    public void enterVault() {
        if (new VaultDetector(this).isVaultDetected()) {
            startActivity(new Intent(this, Login.class));
            finish();
        } else {
            setContentView(LayoutIds.mainLayout);
        }
    }

    /**
     * Writes a new vault from the template, encrypted with the typed master password.
     *
     * @param theButton the Button object
     */
    public void createVault(View theButton) {
        String password = ((EditText) findViewById(MenuIds.newPassword)).getText().toString();
        String confirm = ((EditText) findViewById(MenuIds.confirmPassword)).getText().toString();
        if (password.equals("") || confirm.equals("")) {
            new BlankFieldDialog().show(getSupportFragmentManager(), "cannotbeblank");
            return;
        }
        if (!password.equals(confirm)) {
            new PasswordMismatchDialog().show(getSupportFragmentManager(), "unmatchedpwds");
            return;
        }
        Globals globals = (Globals) getApplicationContext();
        new VaultFileWriter(this).writeVault(CryptoUtil.encrypt(globals.getDefaultXml(), password, this));
        enterVault();
    }
}
