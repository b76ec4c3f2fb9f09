/*
 * Robolectric tests of the session lifecycle. Each test drives screens through menu clicks, dialog
 * answers and started intents using the statically imported Screens helpers. It then checks the
 * shared Globals application state (the unlocked flag, the master password, the closing flag) and
 * which activity was started next. The idle-lock tests run an IdleLockThread on its own thread, so
 * they poll with sleeps instead of idling the main looper. The last two tests call the result
 * contracts' parseResult directly with hand-built intents.
 */
package com.torrotia.apps.vaultage;

import static com.torrotia.apps.vaultage.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.MotionEvent;

import androidx.activity.result.ActivityResult;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.vault.handler.IdleLockThread;
import common.MenuIds;

/** About, close, logout, the idle lock, menu navigation, the login guard and the result contracts. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Polls the application's started-activity queue up to 100 times, 50 ms apart. That gives a
     * background thread about five seconds to start an activity. Returns the first intent found,
     * or null if none arrived.
     */
    private static Intent awaitStart() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Shared checks after a logout: the session is locked, the master password is cleared, the
     * given text was the latest toast, and the Logout screen started Login.
     */
    private static void assertLoggedOut(Logout logout, String toast) {
        assertFalse(app().isUnlocked());
        assertNull(app().getMasterPassword());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Login.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionName() {
        About about = start(About.class);
        assertEquals("Version: 1.0", text(about, MenuIds.versionText));
    }

    @Test
    public void closeAsksThenClearsTheSessionAndMainExits() {
        ListPasswords list = unlockedVault();
        shadowOf(list).clickMenuItem(MenuIds.closeDialogId);
        idle();
        assertTrue(dialogMessage().startsWith("Are you sure you want to close"));
        answer(AlertDialog.BUTTON_POSITIVE);
        // Answering yes starts Close, and by the time it exists the session is already cleared;
        // Close in turn starts Main, which finishes.
        Close close = follow(list, Close.class);
        assertFalse(app().isUnlocked());
        assertNull(app().getMasterPassword());
        Main main = follow(close, Main.class);
        assertTrue(main.isFinishing());

        // Yes still closes when the screen rotated while the box was open.
        ActivityController<About> about = control(new Intent(app(), About.class), About.class);
        shadowOf(about.get()).clickMenuItem(MenuIds.closeDialogId);
        idle();
        About rotated = rotate(about);
        // The answer goes to the dialog that survived rotation, and Close must be started from the
        // recreated activity.
        answer(AlertDialog.BUTTON_POSITIVE);
        follow(rotated, Close.class);
    }

    @Test
    public void logoutFromTheMenuLeadsToLogin() {
        ListPasswords list = unlockedVault();
        shadowOf(list).clickMenuItem(MenuIds.logoutId);
        // The logout menu item finishes the list screen as well as starting Logout.
        assertTrue(list.isFinishing());
        assertLoggedOut(follow(list, Logout.class), "You have been logged out.");
    }

    @Test
    public void idleTimeoutInTheForegroundStartsLogout() throws Exception {
        unlockedVault();
        // Drops the activities queued while unlocking, so awaitStart sees only what the lock
        // thread starts.
        shadowOf(app()).clearNextStartedActivities();
        // A negative timeout fires on the thread's first pass instead of after 5 minutes.
        IdleLockThread thread = new IdleLockThread(-1, app());
        thread.setVaultUnlocked(true);
        thread.start();
        Intent next = awaitStart();
        assertEquals(Logout.class.getName(), next.getComponent().getClassName());
        // The timeout extra is the string TRUE, and with it Logout shows the idle-lock toast
        // instead of the plain logout one.
        assertEquals("TRUE", next.getStringExtra("timeout"));
        assertLoggedOut(start(next, Logout.class), "The vault was locked after 5 idle minutes.");
    }

    @Test
    public void idleTimeoutInTheBackgroundLogsOutOnResume() throws Exception {
        // Registering this process as cached makes the app look backgrounded to ActivityManager.
        // The lock thread then sets the closing flag instead of starting Logout.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        unlockedVault();
        IdleLockThread thread = new IdleLockThread(-1, app());
        thread.setVaultUnlocked(true);
        thread.start();
        // Waits up to about five seconds for the thread to set the closing flag.
        for (int i = 0; i < 100 && !app().isClosing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(app().isClosing());

        // Starting any locked-session screen consumes the closing flag and starts Logout with the
        // timeout extra.
        ListPasswords list = start(ListPasswords.class);
        assertFalse(app().isClosing());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Logout.class.getName(), next.getComponent().getClassName());
        assertEquals("TRUE", next.getStringExtra("timeout"));
    }

    @Test
    public void touchingAScreenRefreshesTheIdleTimer() throws Exception {
        ListPasswords list = unlockedVault();
        // Reflection reads the private lockTimer field of Globals and its lastActivityTime, which
        // the tests have no other way to reach.
        Field timerField = Globals.class.getDeclaredField("lockTimer");
        timerField.setAccessible(true);
        Field lastActivity = IdleLockThread.class.getDeclaredField("lastActivityTime");
        lastActivity.setAccessible(true);
        Object timer = timerField.get(app());
        long before = lastActivity.getLong(timer);
        // The 20 ms pause lets the clock move, so a refreshed timestamp is strictly greater than
        // the one read before.
        Thread.sleep(20);
        // A single ACTION_DOWN at (1, 1) passed through the activity's touch dispatch is enough to
        // refresh the timer.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(lastActivity.getLong(timer) > before);
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        ListPasswords list = unlockedVault();
        // Three paths are tried: the list screen to export/import (which finishes the list),
        // export/import to add password, and About to Main.
        shadowOf(list).clickMenuItem(MenuIds.exportImportId);
        assertTrue(list.isFinishing());
        ExportImport backup = follow(list, ExportImport.class);
        shadowOf(backup).clickMenuItem(MenuIds.addPasswordId);
        follow(backup, AddPassword.class);
        About about = start(About.class);
        shadowOf(about).clickMenuItem(MenuIds.mainId);
        follow(about, Main.class);
    }

    @Test
    public void lockedSessionLandsOnLogin() {
        // Without unlockedVault the session is locked, so the list screen finishes itself and
        // Login is started on the application.
        ListPasswords list = start(ListPasswords.class);
        assertTrue(list.isFinishing());
        assertEquals(Login.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionContractMapsGrants() {
        // The contract pairs permission names with grant results by index. 0 is PERMISSION_GRANTED
        // and -1 is PERMISSION_DENIED, giving {camera=true, contacts=false}.
        c.RequestMultiplePermissionsContract contract = new c.RequestMultiplePermissionsContract();
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[] {"camera", "contacts"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1});
        // -1 is Activity.RESULT_OK.
        Map<?, ?> result = contract.parseResult(-1, data);
        assertEquals(2, result.size());
        assertEquals(true, result.get("camera"));
        assertEquals(false, result.get("contacts"));
        // A result code other than RESULT_OK, a null intent, or an intent without the two extras
        // each yields an empty map.
        assertTrue(contract.parseResult(0, data).isEmpty());
        assertTrue(contract.parseResult(-1, null).isEmpty());
        assertTrue(contract.parseResult(-1, new Intent()).isEmpty());
    }

    @Test
    public void activityResultContractPassesCodeAndIntent() {
        Intent data = new Intent("done");
        // Code 5 and the intent come back unchanged; code 0 with null data gives a result whose
        // data is null.
        ActivityResult result = new c.StartActivityForResultContract().parseResult(5, data);
        assertEquals(5, result.getResultCode());
        assertEquals(data, result.getData());
        assertNull(new c.StartActivityForResultContract().parseResult(0, null).getData());
    }
}
