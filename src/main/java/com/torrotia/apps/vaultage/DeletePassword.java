/*
 * Lists the vault's entry names and, on a tap, opens DeletePasswordDialog for that entry with this
 * activity as its target. loadPasswordList reads all entries from VaultHandler, sorts their names
 * by the chosen mode and binds them to a ListView whose clicks map a name back to its entry.
 * deletePassword removes the named entry and reloads using the last sort mode. onStart and
 * onResume finish the activity when LoginGuard.redirectIfLocked returns true; otherwise onStart
 * loads the list in alphabetical order.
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
import vault.dialogs.DeletePasswordDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The DeletePassword activity.
 */
public class DeletePassword extends BaseActivity {


    /**
     * Lets the anonymous click listener hand this activity to the dialog as its target.
     */
    private DeletePassword activity = this;

    /**
     * Snapshot from the last load; click lookups search this array, so it has to match the names
     * on screen.
     */
    private PasswordEntry[] entries;

    /**
     * Kept by loadPasswordList, so a reload after a deletion uses the order last chosen.
     */
    private int sortMode = 0; //0 = alphabetical, 1 = reverse alphabetical, 2 = reversed list order


    /**
     * Deletes the selected password
     *
     * @param passwordName the string representing a Password object

     */
    public void deletePassword(String passwordName) {
        // Reloading right after the delete refreshes both the rows and the entries array used by
        // click lookups.
        VaultHandler vh = new VaultHandler(this.getApplicationContext());
        vh.deletePassword(passwordName);
        loadPasswordList(sortMode);
    }

    /**
     * Loads the password list into a ListView
     *
     */
    public void loadPasswordList(int listViewSelected)
    {
            // Stored before the null check, so even when the list view is missing the mode is kept
            // for later reloads.
            sortMode = listViewSelected;
            ListView lv = (ListView) findViewById(MenuIds.deleteListView);
            if(lv == null)
            {
                Log.i("VV-INFO", "This listview item is empty");
                return;
            }


            VaultHandler vaultHandler = new VaultHandler(this);

            entries = vaultHandler.listPasswords();
            ArrayList<String> passwordNames=new ArrayList<String>();
            Log.i("VV-INFO","Loading pwd items");
            for(int i=0;i<entries.length;i++)
            {
                passwordNames.add(entries[i].getName());
            }

            // Mode 0 uses String's natural order, which is case-sensitive, so "Zeta" comes before
            // "alpha"; mode 1 reverses that; mode 2 only reverses the order listPasswords
            // returned; any other value leaves that order unchanged.
            switch(listViewSelected) {
                case 0:
                    Collections.sort(passwordNames);
                    break;
                case 1:
                    Collections.sort(passwordNames);
                    Collections.reverse(passwordNames);
                    break;
                case 2:
                    Collections.reverse(passwordNames);
                    break;
            }

            ArrayAdapter arrayAdapter = new ArrayAdapter(this, LayoutIds.listItemLayout, passwordNames);
            lv.setAdapter(arrayAdapter);
            lv.setClickable(true);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    String result = lv.getItemAtPosition(position).toString();
                    int resultPtr = -1;
                    //do password lookup thru (expensive!) linear search

                    for (int i = 0; resultPtr == -1 && i < entries.length; i++) {


                        if (entries[i].getName().equals(result)) {
                            resultPtr = i;
                        }

                    }
                    if (resultPtr == -1) return;

                    String passwordName = entries[resultPtr].getName();

                    DeletePasswordDialog deleteDialog = new DeletePasswordDialog();
                    // The dialog receives this activity and the entry name.
                    deleteDialog.setTarget(activity, passwordName);
                    deleteDialog.show(getSupportFragmentManager(), "passwordIncorrect");


                }
            });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.deletePasswordLayout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(MenuIds.fragmentContainer, new DeletePasswordFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuResIds.deletePasswordMenu, menu);
        return true;
    }
    
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    int id = item.getItemId();

	    ActivityNavigator.navigateTo(id, this);
	    // A result of 100 leaves the list untouched; any other value reloads it with that value as
	    // the sort mode.
	    int cmd = ActivityNavigator.mapMenuToIndex(id);
	    if (cmd != 100) {
	        loadPasswordList(cmd);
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
        // A locked session finishes before the vault is read; otherwise each start reloads in mode
        // 0, dropping any order picked from the menu.
        if (LoginGuard.redirectIfLocked(getApplicationContext())) {
            finish();
            return;
        }

        loadPasswordList(0);

    }    

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class DeletePasswordFragment extends Fragment {

        /**
         * The framework recreates fragments through this no-argument constructor.
         */
        public DeletePasswordFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(LayoutIds.deletePasswordFragmentLayout, container, false);
        }
    }

}
