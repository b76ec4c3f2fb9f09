/*
 * Checks the master password typed on the login screen and, on success, records it in Globals and
 * opens the password list. Login(View) first asks LoginLockout whether attempts are blocked; while
 * blocked no unlock is tried, and a wrong password records a failed attempt and reports the
 * attempts left or the wait time. globals and lockout are set in onCreate, which must run before
 * any button press. onStart and updateMOTD show a message picked by SeedPicker.
 */
package com.torrotia.apps.vaultage;

import common.BaseActivity;
import common.LayoutIds;
import common.MenuIds;
import common.MenuResIds;
import app.vault.handler.ActivityNavigator;
import app.vault.handler.LoginLockout;
import app.vault.handler.SeedPicker;
import app.vault.handler.VaultHandler;
import storage.VaultDetector;
import vault.dialogs.MessageDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Login extends BaseActivity {


    /**
     * Cast from the application context in onCreate; Login(View) writes the unlock state and
     * master password here.
     */
    private Globals globals;


    /**
     * Built in onCreate with this activity; Login and onFocusLoginField query and update it.
     */
    private LoginLockout lockout;
    /**
     * Only logs whether VaultDetector finds a vault; nothing is returned and no screen is opened
     * either way.
     */
    private void checkVaultStatus()
    {
        Context context = getApplicationContext();
        VaultDetector vaultDetector = new VaultDetector(context);
        Log.i("INFO-VV", "Checking if we're good to go");

        boolean isInitialized = vaultDetector.isVaultDetected();
        if (isInitialized) {
            Log.i("VV-INFO", "Vault detected.");
        } else {
            Log.i("VV-INFO", "No Vault Detected. Send to setup.");
        }

    }

    /**
     * Empties the password box and puts focus back on it; the result is always true and the
     * callers here ignore it.
     */
    private boolean clearLoginField()
    {
        EditText txtBox = (EditText) findViewById(MenuIds.loginPasswordInput);
        txtBox.setText("");
        txtBox.requestFocus();
        return true;
    }

    /**
     * Shows a message of the day.
     */
    private void showMotd() {
        TextView motdText = (TextView) findViewById(MenuIds.motdText);

        // Each call asks SeedPicker for a new pick, so the text can change on every start or
        // button press.
        String motd = SeedPicker.pickRandomSeed(this);
        Log.d("VV-DEBUG","Updating MOTD to " + motd);
        motdText.setText(motd);
    }

    /**
     * Opens the password list view if successfully authenticated
     * 
     * @param theButton the Button object
     */
    public void Login(View theButton) {

        //do we have a Vault?
        checkVaultStatus();

        //our time lockout
        if (lockout.isLocked())
        {
            MessageDialog pwdError = new MessageDialog();
            pwdError.setMessage("Sorry, you vault is locked out for approximately " + lockout.getUnlockTimeSeconds() + " seconds.");
            pwdError.show(getSupportFragmentManager(), "passwordIncorrect");
            clearLoginField();
            return;

        }

        EditText pwdField = (EditText) findViewById(MenuIds.loginPasswordInput);

        VaultHandler vaultHandler = new VaultHandler(this);

        // The field is read twice, once for the check and once for Globals, both before it is
        // cleared on failure.
        if  (vaultHandler.unlock(pwdField.getText().toString()))
        {
            Log.i("VV-INFO", "Authenticated Successfully");
            // A success resets the failure count before the session is recorded.
            lockout.resetIncorrectAttempts();
            //sets the globals so we know we're authenticated and have the password
            globals.setMasterPassword(pwdField.getText().toString());
            globals.setUnlocked(true);
            
            //Let's go to the password list view!
            Intent intent = new Intent(this,ListPasswords.class);
            startActivity(intent);
            // Finishing removes the login screen, so back from the list does not return to it.
            finish();
        }
        else
        {
            Log.i("VV-INFO", "Error: Authentication Failed");
            // A failure stores an empty master password and marks Globals as locked.
            globals.setMasterPassword("");
            globals.setUnlocked(false);
            MessageDialog pwdError = new MessageDialog();
            // The attempt is recorded before the remainder is read, so the count already includes
            // this failure; with 2 left the message says 2 attempts, and at 0 it gives the lockout
            // time instead.
            lockout.recordFailedAttempt();
            int remaining = lockout.getRemainingAttempts();
            if (remaining == 0) {
                pwdError.setMessage("Sorry, you vault is locked out for approximately " + lockout.getUnlockTimeSeconds() + " seconds.");
            }
            else
            {
                pwdError.setMessage("Your password was incorrect, you have " + remaining + " attempts until you are temporarily locked out.");
            }
            pwdError.show(getSupportFragmentManager(), "passwordIncorrect");
            clearLoginField();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //prevent screenshots, etc.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(LayoutIds.loginLayout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(MenuIds.fragmentContainer, new LoginFragment()).commit();
        }

        this.globals = (Globals)getApplicationContext();

        // Created after globals, so both fields are set before any button handler can run.
        this.lockout = new LoginLockout(this);

        checkVaultStatus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuResIds.loginMenu, menu);
        return true;
    }

    public void onFocusLoginField(View theView)
    {
        // Only warns when locked; otherwise focusing the field does nothing.
        if (lockout.isLocked()) {
            MessageDialog pwdError = new MessageDialog();
            pwdError.setMessage("Sorry, you vault is locked out for approximately " + lockout.getUnlockTimeSeconds());
            pwdError.show(getSupportFragmentManager(), "passwordIncorrect");
            clearLoginField();
        }
    }
    
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    ActivityNavigator.navigateTo(
	        item.getItemId(), this);          // this = Activity context
	
	    return super.onOptionsItemSelected(item);
	}

    @Override
    public void onStart() {
        // Runs on every start, so each return to the screen shows a fresh pick.
        super.onStart();
        //set up the MOTD at the bottom of the login screen
        showMotd();
    }

    /**
     * Updates the Message of the Day
     * 
     * @param theButton the Button object
     */
    public void updateMOTD(View theButton) {
        Log.d("VV-DEBUG","Attempting to update MOTD.");
        showMotd();

    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class LoginFragment extends Fragment {

        /**
         * The framework recreates fragments through this no-argument constructor.
         */
        public LoginFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(LayoutIds.loginFragmentLayout, container, false);
        }
    }

}
