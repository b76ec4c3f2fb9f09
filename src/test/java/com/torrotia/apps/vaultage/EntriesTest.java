/*
 * Robolectric tests of the entry screens and the generator, driven through Screens. Most tests
 * start from unlockedVault, act on AddPassword, ListPasswords, PasswordProfile,
 * UnlockPasswordProfile, UpdatePassword or DeletePassword, and then read the stored entries
 * through a new VaultHandler, so what is checked is what was saved, not what a screen holds.
 * Refusals are read from the last AlertDialog's message, and lifecycle tests use an
 * ActivityController to rotate a screen or send it to the background and back.
 */
package com.torrotia.apps.vaultage;

import static com.torrotia.apps.vaultage.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.vault.handler.VaultHandler;
import common.MenuIds;
import model.PasswordEntry;
import util.PasswordGenerator;

/** The entries: list, search, sort, view, unlock, add, update and delete. */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {

    /**
     * Reads every item from the list's adapter rather than its child views, so rows off screen
     * count too; each row's text is the item's toString.
     */
    private static List<String> rows(Activity screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i).toString());
        }
        return names;
    }

    /**
     * Finds a stored entry by exact, case-sensitive name and returns null when none matches, so a
     * chained getter on a missing name throws NullPointerException.
     */
    private static PasswordEntry entry(String name) {
        for (PasswordEntry e : new VaultHandler(app()).listPasswords()) {
            if (e.getName().equals(name)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Starts a fresh AddPassword and fills all four fields; the user id and notes are fixed, and
     * turning the PIN on is left to the caller.
     */
    private static AddPassword fillAddForm(String name, String password) {
        AddPassword add = start(AddPassword.class);
        type(add, MenuIds.nameInput, name);
        type(add, MenuIds.passwordInput, password);
        type(add, MenuIds.userIdInput, "me@example.org");
        type(add, MenuIds.notesInput, "notes");
        return add;
    }

    @Test
    public void addSavesAPlainEntryAndOpensTheList() {
        unlockedVault();
        AddPassword add = fillAddForm("Mail", "pw1");
        tap(add, "Save");
        ListPasswords list = follow(add, ListPasswords.class);
        assertEquals(Arrays.asList("Mail"), rows(list, MenuIds.passwordListView));
        PasswordEntry mail = entry("Mail");
        assertEquals("pw1", mail.getPassword());
        assertEquals("me@example.org", mail.getUserId());
        assertEquals("notes", mail.getNotes());
        assertFalse(mail.isEncrypted());
    }

    @Test
    public void addRefusesBlankNameBadPinAndDuplicateName() {
        unlockedVault();
        AddPassword add = fillAddForm("", "pw");
        tap(add, "Save");
        assertEquals("A required field cannot be blank.", dialogMessage());

        type(add, MenuIds.nameInput, "Bank");
        tap(add, "Encrypt with a PIN");
        type(add, MenuIds.pinInput, "12ab");
        tap(add, "Save");
        assertEquals("The PIN you have entered is invalid.", dialogMessage());
        assertEquals("", text(add, MenuIds.pinInput));

        // Bank now exists as a plain entry, and the second tap of the toggle turns the PIN off
        // again, so this save is a plain one and meets the duplicate-name check.
        new VaultHandler(app()).addPlainPassword("x", "Bank", "", "");
        tap(add, "Encrypt with a PIN");
        tap(add, "Save");
        assertEquals("This password name already exists", dialogMessage());
        // The count of one shows the refused save added nothing beside the existing Bank.
        assertEquals(1, new VaultHandler(app()).listPasswords().length);

        // The same name under a PIN is refused too, and the form stays open.
        type(add, MenuIds.nameInput, "Bank");
        tap(add, "Encrypt with a PIN");
        type(add, MenuIds.pinInput, "1234");
        tap(add, "Save");
        assertEquals("This password name already exists", dialogMessage());
        assertFalse(add.isFinishing());
        // The stored Bank is still the plain one, so a refused PIN save neither replaces nor
        // encrypts it.
        assertFalse(entry("Bank").isEncrypted());
    }

    @Test
    public void generateFillsTwentyCharactersAndCopiesThem() {
        unlockedVault();
        AddPassword add = start(AddPassword.class);
        // Generate fills the field with 20 lower-case letters only and puts them on the clipboard,
        // with a notice in the clipboardTarget view.
        tap(add, "Generate password");
        String password = text(add, MenuIds.passwordInput);
        assertTrue(password.matches("[a-z]{20}"));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(password, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Password copied to the clipboard.", text(add, MenuIds.clipboardTarget));

        // Typing in the field copies too.
        type(add, MenuIds.passwordInput, "typed");
        // The field's watcher copies the new text, so the clipboard now holds what was typed.
        assertEquals("typed", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void generatorOptionsChooseTheAlphabet() {
        // Ten 20-character passwords with upper-case and digits each match [a-zA-Z0-9], and across
        // the 200 characters at least one must be upper-case or a digit; with 36 of 62 characters
        // in that set, all 200 being lower-case has chance (26/62)^200.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            String password = PasswordGenerator.generate(20, true, false);
            assertTrue(password.matches("[a-zA-Z0-9]{20}"));
            all.append(password);
        }
        assertTrue(all.toString().matches(".*[A-Z0-9].*"));
        // With symbols on, the alphabet has 50 characters, 24 of them symbols, so 200 draws with
        // no symbol have chance (26/50)^200.
        assertTrue(PasswordGenerator.generate(200, false, true).matches(".*[^a-z].*"));
        // Two 20-letter lower-case passwords match by chance only 26^-20 of the time, so equal
        // outputs mean the random source is not varying.
        assertNotEquals(PasswordGenerator.generate(20, false, false), PasswordGenerator.generate(20, false, false));
    }

    @Test
    public void showAndPinTogglesChangeTheFields() {
        unlockedVault();
        AddPassword add = start(AddPassword.class);
        View pin = add.findViewById(MenuIds.pinInput);
        assertEquals(View.INVISIBLE, pin.getVisibility());
        tap(add, "Encrypt with a PIN");
        assertEquals(View.VISIBLE, pin.getVisibility());
        tap(add, "Show password and PIN");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((android.widget.EditText) add.findViewById(MenuIds.passwordInput)).getInputType());
        tap(add, "Show password and PIN");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((android.widget.EditText) add.findViewById(MenuIds.passwordInput)).getInputType());
    }

    @Test
    public void listSortsFromItsMenuAndFiltersOnSearch() {
        unlockedVault();
        for (String name : new String[] {"banana", "Apple", "cherry"}) {
            new VaultHandler(app()).addPlainPassword("pw", name, "", "");
        }
        ListPasswords list = start(ListPasswords.class);
        assertEquals(Arrays.asList("Apple", "banana", "cherry"), rows(list, MenuIds.passwordListView));
        shadowOf(list).clickMenuItem(MenuIds.secondTabId);
        assertEquals(Arrays.asList("cherry", "banana", "Apple"), rows(list, MenuIds.passwordListView));
        shadowOf(list).clickMenuItem(MenuIds.thirdTabId);
        assertEquals(Arrays.asList("cherry", "Apple", "banana"), rows(list, MenuIds.passwordListView));
        shadowOf(list).clickMenuItem(MenuIds.fourthTabId);
        assertEquals(Arrays.asList("banana", "Apple", "cherry"), rows(list, MenuIds.passwordListView));

        // "AN" finds banana, so search ignores case, and changing the sort afterwards keeps the
        // filter.
        type(list, MenuIds.searchInput, "AN");
        assertEquals(Arrays.asList("banana"), rows(list, MenuIds.passwordListView));
        shadowOf(list).clickMenuItem(MenuIds.firstTabId);
        assertEquals(Arrays.asList("banana"), rows(list, MenuIds.passwordListView));
    }

    @Test
    public void tapOpensTheEntryAndItsEditForm() {
        unlockedVault();
        new VaultHandler(app()).addPlainPassword("pw1", "Mail", "me", "note");
        ListPasswords list = start(ListPasswords.class);
        // Row 0 is Mail, the only entry; a plain entry opens straight into PasswordProfile with
        // all four fields filled.
        tapRow(list, MenuIds.passwordListView, 0);
        PasswordProfile profile = follow(list, PasswordProfile.class);
        assertEquals("Mail", text(profile, MenuIds.nameInput));
        assertEquals("pw1", text(profile, MenuIds.passwordInput));
        assertEquals("me", text(profile, MenuIds.userIdInput));
        assertEquals("note", text(profile, MenuIds.notesInput));

        // Edit carries the shown fields into UpdatePassword.
        tap(profile, "Edit");
        UpdatePassword update = follow(profile, UpdatePassword.class);
        assertEquals("Mail", text(update, MenuIds.nameInput));
        assertEquals("pw1", text(update, MenuIds.passwordInput));
    }

    @Test
    public void pinEntryOpensOnlyWithItsPin() {
        unlockedVault();
        AddPassword add = fillAddForm("Bank", "s3cret");
        tap(add, "Encrypt with a PIN");
        type(add, MenuIds.pinInput, "4321");
        tap(add, "Save");
        // The PIN entry is stored encrypted, so the stored password differs from s3cret, and its
        // row opens UnlockPasswordProfile instead of the profile.
        PasswordEntry bank = entry("Bank");
        assertTrue(bank.isEncrypted());
        assertNotEquals("s3cret", bank.getPassword());

        ListPasswords list = follow(add, ListPasswords.class);
        tapRow(list, MenuIds.passwordListView, 0);
        UnlockPasswordProfile unlock = follow(list, UnlockPasswordProfile.class);
        type(unlock, MenuIds.pinInput, "1234");
        tap(unlock, "Unlock");
        assertEquals("The PIN you have entered is invalid.", dialogMessage());

        // The right PIN decrypts the password and opens the profile, which also shows the user id
        // from the form.
        type(unlock, MenuIds.pinInput, "4321");
        tap(unlock, "Unlock");
        PasswordProfile profile = follow(unlock, PasswordProfile.class);
        assertEquals("s3cret", text(profile, MenuIds.passwordInput));
        assertEquals("me@example.org", text(profile, MenuIds.userIdInput));
    }

    @Test
    public void longPressDeletesAfterTheConfirmBox() {
        unlockedVault();
        new VaultHandler(app()).addPlainPassword("pw", "Old", "", "");
        new VaultHandler(app()).addPlainPassword("pw", "Keep", "", "");
        ListPasswords list = start(ListPasswords.class);
        ListView view = (ListView) list.findViewById(MenuIds.passwordListView);
        // The listener is called directly with no view; position 1 is Old because the list sorts
        // Keep before it.
        view.getOnItemLongClickListener().onItemLongClick(view, null, 1, 1);
        assertEquals("Delete \"Old\"? - this cannot be undone.", dialogMessage());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Keep"), rows(list, MenuIds.passwordListView));
    }

    @Test
    public void updateReplacesTheEntry() {
        unlockedVault();
        new VaultHandler(app()).addPlainPassword("old", "Mail", "me", "note");
        // The extras carry the entry's fields into the form, with pwdname naming the stored entry
        // the save replaces.
        Intent intent = new Intent(app(), UpdatePassword.class).putExtra("pwd", "old")
                .putExtra("pwdname", "Mail").putExtra("pwduserid", "me").putExtra("pwdnotes", "note");
        UpdatePassword update = start(intent, UpdatePassword.class);
        type(update, MenuIds.nameInput, "Webmail");
        type(update, MenuIds.passwordInput, "new");
        tap(update, "Save");
        follow(update, ListPasswords.class);
        // One entry remains, renamed and with the new password, and the notes come from the
        // pwdnotes extra, so the save replaced Mail rather than adding beside it.
        PasswordEntry[] entries = new VaultHandler(app()).listPasswords();
        assertEquals(1, entries.length);
        assertEquals("Webmail", entries[0].getName());
        assertEquals("new", entries[0].getPassword());
        assertEquals("note", entries[0].getNotes());

        // A bad PIN keeps the form open and the entry untouched.
        UpdatePassword again = start(intent.putExtra("pwdname", "Webmail"), UpdatePassword.class);
        // Turning the PIN on with an empty PIN field gives the invalid-PIN message.
        tap(again, "Encrypt with a PIN");
        tap(again, "Save");
        assertEquals("The PIN you have entered is invalid.", dialogMessage());
        assertEquals("Webmail", new VaultHandler(app()).listPasswords()[0].getName());

        // Renaming onto another entry's name fails: the form stays open and both entries stay.
        new VaultHandler(app()).addPlainPassword("pw", "Bank", "", "");
        UpdatePassword clash = start(intent.putExtra("pwd", "new"), UpdatePassword.class);
        type(clash, MenuIds.nameInput, "Bank");
        tap(clash, "Save");
        assertEquals("Updating the password was unsuccessful.", dialogMessage());
        assertFalse(clash.isFinishing());
        assertEquals("new", entry("Webmail").getPassword());
        assertEquals("pw", entry("Bank").getPassword());
    }

    private static int watchers(Activity screen, int fieldId) {
        // Counts the TextWatchers on a field through the Robolectric shadow.
        return shadowOf((TextView) screen.findViewById(fieldId)).getWatchers().size();
    }

    @Test
    public void comingBackToAFormKeepsItsEditsAndItsOneWatcher() {
        unlockedVault();
        ActivityController<ListPasswords> list = control(new Intent(app(), ListPasswords.class), ListPasswords.class);
        int listWatchers = watchers(list.get(), MenuIds.searchInput);
        list.pause().stop().restart().resume();
        assertEquals(listWatchers, watchers(list.get(), MenuIds.searchInput));

        ActivityController<AddPassword> add = control(new Intent(app(), AddPassword.class), AddPassword.class);
        int addWatchers = watchers(add.get(), MenuIds.passwordInput);
        add.pause().stop().restart().resume();
        assertEquals(addWatchers, watchers(add.get(), MenuIds.passwordInput));

        Intent intent = new Intent(app(), UpdatePassword.class).putExtra("pwd", "old").putExtra("pwdname", "Mail");
        ActivityController<UpdatePassword> update = control(intent, UpdatePassword.class);
        int updateWatchers = watchers(update.get(), MenuIds.passwordInput);
        type(update.get(), MenuIds.passwordInput, "edited");
        update.pause().stop().restart().resume();
        assertEquals("edited", text(update.get(), MenuIds.passwordInput));
        assertEquals(updateWatchers, watchers(update.get(), MenuIds.passwordInput));
    }

    @Test
    public void deleteScreenDeletesOnYes() {
        unlockedVault();
        new VaultHandler(app()).addPlainPassword("pw", "Old", "", "");
        new VaultHandler(app()).addPlainPassword("pw", "Keep", "", "");
        ActivityController<DeletePassword> screen = control(new Intent(app(), DeletePassword.class), DeletePassword.class);
        DeletePassword delete = screen.get();
        // Keep sorts before Old, so row 1 is Old.
        assertEquals(Arrays.asList("Keep", "Old"), rows(delete, MenuIds.deleteListView));
        tapRow(delete, MenuIds.deleteListView, 1);
        assertEquals("Are you sure you would like to delete this password?", dialogMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Keep"), rows(delete, MenuIds.deleteListView));

        // The box still deletes after the screen rotates under it.
        new VaultHandler(app()).addPlainPassword("pw", "Gone", "", "");
        // Gone sorts before Keep, so after this rotation row 0 is Gone; the box opened before the
        // second rotation must still delete it once rebuilt.
        delete = rotate(screen);
        tapRow(delete, MenuIds.deleteListView, 0);
        delete = rotate(screen);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Keep"), rows(delete, MenuIds.deleteListView));
    }
}
