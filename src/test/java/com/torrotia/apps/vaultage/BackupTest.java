/*
 * Robolectric tests that drive the ExportImport screen with the Screens helpers and check the
 * stored vault through a new VaultHandler. They cover a backup file written and restored through
 * the screen, refused restores and backups with their fixed messages, legacy backup text, the
 * folder picker and its survival across rotation, and the help dialogs. All but the legacy test
 * begin from unlockedVault, and each completed restore passes two confirmation boxes before the
 * vault changes.
 */
package com.torrotia.apps.vaultage;

import static com.torrotia.apps.vaultage.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import app.vault.handler.BackupManager;
import app.vault.handler.VaultHandler;
import common.MenuIds;
import crypto.CryptoUtil;
import model.PasswordEntry;

/** Backup into a folder, restore from a backup's text, the folder picker and the help. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    @Before
    public void mountStorage() {
        // Robolectric's device has no mounted external storage until the run says so.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Lists stored names in listPasswords order, each followed by a semicolon, so a vault holding
     * only Mail gives "Mail;" and an empty list gives an empty string; it reads the stored vault,
     * not the screen.
     */
    private static String names() {
        StringBuilder names = new StringBuilder();
        for (PasswordEntry entry : new VaultHandler(app()).listPasswords()) {
            names.append(entry.getName()).append(';');
        }
        return names.toString();
    }

    /**
     * Fills the backup text and its password and taps Restore; any confirmation that follows is
     * left to the caller.
     */
    private static void restore(ExportImport screen, String text, String password) {
        type(screen, MenuIds.seedInput, text);
        type(screen, MenuIds.restorePassword, password);
        tap(screen, "Restore");
    }

    /**
     * Walks the two confirmations a restore needs, the overwrite warning and then the are-you-sure
     * box, and checks the success message that the second yes brings.
     */
    private static void confirmTwice() {
        assertTrue(dialogMessage().startsWith("Warning! By confirming, you will overwrite"));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Are you really sure you want to continue?", dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Your vault has been restored from the backup.", dialogMessage());
    }

    @Test
    public void backupWrittenByTheScreenRestoresThroughTheScreen() throws Exception {
        unlockedVault();
        new VaultHandler(app()).addPlainPassword("pw", "Mail", "", "");
        // The folder field starts at BackupManager's download directory, and the saved message
        // names the file as vault, twelve digits and .vbk, plus the folder, which group 2 must
        // match.
        ExportImport screen = start(ExportImport.class);
        String folder = text(screen, MenuIds.backupFolder);
        assertEquals(BackupManager.getDownloadDirectory(app()), folder);
        type(screen, MenuIds.backupPassword, "backup pw");
        tap(screen, "Back up");
        Matcher said = Pattern.compile("Backup saved as (vault-\\d{12}\\.vbk) in (.*)").matcher(dialogMessage());
        assertTrue(said.matches());
        assertEquals(folder, said.group(2));
        // Reads the file the screen wrote, by the name taken from group 1 of the message, as the
        // text a user would paste back.
        String backup = new String(Files.readAllBytes(new File(folder, said.group(1)).toPath()), StandardCharsets.UTF_8);

        // The vault is changed after the backup, Mail removed and Other added, so the final
        // "Mail;" shows the restore replaced the whole vault rather than merging into it.
        new VaultHandler(app()).deletePassword("Mail");
        new VaultHandler(app()).addPlainPassword("pw", "Other", "", "");
        // Pasted text may wrap over several lines.
        restore(screen, backup.substring(0, 20) + "\n" + backup.substring(20), "backup pw");
        confirmTwice();
        assertEquals("Mail;", names());
    }

    @Test
    public void wrongPasswordBadTextAndBlankFieldsAreRefused() throws Exception {
        unlockedVault();
        new VaultHandler(app()).addPlainPassword("pw", "Mail", "", "");
        ExportImport screen = start(ExportImport.class);
        // A valid backup is built by hand: the vault file decrypts under MASTER to its XML, which
        // is encrypted again under a fresh UUID.
        String xml = CryptoUtil.decryptVault(new app.vault.store.VaultFileReader(app()).readVault(), MASTER, app());
        String uuid = CryptoUtil.generateUuid();
        String backup = CryptoUtil.encrypt(xml, "backup pw", app(), uuid);

        // A wrong password, a UUID with junk after the bar and a UUID with nothing after it all
        // give the same message.
        restore(screen, backup, "wrong");
        assertEquals("The backup text or its password is not valid.", dialogMessage());
        restore(screen, uuid + "|garbage", "backup pw");
        assertEquals("The backup text or its password is not valid.", dialogMessage());
        restore(screen, uuid + "|", "backup pw");
        assertEquals("The backup text or its password is not valid.", dialogMessage());

        // A backup that opens but holds no vault leaves the vault as it was.
        restore(screen, CryptoUtil.encrypt("not a vault", "backup pw", app(), uuid), "backup pw");
        // Both yeses pass the two confirmations before the failure message appears.
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("The vault could not be restored from the backup.", dialogMessage());
        assertEquals("Mail;", names());

        // A backup file of the same name is kept, and the screen says nothing was written.
        String folder = text(screen, MenuIds.backupFolder);
        // Names carry the time to the minute, so both this minute and the next are blocked in case
        // the tap lands after the minute turns, for example when the loop runs at second 59.
        long now = System.currentTimeMillis();
        for (long at : new long[] {now, now + 60000}) {
            String name = "vault-" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date(at)) + ".vbk";
            Files.write(new File(folder, name).toPath(), "older".getBytes(StandardCharsets.UTF_8));
        }
        type(screen, MenuIds.backupPassword, "backup pw");
        tap(screen, "Back up");
        assertEquals("The backup could not be written to " + folder, dialogMessage());

        // An empty restore text and an empty backup password each give the blank-field message,
        // and after all the refusals the vault still holds only Mail.
        restore(screen, "", "backup pw");
        assertEquals("A required field cannot be blank.", dialogMessage());
        type(screen, MenuIds.backupPassword, "");
        tap(screen, "Back up");
        assertEquals("A required field cannot be blank.", dialogMessage());
        assertEquals("Mail;", names());
    }

    @Test
    public void legacyBackupTextRestores() {
        // Uses createVault and Login step by step instead of unlockedVault, because the legacy
        // text has to be made between the two.
        Login login = follow(createVault(), Login.class);
        // Made before the vault's first unlock, so in the legacy form.
        String legacy = CryptoUtil.encrypt("<passwords id=\"root\"><password name=\"default\" pwdvalue=\"default\"/>"
                + "<password name=\"Old\" pwdvalue=\"p\" userid=\"\" notes=\"\"/></passwords>", "old pw", app());
        // Legacy text has no bar, unlike the salted and UUID forms that CryptoUtilTest splits on
        // it.
        assertTrue(!legacy.contains("|"));
        type(login, MenuIds.loginPasswordInput, MASTER);
        tap(login, "Unlock");
        ExportImport screen = start(ExportImport.class);
        restore(screen, legacy, "old pw");
        confirmTwice();
        // The XML also holds an entry named default, yet only Old is among the names listPasswords
        // returns after the restore.
        assertEquals("Old;", names());
    }

    @Test
    public void pickerBrowsesFoldersAndSelectsOne() {
        unlockedVault();
        ExportImport screen = start(ExportImport.class);
        File downloads = new File(text(screen, MenuIds.backupFolder));
        File sub = new File(downloads, "sub");
        assertTrue(sub.mkdirs());
        tap(screen, "Browse");
        assertEquals("Current Directory: " + downloads.getAbsolutePath(), shadowOf(dialog()).getTitle().toString());
        shadowOf(dialog()).clickOnItem(0);
        idle();
        assertEquals("Current Directory: " + sub.getAbsolutePath(), shadowOf(dialog()).getTitle().toString());
        answer(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Current Directory: " + downloads.getAbsolutePath(), shadowOf(dialog()).getTitle().toString());
        shadowOf(dialog()).clickOnItem(0);
        idle();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(sub.getAbsolutePath(), text(screen, MenuIds.backupFolder));
    }

    @Test
    public void pickerAndRestoreBoxesOutliveARotation() {
        unlockedVault();
        ActivityController<ExportImport> controller = control(new Intent(app(), ExportImport.class), ExportImport.class);
        ExportImport screen = controller.get();
        File downloads = new File(text(screen, MenuIds.backupFolder));
        File sub = new File(downloads, "sub");
        assertTrue(sub.mkdirs());
        tap(screen, "Browse");
        screen = rotate(controller);
        assertEquals("Current Directory: " + downloads.getAbsolutePath(), shadowOf(dialog()).getTitle().toString());
        shadowOf(dialog()).clickOnItem(0);
        idle();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(sub.getAbsolutePath(), text(screen, MenuIds.backupFolder));

        // The same holds for a pending restore: after a rotation the warning box is shown again
        // and its yes still leads to the are-you-sure box.
        String xml = CryptoUtil.decryptVault(new app.vault.store.VaultFileReader(app()).readVault(), MASTER, app());
        restore(screen, CryptoUtil.encrypt(xml, "backup pw", app(), CryptoUtil.generateUuid()), "backup pw");
        rotate(controller);
        assertTrue(dialogMessage().startsWith("Warning! By confirming, you will overwrite"));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Are you really sure you want to continue?", dialogMessage());
    }

    @Test
    public void helpButtonsShowTheirText() {
        unlockedVault();
        ExportImport screen = start(ExportImport.class);
        tap(screen, "Backup help");
        assertEquals(screen.getString(strings.StringIds.backupHelp), dialogMessage());
        tap(screen, "Restore help");
        assertEquals(screen.getString(strings.StringIds.restoreHelp), dialogMessage());
    }
}
