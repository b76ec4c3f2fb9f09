package com.torrotia.apps.vaultage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the app's screens as a user does: start, type, tap, read what is shown.
 */
final class Screens {
    static final String MASTER = "correct horse";

    static Globals app() {
        return (Globals) RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(new Intent(app(), screen), screen);
    }

    static <T extends Activity> T start(Intent intent, Class<T> screen) {
        return control(intent, screen).get();
    }

    /** Starts a screen and returns its controller, to rotate it or send it to the background. */
    static <T extends Activity> ActivityController<T> control(Intent intent, Class<T> screen) {
        // Animations off, as a device's setting does: the login form's endless animator would
        // keep idle() from returning.
        ValueAnimator.setDurationScale(0f);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /** Rotates the screen: the activity and its fragments are made anew from their saved state. */
    static <T extends Activity> T rotate(ActivityController<T> controller) {
        controller.recreate();
        idle();
        return controller.get();
    }

    /** Starts the screen that the activity started last, asserting which one it is. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(next, screen);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a row of a list. */
    static void tapRow(Activity activity, int listId, int position) {
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the button with this label (its android:onClick handler runs). */
    static void tap(Activity activity, String label) {
        View button = find(activity.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        idle();
    }

    private static View find(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Taps a button of the dialog shown last (AlertDialog.BUTTON_POSITIVE and so on). */
    static void answer(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /** Launches Main, accepts the EULA and creates a vault under MASTER; returns Main. */
    static Main createVault() {
        Main main = start(Main.class);
        answer(AlertDialog.BUTTON_POSITIVE);
        type(main, common.MenuIds.newPassword, MASTER);
        type(main, common.MenuIds.confirmPassword, MASTER);
        tap(main, "Create vault");
        return main;
    }

    /** A new vault, unlocked through Login; returns the password list it opens. */
    static ListPasswords unlockedVault() {
        Login login = follow(createVault(), Login.class);
        type(login, common.MenuIds.loginPasswordInput, MASTER);
        tap(login, "Unlock");
        return follow(login, ListPasswords.class);
    }

    private Screens() {
    }
}
