package com.torrotia.apps.vaultage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Locks the vault, from the menu or from the idle lock (extra "timeout" = "TRUE"), and leads back
 * to Login.
 */
public class Logout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is cleared as Close clears it.
        Globals globals = (Globals) getApplicationContext();
        globals.setMasterPassword(null);
        globals.setUnlocked(false);

        String message = "TRUE".equals(getIntent().getStringExtra("timeout"))
                ? "The vault was locked after 5 idle minutes."
                : "You have been logged out.";
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

        Intent intent = new Intent(this, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
