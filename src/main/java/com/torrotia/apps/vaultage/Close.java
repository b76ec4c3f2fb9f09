package com.torrotia.apps.vaultage;

import common.LayoutIds;
import common.MenuIds;
import common.MenuResIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Close activity.  Redirects the user on close, and exits the app.
 */
public class Close extends AppCompatActivity { 
    
    /**
     * Clearing and redirecting happen in onCreate, so they run every time this activity is
     * created, including recreation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.closeLayout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(MenuIds.fragmentContainer, new CloseFragment()).commit();
        }

        //reset locked / unlocked, etc.
        Globals globals = (Globals)getApplicationContext();
        // The master password and the unlocked flag are cleared before Main is started.
        globals.setMasterPassword(null);
        globals.setUnlocked(false);

        //go to main entry activity launcher
        Intent intentGoBack = new Intent(getApplicationContext(),Main.class);
        //reset the stack 
        intentGoBack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //mark the intent as an exit request
        intentGoBack.putExtra("EXIT", true);
        // With CLEAR_TOP, activities above an existing Main in the stack are finished. The EXIT
        // extra marks this as an exit request.
        startActivity(intentGoBack);    
             
    }

    
 
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuResIds.closeMenu, menu);
        return true;
    }
    
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // This item is consumed without any navigation.
	        case MenuIds.ignoredMenuItem:
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class CloseFragment extends Fragment {

        public CloseFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(LayoutIds.closeFragmentLayout, container, false);
        }
    }

}
