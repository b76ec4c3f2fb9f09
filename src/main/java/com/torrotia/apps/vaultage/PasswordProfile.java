/*
 * Shows one vault entry taken from the caller's intent extras, with the window marked secure, and
 * hands the same extras to UpdatePassword for editing. The values are shown exactly as received,
 * so the caller decides whether pwd and pwduserid are plain text. The menu is the shared vault
 * menu, routed through ActivityNavigator. On resume the screen closes itself when LoginGuard
 * reports the vault locked.
 */
package com.torrotia.apps.vaultage;

import common.BaseActivity;
import common.LayoutIds;
import common.MenuIds;
import common.MenuResIds;
import app.vault.handler.ActivityNavigator;
import app.vault.handler.LoginGuard;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Shows one entry from the extras "pwdname", "pwd", "pwduserid" and "pwdnotes".
 */
public class PasswordProfile extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the password on screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.passwordProfileLayout);

        Intent intent = getIntent();
        ((TextView) findViewById(MenuIds.nameInput)).setText(intent.getStringExtra("pwdname"));
        ((TextView) findViewById(MenuIds.passwordInput)).setText(intent.getStringExtra("pwd"));
        ((TextView) findViewById(MenuIds.userIdInput)).setText(intent.getStringExtra("pwduserid"));
        ((TextView) findViewById(MenuIds.notesInput)).setText(intent.getStringExtra("pwdnotes"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the guard returns true, finishing keeps this entry's screen from staying in the
        // back stack.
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
        // Navigation starts first; the return value of the superclass call is then passed back.
        ActivityNavigator.navigateTo(item.getItemId(), this);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens UpdatePassword with this entry's extras.
     *
     * @param theButton the Button object
     */
    public void editPassword(View theButton) {
        Intent intent = new Intent(this, UpdatePassword.class);
        // All of this screen's extras are copied, so the edit screen gets the same name, password,
        // user id and notes.
        intent.putExtras(getIntent());
        startActivity(intent);
        // Finishing means going back after an edit does not return to the old values.
        finish();
    }
}
