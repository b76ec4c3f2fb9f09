/*
 * Counts failed logins in the default shared preferences and locks login for 60 seconds once six
 * failures are reached. recordFailedAttempt raises the stored count and calls startLockout when it
 * reaches maxAttempts. startLockout stores the locked flag and the remaining seconds. A
 * CountDownTimer then rewrites the remaining seconds every 5 seconds and clears all three keys
 * when it finishes. Creating an instance while the locked flag is set resumes the countdown from
 * the stored seconds, so a lockout carries over when the activity is recreated.
 */
package app.vault.handler;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;

public class LoginLockout {

    final String attemptsKey = "vaultage_incorrect_attempts";
    final String lockedKey = "vaultage_vault_locked";
    final String unlockTimeKey = "vaultage_vault_unlock_time";
    /**
     * With six attempts allowed, the sixth failure starts the lockout.
     */
    final int maxAttempts = 6;
    final int lockoutSeconds = 60;
    /**
     * When false, isLocked reports unlocked in every case, though the count and lockout keys are
     * still written.
     */
    final boolean lockoutEnabled = true;
    private Activity activity;

    public LoginLockout(Activity context){
        activity = context;
        if(isLocked()){
            startUnlockCountdown();
        }
    }

    private void startLockout(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(this.lockedKey, true);
        // Starts the stored countdown at the full 60 s, and the timer's ticks lower it from there.
        editor.putInt(this.unlockTimeKey, this.lockoutSeconds);
        editor.commit();

        // Runs 60000 ms in total with a tick every 5000 ms. Each tick stores the seconds left, so
        // a new instance can resume from that value.
        new CountDownTimer(this.lockoutSeconds *1000, 5 *1000) {
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so the long becomes an int and is then
                // divided. For example, 42500 ms gives 42 seconds.
                int secondsLeft = (int) millisUntilFinished / 1000;
                Log.i("VV_VAULT", "seconds remaining: " + secondsLeft);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(unlockTimeKey, secondsLeft);
                editor.commit();
            }
            public void onFinish() {
                unlockVault();
                Log.i("VV_VAULT", "Vault is now unlocked.");
            }
        }.start();
    }

    private void startUnlockCountdown(){
        // Resumes from the stored seconds rather than from a clock time, so time during which no
        // instance was running is not counted against the lockout.
        int seconds = getUnlockTimeSeconds() * 1000;
        new CountDownTimer(seconds, 5*1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) millisUntilFinished / 1000;
                Log.i("VV_VAULT", "seconds remaining: " + seconds);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(unlockTimeKey, seconds);
                editor.commit();
            }

            public void onFinish() {
                unlockVault();
                Log.i("VV_VAULT", "Vault is now unlocked.");
            }
        }.start();
    }

    private void unlockVault(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        Log.i("INFO-VV", "Unsetting stored lockout variables");
        // Removing the attempt count as well gives a fresh set of six attempts once the lock ends.
        editor.remove(lockedKey);
        editor.remove(attemptsKey);
        editor.remove(unlockTimeKey);
        editor.commit();
        Log.i("INFO-VV", "Committing the unlock - success");
    }

    public void resetIncorrectAttempts(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(attemptsKey);
        editor.commit();
    }

    public int getRemainingAttempts(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int previousAttempts = prefs.getInt(attemptsKey, 0);
        // For example, 4 stored failures give 2. Once a lockout begins the count is 6, so this
        // returns 0 until unlockVault clears the count.
        return maxAttempts - previousAttempts;
    }

    public int getUnlockTimeSeconds() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return prefs.getInt(unlockTimeKey, 0);
    }

    public boolean isLocked() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean value;
        if (lockoutEnabled) {
            value = prefs.getBoolean(lockedKey, false);
        } else {
            value = false;
        }
        return value;
    }

    public boolean recordFailedAttempt(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int previousAttempts = prefs.getInt(attemptsKey, 0);//default to zero
        previousAttempts ++;
        // startLockout runs before the new count is saved, and the count is saved either way, so
        // the sixth failure stores 6.
        if(previousAttempts >= maxAttempts){
            startLockout();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(attemptsKey, previousAttempts);
        editor.commit();
        Log.i("INFO-VV", "Current incorrect logins: " + previousAttempts);
        // The result is true on every path, so use isLocked to tell whether this failure started a
        // lockout.
        return true;
    }


}
