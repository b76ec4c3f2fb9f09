/*
 * Collects a name, password, user id, notes and an optional numeric PIN, and stores them through
 * VaultHandler as either a PIN-protected or a plain entry. addPasswordEntry checks the name and,
 * when encryption is ticked, the PIN; on success it opens the password list, and on failure it
 * shows an error and clears the inputs. generatePassword fills the password field with a
 * 20-character value, and each change to that field, plus each onStart, passes its text to
 * ClipboardHelper. onCreate and onResume finish the activity whenever LoginGuard.redirectIfLocked
 * returns true.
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
import vault.dialogs.InvalidPinDialog;
import vault.dialogs.MessageDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import util.ClipboardHelper;
import util.PasswordGenerator;

import java.util.regex.Pattern;

/**
 * AddPassword activity.  Allows you to add a new password entry to the database.
 */
public class AddPassword extends BaseActivity {

    /**
     * Held so the anonymous text watcher and generatePassword can pass this activity to
     * ClipboardHelper.
     */
    private BaseActivity activity = this;

    /**
     * Cast from the application context in onCreate; addPasswordEntry hands it to VaultHandler, so
     * it must be set before any save.
     */
    private Globals globals;

    /**
     * Written by showPasswords with the PIN field's input type as it was before the toggle.
     */
    private int savedInputType;

    /**
     * Set once onStart has added the password field's watcher, so a return to the screen adds no
     * second one.
     */
    private boolean watching;


    /**
     * Updates the view to the list of passwords
     */
    public void openPasswordList()
    {
            Log.i("INFO-VV", "Lets go to the password list view");
            Intent intent = new Intent(this,ListPasswords.class);
            startActivity(intent);
            // Finishing takes the form off the back stack, so leaving the list does not return to
            // this screen.
            finish();
    }

    /**
     * Displays an error if the Password could not be written to the database.
     *
     * @param vaultHandlerAdd a tempory VaultHandler object to hold the action of writing the password
     */

    public void showSaveError(VaultHandler vaultHandlerAdd)
    {
        EditText passwd = (EditText) findViewById(MenuIds.passwordInput);
        EditText nameField = (EditText) findViewById(MenuIds.nameInput);
        EditText userIdField = (EditText) findViewById(MenuIds.userIdInput);
        EditText pinField = (EditText) findViewById(MenuIds.pinInput);
        MessageDialog pwdError = new MessageDialog();
        String msg = "There was a problem with saving this password, please try again";
        // The generic text is replaced by VaultHandler's last error whenever that error is not
        // empty.
        if (!vaultHandlerAdd.getLastError().equals("")) msg = vaultHandlerAdd.getLastError();
        pwdError.setMessage(msg);
        pwdError.show(getSupportFragmentManager(), "passwordIncorrect");
        // Name, password, PIN and user id are emptied once the dialog is queued, so the user
        // retypes the entry.
        nameField.setText("");
        passwd.setText("");
        pinField.setText("");
        userIdField.setText("");
        Log.e("VV-ERROR", "Password was not added to DB - likely due to it already existing. Error: " + vaultHandlerAdd.getLastError());

    }

    /**
     * Adds a password.  Assesses the password profile (whether encrypted, or not)
     * and saves accordingly.
     *
     * @param theButton the Button object
     */
    public void addPasswordEntry(View theButton) {
        // A new handler is made for each save; showSaveError later reads its last error if the
        // save returns false.
        VaultHandler vaultHandlerAdd = new VaultHandler(this.globals);

        EditText passwd = (EditText) findViewById(MenuIds.passwordInput);
        String pwd = passwd.getText().toString();
        EditText nameField = (EditText) findViewById(MenuIds.nameInput);
        String pwdName = nameField.getText().toString();
        EditText userIdField = (EditText) findViewById(MenuIds.userIdInput);
        String pwdUserId = userIdField.getText().toString();

        EditText notesPasswd = (EditText) findViewById(MenuIds.notesInput);
        String pwdNotes = notesPasswd.getText().toString();

        // Only the name is required; a blank name stops the save before the PIN is looked at and
        // puts focus back on the name.
        if (pwdName.equals("")) {
            nameField.requestFocus();
            BlankFieldDialog blankDialog = new BlankFieldDialog();
            blankDialog.show(getSupportFragmentManager(), "cannotbeblank");
            return;
        }
        CheckBox encryptPassword = (CheckBox) findViewById(MenuIds.encryptCheckBox);
        EditText pinTextBox = (EditText) findViewById(MenuIds.pinInput);
        // The PIN is only read when encryption is ticked; otherwise whatever is in the PIN box is
        // ignored.
        if (encryptPassword.isChecked()) {
            String pin = pinTextBox.getText().toString();
            // Accepts an optional sign, digits and an optional decimal part: "1234" and "-12.5"
            // pass, while an empty PIN, "12a" or ".5" fail and bring up InvalidPinDialog with the
            // PIN box cleared.
            Pattern p = Pattern.compile("[-+]?\\d+(\\.\\d+)?");
            if (!p.matcher(pin).matches()) {
                InvalidPinDialog pwdError = new InvalidPinDialog();
                pwdError.show(getSupportFragmentManager(), "unmatchedpwds");
                pinTextBox.setText("");
                pinTextBox.requestFocus();

                return;
            }
            Log.i("VV-INFO", "Adding entry with encryption PIN");
            // The PIN goes to addPassword with the other fields; a false result keeps the user on
            // this screen behind the error dialog.
            boolean result = vaultHandlerAdd.addPassword(pwd, pwdName, pwdUserId, pwdNotes, pin);
            if (!result) {
                showSaveError(vaultHandlerAdd);
                return;
            }
        } else {
            // Without encryption the entry goes to addPlainPassword and no PIN is passed.
            boolean result = vaultHandlerAdd.addPlainPassword(pwd, pwdName, pwdUserId, pwdNotes);
            if (!result) {
                showSaveError(vaultHandlerAdd);
                return;
            }
        }

        // Reached only when one of the two saves returned true.
        openPasswordList();
    }

    /**
     * Generates a password
     * @param button the Button object
     */
    public void generatePassword(View button) {
        EditText passwd = (EditText) findViewById(MenuIds.passwordInput);

        CheckBox upperCaseCheckBox = (CheckBox) findViewById(MenuIds.upperCaseCheckBox);
        CheckBox symbolsCheckBox = (CheckBox) findViewById(MenuIds.symbolsCheckBox);
        // Always 20 characters; the two check boxes are passed as the upper case and symbol flags.
        final String password = PasswordGenerator.generate(20, upperCaseCheckBox.isChecked(), symbolsCheckBox.isChecked());
        passwd.setText(password);

        // setText above also fires the watcher added in onStart, which passes the same value to
        // ClipboardHelper again.
        ClipboardHelper.copy(activity, MenuIds.clipboardTarget, password);
    }

    /**
     * Back opens ListPasswords in a new task; super.onBackPressed is not called and the form is
     * not finished here.
     */
    @Override
    public void onBackPressed()
    {
        Log.d("VV-DEBUG", "Overriding BACK button");
        Intent intent = new Intent(this,ListPasswords.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        globals = (Globals)getApplicationContext();
        super.onCreate(savedInstanceState);

        //better security - no screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.addPasswordLayout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(MenuIds.fragmentContainer, new AddPasswordFragment()).commit();
        }
        // Runs after the layout and fragment are in place; when redirectIfLocked returns true,
        // finish closes the form.
        if (LoginGuard.redirectIfLocked(getApplicationContext())) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuResIds.addPasswordMenu, menu);
        return true;
    }
    
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    ActivityNavigator.navigateTo(
	        item.getItemId(), this);          // this = Activity context
	
	    return super.onOptionsItemSelected(item);
	}

    @Override
    public void onResume()
    {
        super.onResume();
        // The same check runs each time the screen returns to the foreground, not only when it is
        // created.
        if (LoginGuard.redirectIfLocked(getApplicationContext())) {
            finish();
        }
    }
    
    
    @Override
    public void onStart()
    {
        super.onStart();
        //write pwd to clipboard if it hasn't been already done
      
        EditText passwd = (EditText) findViewById(MenuIds.passwordInput);
        // Runs on every start, so the field's current text, even when empty, is passed to
        // ClipboardHelper each time the screen becomes visible.
        ClipboardHelper.copy(this, MenuIds.clipboardTarget, passwd.getText().toString());

        // The watcher is added once per instance; without this flag each restart would add another
        // listener and every edit would be copied several times.
        if (watching) return;
        watching = true;
        passwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including a setText from generatePassword, sends the whole current
                // text rather than the change.
                ClipboardHelper.copy(activity, MenuIds.clipboardTarget, s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });        

        
    }    

    /**
     * Toggles displaying the passwod
     * 
     * @param theButton the Button object
     */
    public void showPasswords(View theButton) {
        EditText passwd = (EditText) findViewById(MenuIds.passwordInput);
        EditText pin = (EditText) findViewById(MenuIds.pinInput);

        this.savedInputType = pin.getInputType();
        Log.i("VV-INFO", "numberPassword is : " + this.savedInputType);

        //toggle password and PIN on-screen visibility
        CheckBox checkbox = (CheckBox) theButton;
        int pinInputType;
        // Checked shows the password as visible text and the PIN as plain digits; unchecked masks
        // both again.
        if (checkbox.isChecked()) {
            passwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            pinInputType = InputType.TYPE_CLASS_NUMBER;
        } else {
            passwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pinInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        }


        pin.setInputType(pinInputType);
    }

    /**
     * Toggles the visibility of the PIN input field
     * 
     * @param theButton the Button object
     */
    public void togglePINField(View theButton) {
        CheckBox encryptPassword = (CheckBox) findViewById(MenuIds.encryptCheckBox);
        EditText pinTextBox = (EditText) findViewById(MenuIds.pinInput);

        // INVISIBLE rather than GONE keeps the box's place in the layout; its text stays, and
        // addPasswordEntry ignores it while encryption is off.
        if (encryptPassword.isChecked()) {
            pinTextBox.setVisibility(View.VISIBLE);
            pinTextBox.requestFocus();
        } else {
            pinTextBox.setVisibility(View.INVISIBLE);
        }
    }
    
    

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class AddPasswordFragment extends Fragment {

        /**
         * The framework recreates fragments through this no-argument constructor.
         */
        public AddPasswordFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(LayoutIds.addPasswordFragmentLayout, container, false);
        }
    }

}
