/*
 * Shows the vault's entry names in a searchable, sortable list from which an entry can be opened
 * or deleted. loadFilteredList reads all entries from VaultHandler, keeps names containing the
 * search text regardless of case, sorts them by mode and binds them to the ListView. A tap opens
 * PasswordProfile or UnlockPasswordProfile with the entry's fields as extras, and a long press
 * asks before deleting. The search watcher, the sort menu and a deletion all reload through
 * loadFilteredList, which records sortMode for later reloads; onStart and onResume finish the
 * activity when LoginGuard.redirectIfLocked returns true.
 */
package com.torrotia.apps.vaultage;

import common.BaseActivity;
import common.LayoutIds;
import common.MenuIds;
import common.MenuResIds;
import app.vault.handler.ActivityNavigator;
import app.vault.handler.LoginGuard;
import app.vault.handler.VaultHandler;
import model.PasswordEntry;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The ListPassword activity.  Allows you to view, search, and order the list of passwords.
 */
public class ListPasswords extends BaseActivity  {

    /**
     * Looked up in onStart; onOptionsItemSelected and the watcher read it, so it is only set once
     * onStart has run.
     */
    private EditText searchField;
    /**
     * Holds every entry from the last load, not only the filtered ones; taps look names up here.
     */
    private PasswordEntry[] entries;

    /**
     * Set once onStart has added the search watcher, so a return to the screen adds no second one.
     */
    private boolean watching;

    /**
     * Written by each load and reused by the search watcher and by the reload after a delete.
     */
    private int sortMode = 0; //0 = alphabetical, 1 = reverse alphabetical, 2 = reversed list order


    /**
     * A null pattern shows every name.
     */
    public void refreshList(int mode) {
        loadFilteredList(mode, null);
    }

    /**
     * Make a list out of available Password objects
     *
     *
     */
    public void loadFilteredList(int listViewSelected, String pwdNameSearchPattern)
    {
        // Stored before the null check, so the mode is kept even when the list view is missing.
        sortMode = listViewSelected;
        ListView lv = (ListView) findViewById(MenuIds.passwordListView);
        if(lv == null)
        {
            Log.i("VV-INFO", "This listview item is empty");
            return;
        }


        VaultHandler vaultHandler = new VaultHandler(this);

        entries = vaultHandler.listPasswords();
        // Returns before the adapter is replaced, so the rows from the previous load stay on
        // screen.
        if(entries == null)
        {
            Log.i("VV-INFO", "This password list is returned null");
            return;
        }

        ArrayList<String> passwordNames = new ArrayList<String>();
        Log.i("VV-INFO","Loading pwd items");
        for(int i=0;i<entries.length;i++)
        {
            String name = entries[i].getName();

            // A null or empty pattern keeps every name; otherwise the test is a case-insensitive
            // substring match, so "MAIL" keeps "Gmail" but not "Post".
            boolean searchPatternOn = (pwdNameSearchPattern != null && !pwdNameSearchPattern.equals(""));

            if ((searchPatternOn && name.toLowerCase().contains(pwdNameSearchPattern.toLowerCase())) || (pwdNameSearchPattern == null || pwdNameSearchPattern.equals("")))
                passwordNames.add(entries[i].getName());

        }

        //alphabetical

        switch(listViewSelected) {
            // Sorting ignores case here, so "alpha" comes before "Zeta"; mode 1 reverses that,
            // mode 2 reverses the filtered order from listPasswords, and other values leave it as
            // is.
            case 0:
                Collections.sort(passwordNames, String.CASE_INSENSITIVE_ORDER);
                break;
            case 1:
                Collections.sort(passwordNames, String.CASE_INSENSITIVE_ORDER);
                Collections.reverse(passwordNames);
                break;
            case 2:
                Collections.reverse(passwordNames);
                break;
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(this,
                LayoutIds.listItemLayout, passwordNames);
        lv.setAdapter(arrayAdapter);
        lv.setClickable(true);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                //need to go from arrayadapter row --> index  --> "join" to Password list entry
                String result = lv.getItemAtPosition(position).toString();
                int resultPtr = -1;
                //do password lookup thru (expensive!) linear search
                for (int i = 0; resultPtr==-1 && i < entries.length; i++)
                {
                    // The first entry with an equal name wins, so duplicate names all open the
                    // first one; no match does nothing.
                    if (entries[i].getName().equals(result))
                        resultPtr = i;

                }
                if (resultPtr == -1) return;
                String password = entries[resultPtr].getPassword();
                String passwordName = entries[resultPtr].getName();
                String passwordUserId = entries[resultPtr].getUserId();
                String passwordNotes = entries[resultPtr].getNotes();

                Log.i("VV-INFO", "Getting other info " + passwordName + " " + passwordUserId);
                Context context = getApplicationContext();
                Intent intent;
                // Encrypted entries go to the PIN prompt screen, plain ones straight to the
                // profile.
                if (entries[resultPtr].isEncrypted()) {
                    Log.i("VV-INFO", "Password is encrypted - prompt for PIN");

                    intent = new Intent(context, UnlockPasswordProfile.class);
                } else {
                    Log.i("VV-INFO", "Password is not encrypted - display profile");
                    intent = new Intent(context, PasswordProfile.class);
                }
                // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed
                // to start a screen from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Either screen gets the same four extras, keyed pwd, pwdname, pwduserid and
                // pwdnotes.
                intent.putExtra("pwd", password);
                intent.putExtra("pwdname", passwordName);
                intent.putExtra("pwduserid", passwordUserId);
                intent.putExtra("pwdnotes", passwordNotes);

                context.startActivity(intent);
            }
        });


        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id)
            {
                //popup "are you sure"
                final String valueOfPositionSelected = lv.getItemAtPosition(position).toString();
                Log.d("DEBUG-VV", "Prompting to delete " + valueOfPositionSelected);
                //setup alertdialog confirmation msg
                AlertDialog.Builder deleteConfirmBox = new AlertDialog.Builder(ListPasswords.this);
                deleteConfirmBox.setMessage("Delete \"" + valueOfPositionSelected + "\"? - this cannot be undone.");
                // Delete sits on the negative button and Keep on the positive one; Keep only
                // closes the dialog.
                deleteConfirmBox.setNegativeButton("Delete",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //delete the password
                                VaultHandler deleteVh = new VaultHandler(getApplicationContext());
                                // The reload keeps sortMode but passes no search text, so the
                                // filter is dropped until the next edit.
                                deleteVh.deletePassword(valueOfPositionSelected);
                                //reload the list
                                refreshList(sortMode);
                            }
                        });
                deleteConfirmBox.setPositiveButton("Keep",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                deleteConfirmBox.show();
                // Returning true marks the long press as handled, so it is not also delivered as a
                // tap.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //better security - no screenshots!
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(LayoutIds.listPasswordsLayout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(MenuIds.fragmentContainer, new ListPasswordsFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuResIds.listPasswordsMenu, menu);
        return true;
    }
    
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    int id = item.getItemId();
	    ActivityNavigator.navigateTo(id, this);
	    int cmd = ActivityNavigator.mapMenuToIndex(id);
	    // Any result other than 100 is a sort mode, and the current search text is passed so the
	    // filter survives the re-sort.
	    if (cmd != 100) {
	        loadFilteredList(cmd, searchField.getText().toString());
	    }
	    return super.onOptionsItemSelected(item);
	}

    @Override
    public void onResume()
    {
        super.onResume();
        if (LoginGuard.redirectIfLocked(getApplicationContext())) {
            finish();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        this.searchField = (EditText) findViewById(MenuIds.searchInput);

        // A locked session finishes without loading, but the search watcher below is still added
        // on the first start.
        if (LoginGuard.redirectIfLocked(getApplicationContext())) {
            // Finishing does not return here, so the watcher below is still set up on a first
            // start.
            finish();
        } else {
            loadFilteredList(0, searchField.getText().toString());
        }

        if (watching) return;
        watching = true;
        this.searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reads the whole vault again and refilters with the current sortMode.
                loadFilteredList(sortMode, searchField.getText().toString());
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
     * A placeholder fragment containing a simple view.
     */
    public static class ListPasswordsFragment extends Fragment {

        /**
         * The framework recreates fragments through this no-argument constructor.
         */
        public ListPasswordsFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(LayoutIds.listPasswordsFragmentLayout, container, false);
        }
    }

}
