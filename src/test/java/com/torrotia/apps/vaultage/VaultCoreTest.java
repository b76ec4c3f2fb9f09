/*
 * Robolectric tests of the vault's entry path: the license prompt, first-run vault creation, login
 * with the failed-attempt lockout, the message of the day, and changing the master password in
 * Settings. Tests drive screens through the statically imported Screens helpers. They then check
 * the vxdb file in the app's files directory, the shared application state and the text of the
 * latest dialog. Vault contents are read with VaultFileReader and CryptoUtil, apart from the UI.
 */
package com.torrotia.apps.vaultage;

import static com.torrotia.apps.vaultage.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import app.vault.handler.VaultHandler;
import app.vault.store.VaultFileReader;
import app.vault.store.VaultFileWriter;
import com.torrotia.apps.vaultage.ui.AnimatedLinesView;
import common.MenuIds;
import crypto.CryptoUtil;
import storage.VaultDetector;

/** Launch, first run, login with lockout, MOTD and its moving shapes, and the master password change. */
@RunWith(RobolectricTestRunner.class)
public class VaultCoreTest {

    @Test
    public void eulaIsAskedUntilAcceptedAndDeclineFinishes() {
        // A fresh start shows the license dialog before the form, so the new-password field is not
        // in the layout yet.
        Main declined = start(Main.class);
        assertNull(declined.findViewById(MenuIds.newPassword));
        assertEquals("License Agreement v1.0", shadowOf(dialog()).getTitle().toString());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(declined.isFinishing());

        // Because the first prompt was declined, the next start asks again; this time the prompt
        // is accepted.
        start(Main.class);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Reset so that a null latest dialog proves the third start showed no prompt.
        ShadowAlertDialog.reset();
        Main accepted = start(Main.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(accepted.findViewById(MenuIds.newPassword).isShown());
    }

    @Test
    public void exitExtraFinishesMain() {
        // With the EXIT extra set to true, Main finishes as soon as it starts.
        Main main = start(new Intent(app(), Main.class).putExtra("EXIT", true), Main.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstRunWritesTheVaultAndOpensLogin() {
        Main main = createVault();
        // Creating the vault writes the file vxdb in the app's files directory.
        assertTrue(new File(app().getFilesDir(), "vxdb").exists());
        follow(main, Login.class);

        // With a vault, the next launch goes straight to Login.
        Main again = start(Main.class);
        follow(again, Login.class);

        // Deleting the vault returns true, and the detector then reports that there is no vault.
        assertTrue(new VaultFileWriter(app()).deleteVault());
        assertFalse(new VaultDetector(app()).isVaultDetected());
    }

    @Test
    public void firstRunFormRefusesBlankAndMismatchedPasswords() {
        Main main = start(Main.class);
        answer(AlertDialog.BUTTON_POSITIVE);
        // With only the first field filled, the blank check fires before the passwords are
        // compared.
        type(main, MenuIds.newPassword, "one");
        tap(main, "Create vault");
        assertEquals("A required field cannot be blank.", dialogMessage());
        // With both fields filled but different, the mismatch message appears; neither attempt
        // writes a vault file.
        type(main, MenuIds.confirmPassword, "two");
        tap(main, "Create vault");
        assertEquals("Sorry, the passwords entered are not the same.", dialogMessage());
        assertFalse(new File(app().getFilesDir(), "vxdb").exists());
    }

    @Test
    public void loginUnlocksAndUpgradesTheNewVault() {
        Login login = follow(createVault(), Login.class);
        // Written before any salt exists: the legacy form, one blob without "|".
        assertFalse(new VaultFileReader(app()).readVault().contains("|"));
        type(login, MenuIds.loginPasswordInput, MASTER);
        tap(login, "Unlock");
        follow(login, ListPasswords.class);
        assertTrue(login.isFinishing());
        assertTrue(app().isUnlocked());
        assertEquals(MASTER, app().getMasterPassword());
        // The first unlock wrote the salt and re-encrypted the vault in the salted form.
        assertNotNull(new VaultFileReader(app()).readSalt());
        String upgraded = new VaultFileReader(app()).readVault();
        assertTrue(upgraded.contains("|"));
        // The template vault parses: no entries, not a failure.
        assertEquals(0, new VaultHandler(app()).listPasswords().length);
    }

    @Test
    public void wrongPasswordsCountDownThenLockOut() {
        Login login = follow(createVault(), Login.class);
        // Each wrong attempt reports 6 minus the attempt number: 5 left after the first attempt, 1
        // left after the fifth.
        for (int attempt = 1; attempt <= 5; attempt++) {
            type(login, MenuIds.loginPasswordInput, "wrong");
            tap(login, "Unlock");
            assertEquals("Your password was incorrect, you have " + (6 - attempt)
                    + " attempts until you are temporarily locked out.", dialogMessage());
        }
        // The sixth wrong password starts the lockout.
        type(login, MenuIds.loginPasswordInput, "wrong");
        tap(login, "Unlock");
        assertEquals("Sorry, you vault is locked out for approximately 60 seconds.", dialogMessage());

        // While locked out even the right password is refused.
        type(login, MenuIds.loginPasswordInput, MASTER);
        tap(login, "Unlock");
        assertTrue(dialogMessage().startsWith("Sorry, you vault is locked out"));
        assertFalse(app().isUnlocked());
        // No activity is started while the vault is locked out.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void motdIsALineOfTheSeedList() {
        Login login = follow(createVault(), Login.class);
        // The seed list is one string resource with one tip per line. The shown tip must be one of
        // those lines, both at start and after Another tip.
        List<String> seeds = Arrays.asList(login.getString(strings.StringIds.seedList).split("\n"));
        assertTrue(seeds.size() > 1);
        assertTrue(seeds.contains(text(login, MenuIds.motdText)));
        tap(login, "Another tip");
        assertTrue(seeds.contains(text(login, MenuIds.motdText)));
    }

    /**
     * Native graphics mode makes drawing produce real pixels, so two frames can be compared.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loginShowsTheMovingShapes() {
        Main main = createVault();
        // Animations on for this test; frames come only as the clock moves.
        ValueAnimator.setDurationScale(1f);
        ShadowChoreographer.setPaused(true);
        Login login = Robolectric.buildActivity(Login.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // 100 ms on the clock lets layout run, so the view has a size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup form = (ViewGroup) login.findViewById(MenuIds.motdText).getParent();
        // The animated view is expected to be the last child of the layout that holds the tip
        // text.
        View lines = form.getChildAt(form.getChildCount() - 1);
        assertTrue(lines instanceof AnimatedLinesView);
        assertTrue(lines.getWidth() > 0 && lines.getHeight() > 0);

        Bitmap before = drawing(lines);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of animation must change at least one pixel.
        assertFalse(before.sameAs(drawing(lines)));
    }

    /**
     * Renders the view at its laid-out size into an ARGB_8888 bitmap, so frames can be compared
     * with sameAs.
     */
    private static Bitmap drawing(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void settingsChangesTheMasterPassword() {
        unlockedVault();
        Settings settings = start(Settings.class);
        // The wrong old password is reported even though the new password and its confirmation
        // already match.
        type(settings, MenuIds.oldPassword, "wrong");
        type(settings, MenuIds.newPassword, "new secret");
        type(settings, MenuIds.confirmPassword, "new secret");
        tap(settings, "Change master password");
        assertEquals("Sorry, the password is incorrect.", dialogMessage());

        type(settings, MenuIds.oldPassword, MASTER);
        // With the old password right, a confirmation that differs gives the mismatch message.
        type(settings, MenuIds.confirmPassword, "other");
        tap(settings, "Change master password");
        assertEquals("Sorry, the passwords entered are not the same.", dialogMessage());

        type(settings, MenuIds.confirmPassword, "new secret");
        tap(settings, "Change master password");
        assertEquals("Your master password has been changed.", dialogMessage());
        // Success also updates the master password held by the application.
        assertEquals("new secret", app().getMasterPassword());

        // The vault now opens with the new password only.
        String vault = new VaultFileReader(app()).readVault();
        // decryptVault returns null for the old password. For the new one it returns the plaintext
        // XML, which contains the passwords element.
        assertNull(CryptoUtil.decryptVault(vault, MASTER, app()));
        assertTrue(CryptoUtil.decryptVault(vault, "new secret", app()).contains("<passwords"));
    }
}
