package common;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.torrotia.apps.vaultage.Globals;
import com.torrotia.apps.vaultage.Logout;

/**
 * Base of the app's screens: user interaction keeps the idle lock from firing, and a vault that
 * timed out in the background (Globals' closing flag) is logged out when a screen resumes.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ((Globals) getApplicationContext()).refreshLockTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Globals globals = (Globals) getApplicationContext();
        if (globals.isClosing()) {
            globals.setClosing(false);
            Intent intent = new Intent(this, Logout.class);
            intent.putExtra("timeout", "TRUE");
            startActivity(intent);
        }
    }
}
