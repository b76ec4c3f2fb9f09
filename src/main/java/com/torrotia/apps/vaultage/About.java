/*
 * Shows the app's version name on a screen built from a single fragment, and sends menu picks and
 * the back key to other screens. onCreate sets the layout and adds AboutFragment only on a fresh
 * start. onStart fills the version text from the package manager each time the screen becomes
 * visible. Every menu item id is handed to ActivityNavigator.
 */
package com.torrotia.apps.vaultage;

import common.BaseActivity;
import common.LayoutIds;
import common.MenuIds;
import common.MenuResIds;
import app.vault.handler.ActivityNavigator;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * About activity.  Displays information about the app version.
 */
public class About extends BaseActivity {
	
	/**
	 * The back key starts ListPasswords in a new task instead of returning to the previous screen;
	 * super.onBackPressed is not called and this method does not finish the activity.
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
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.aboutLayout);
        // After a restore the framework recreates the fragment itself, so adding it only when the
        // bundle is null keeps a second copy from being stacked on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(MenuIds.fragmentContainer, new AboutFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuResIds.aboutMenu, menu);
        return true;
    }
    
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Every item id goes to ActivityNavigator first, and the base class result is still
	    // returned.
	    ActivityNavigator.navigateTo(
	        item.getItemId(), this);          // this = Activity context
	
	    return super.onOptionsItemSelected(item);
	}

    @Override
    public void onStart()
    {
        super.onStart();

        // Any failure here, such as the package not being found or the text view being absent, is
        // only logged, and the text keeps whatever the layout gave it.
        try {
            TextView tv = (TextView) findViewById(MenuIds.versionText);
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            tv.setText("Version: " + version);
        } catch (Exception e) {
            Log.e("VV-ERROR", "Could not get version name: " + e.getMessage());
        }                        
        
    }    

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class AboutFragment extends Fragment {

        /**
         * The framework recreates fragments through this no-argument constructor, so it must stay
         * public and empty.
         */
        public AboutFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(LayoutIds.aboutFragmentLayout, container, false);
        }
    }

}
