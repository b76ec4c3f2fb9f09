/*
 * Runs in the background and locks the vault after a period of inactivity. Callers mark the vault
 * unlocked with setVaultUnlocked and call resetActivityTime on user activity. Every 20 seconds,
 * run compares the idle time with timeoutMillis. On timeout it either flags the Globals context as
 * closing, when the process is neither foreground nor visible, or at once starts Logout with a
 * timeout extra. The context must be the Globals application object, since run casts it to that
 * type.
 */
package app.vault.handler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torrotia.apps.vaultage.Globals;
import com.torrotia.apps.vaultage.Logout;

public class IdleLockThread extends Thread {

    private Context context;
    /**
     * volatile, so the loop thread sees changes made by setVaultUnlocked from other threads.
     */
    private volatile boolean vaultUnlocked = false;
    /**
     * Idle limit in milliseconds. Checks run only every 20 s, so a lock can happen up to about 20
     * s after the limit passes.
     */
    private long timeoutMillis;
    private boolean stopped;
    private volatile long lastActivityTime;


    public IdleLockThread(long timeoutMillis, Context context) {
        this.context = context;
        this.timeoutMillis = timeoutMillis;
        this.stopped = false;
    }

    public synchronized void setVaultUnlocked(boolean status){
        vaultUnlocked = status;
    }

    public synchronized void resetActivityTime(){
        lastActivityTime = System.currentTimeMillis();
    }

    public void run() {
        resetActivityTime();
        Intent closeIntent;
        while (true) {
            long timePassed = System.currentTimeMillis() - lastActivityTime;
            // Idle time only counts while the vault is unlocked
            if (vaultUnlocked == false){
                Log.d("VV-DEBUG", "Resetting timer as vault is locked.");
                // Keeps moving the start point forward while the vault is locked. Unlocking then
                // starts a fresh idle period instead of counting time spent locked.
                lastActivityTime = System.currentTimeMillis();
                timePassed = 0;
            }
            Log.d("VV-DEBUG", "Application is idle for " + timePassed + " ms");
            // The test is strictly greater than. With timeoutMillis 60000, an idle time of 75000
            // ms triggers it, but exactly 60000 ms does not.
            if (timePassed > timeoutMillis && vaultUnlocked == true) {
                ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(myProcess);
                // Any importance other than foreground or visible counts as background.
                boolean isInBackground = (myProcess.importance !=
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) &&
                        (myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
                if (isInBackground) {
                    Globals global = (Globals) context;
                    // This branch leaves lastActivityTime as it is, so it repeats on each pass
                    // until resetActivityTime or setVaultUnlocked(false) changes the state.
                    global.setClosing(true);
                    Log.d("VV-DEBUG", "Timed out application in background, lockout will occur when app is resumed");
                } else {
                    Log.d("VV-DEBUG", "Timed out application in foreground, lock out now.");
                    closeIntent = new Intent(context, Logout.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // context that is not an activity.
                    closeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                		 closeIntent.putExtra("timeout", "TRUE");
                    context.startActivity(closeIntent);                    
                }
            }

            try {
                Thread.sleep(20000);
            } catch (InterruptedException ex) {
                Log.d("VV-DEBUG", "Waiter interrupted!");
                this.stopped = true;
            }
            // stopped is read only after each sleep, so the loop may make one more pass. An
            // interrupt sets it.
            if(this.stopped){
                break;
            }
        }
        Log.d("VV-DEBUG", "Finishing Waiter thread");
    }

}
