package com.torrotia.apps.vaultage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.BaseActivity;
import common.LayoutIds;
import common.MenuIds;
import common.MenuResIds;

import vault.dialogs.InvalidPinDialog;
import vault.dialogs.PasswordUpdateFailedDialog;

import app.vault.handler.ActivityNavigator;
import app.vault.handler.VaultHandler;

import util.ClipboardHelper;
import util.PasswordGenerator;

/**
 * Class represents the view with a form for the change password function.
 *
 * In this view a user can edit a password and optional information of an already existing entry.
 */
public class UpdatePassword extends BaseActivity {

    /**
     * Kept so the anonymous TextWatcher in onStart can pass the activity, because inside the
     * watcher this refers to the watcher.
     */
    private BaseActivity activity = this;
    private Globals globals;

    /**
     * Entry values taken from the caller's intent extras in onCreate. Any missing extra leaves its
     * field null. pwdName keeps the original name, so the update deletes the old entry even after
     * the name field was edited.
     */
    private String pwd;
    private String pwdName;
    private String pwdUserId;
    private String pwdNotes;

    /**
     * Set once onStart has filled the form and added its watcher, so a return to the screen keeps
     * the user's edits and adds no second watcher.
     */
    private boolean formFilled;

    /**
     * Method that opens the password list view.
     */
    public void openPasswordList(){
        Log.i("INFO-VV","Lets go to the password list view");
        Intent intent = new Intent(this, ListPasswords.class);
        startActivity(intent);

        // Finishing removes this form, so going back from the list does not return to it.
        finish();
    }

    /**
     * Method that immediately fills the input fields with the values from the passed in entry.
     *
     * @return Returns true to show that the operation finished
     */
    public boolean fillFields(){
        EditText etPwd = (EditText) this.findViewById(MenuIds.passwordInput);
        EditText etPwdName = (EditText) this.findViewById(MenuIds.nameInput);
        TextView etPwdUserId = (TextView) this.findViewById(MenuIds.userIdInput);
        TextView etPwdNotes = (TextView) this.findViewById(MenuIds.notesInput);

        etPwd.setText(this.pwd);
        etPwdName.setText(this.pwdName);
        etPwdUserId.setText(this.pwdUserId);
        etPwdNotes.setText(this.pwdNotes);

        return true;
    }

    /**
     * Method to generate a password with 20 characters and set it in the input field.
     */
    public void generatePassword(android.view.View view){
        EditText etPwd = (EditText) this.findViewById(MenuIds.passwordInput);
        CheckBox cbUpperCase = (CheckBox) this.findViewById(MenuIds.upperCaseCheckBox);
        CheckBox cbSpecial = (CheckBox) this.findViewById(MenuIds.symbolsCheckBox);

        // The length is fixed at 20. The two checkbox states are passed straight to the generator
        // as its options.
        String newPwd = PasswordGenerator.generate(20, cbUpperCase.isChecked(), cbSpecial.isChecked());
        etPwd.setText(newPwd);

        // setText above also fires the watcher added in onStart, which binds the same value.
        ClipboardHelper.copy(activity,MenuIds.clipboardTarget, newPwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        globals = ((Globals)getApplicationContext());

        super.onCreate(savedInstanceState);

        // Prevent screenshots of the sensitive content
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(LayoutIds.updatePasswordLayout);

        // Add the form only on first creation. After a recreation the fragment manager restores
        // the fragment itself, and adding it again would stack a second form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(MenuIds.fragmentContainer, new PasswordFormFragment())
                    .commit();
        }

        Intent intentCaller = getIntent();
        this.pwd = intentCaller.getStringExtra("pwd");
        this.pwdName = intentCaller.getStringExtra("pwdname");
        this.pwdUserId = intentCaller.getStringExtra("pwduserid");
        this.pwdNotes = intentCaller.getStringExtra("pwdnotes");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuResIds.updatePasswordMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActivityNavigator.navigateTo(item.getItemId(), this);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (formFilled) return;
        formFilled = true;

        // This runs after super.onStart, because by then the fragment added in onCreate has
        // created its views. Before that, findViewById on the form fields would not find them.
        fillFields();

        EditText etPwd = (EditText) this.findViewById(MenuIds.passwordInput);
        // Bind the current field value once, since the watcher below only reacts to later edits.
        ClipboardHelper.copy(this,MenuIds.clipboardTarget, etPwd.getText().toString());

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                ClipboardHelper.copy(activity,MenuIds.clipboardTarget, s.toString());
            }
        });
    }

    /**
     * Class part represents the first fragment for holding the form inputs.
     */
    public static class PasswordFormFragment extends Fragment {
        @Override
        public android.view.View onCreateView(
                LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            return inflater.inflate(LayoutIds.updatePasswordFragmentLayout, container, false);
        }
    }

    /**
     * Method for showing password fields in plain text, to hide values behind phone signs the input type is changed.
     *
     * @param v Checkbox that toggles the plain text view
     */
    public void showPasswords(View v) {
        EditText etPwd = (EditText) this.findViewById(MenuIds.passwordInput);
        EditText etPIN = (EditText) this.findViewById(MenuIds.pinInput);

        EditText etPwdName = (EditText) this.findViewById(MenuIds.nameInput);

        int flags = 0;
        boolean isShowPwd = false;
        // Unchecked means hidden, so the password field gets the text password variation.
        if (!((CheckBox) v).isChecked()) {
            flags = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else {
            // When checked, the name field's input type is reused so the password shows the same
            // way as the name.
            flags = etPwdName.getInputType();
            isShowPwd = true;
        }

        etPwd.setInputType(flags);
        // The PIN follows the same checkbox: a plain number when shown, a number password when
        // hidden.
        etPIN.setInputType(isShowPwd ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * Method for toggling the view of encryption PIN.
     *
     * @param v Clicked view
     */
    public void togglePINField(View v) {
        CheckBox cbEncUsePIN = (CheckBox) this.findViewById(MenuIds.encryptCheckBox);
        EditText etPIN = (EditText) this.findViewById(MenuIds.pinInput);

        if (cbEncUsePIN.isChecked()) {
            etPIN.setVisibility(View.VISIBLE);
            etPIN.requestFocus();
        } else {
            // INVISIBLE keeps the field's layout space, so the form does not shift when the PIN is
            // toggled.
            etPIN.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Method to update a password
     */
    public void updatePasswordEntry(android.view.View view) {
        Log.i("VV-INFO","Updating the password - remove, re-add");

        VaultHandler vh = new VaultHandler(globals);

        String password = ((EditText) findViewById(MenuIds.passwordInput)).getText().toString();
        String pwdName = ((EditText) findViewById(MenuIds.nameInput)).getText().toString();
        String pwdUserId = ((EditText) findViewById(MenuIds.userIdInput)).getText().toString();
        String pwdNotes = ((EditText) findViewById(MenuIds.notesInput)).getText().toString();

        CheckBox cbEncUsePIN = (CheckBox) this.findViewById(MenuIds.encryptCheckBox);
        EditText etPIN = (EditText) this.findViewById(MenuIds.pinInput);

        // Both branches do the same work: delete by the original name, then re-add under the
        // possibly edited name. Only the add call differs.
        if (cbEncUsePIN.isChecked()) {
            String encryptionPIN = etPIN.getText().toString();

            // The PIN has to be numeric
            if (!encryptionPIN.matches("[-+]?\\d+(\\.\\d+)?")) {
                new InvalidPinDialog().show(getSupportFragmentManager(), "unmatchedpwds");
                // Clear the rejected PIN and return before touching the vault, so nothing is
                // deleted.
                etPIN.setText("");
                etPIN.requestFocus();
                return;
            }

            Log.i("VV-INFO", "Adding entry with encryption PIN");

            // Delete by the name from the intent, not the edited field value. If this fails, the
            // add is skipped. If the add fails, the original values are added back.
            if(!vh.deletePassword(this.pwdName)){
                new PasswordUpdateFailedDialog().show(getSupportFragmentManager(), "pwdupdatefailed");

                Log.e("VV-ERROR", "Updating the password has failed - could not remove pwd");
                return;
            } else {
                if (!vh.addPassword(password, pwdName, pwdUserId, pwdNotes, encryptionPIN)) {
                    vh.addPassword(this.pwd, this.pwdName, this.pwdUserId, this.pwdNotes, encryptionPIN);
                    new PasswordUpdateFailedDialog().show(getSupportFragmentManager(), "pwdupdatefailed");

                    Log.e("VV-ERROR", "Updating the password has failed - could not add pwd");
                    return;
                } else {
                    Log.i("VV-INFO", "Updated password (with PIN) successfully");
                }
            }

        } else {
            if(!vh.deletePassword(this.pwdName)){
                new PasswordUpdateFailedDialog().show(getSupportFragmentManager(), "pwdupdatefailed");

                Log.e("VV-ERROR", "Updating the password has failed - could not remove pwd");
                return;
            } else {
                if (!vh.addPlainPassword(password, pwdName, pwdUserId, pwdNotes)) {
                    vh.addPlainPassword(this.pwd, this.pwdName, this.pwdUserId, this.pwdNotes);
                    new PasswordUpdateFailedDialog().show(getSupportFragmentManager(), "pwdupdatefailed");

                    Log.e("VV-ERROR", "Updating the password has failed");
                    return;
                } else {
                    Log.i("VV-INFO", "Updated password (no PIN) successfully");
                }
            }
        }

        // Reached only after success. The invalid PIN path and each failure return early and keep
        // the form open.
        openPasswordList();
    }
}
