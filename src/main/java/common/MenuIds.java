/*
 * Names the menu item ids that the screens pass to ActivityNavigator from onOptionsItemSelected,
 * and the view ids they read with findViewById. For example, ExportImport reads the backup and
 * restore fields, UnlockPasswordProfile reads pinInput, and Settings reads the three password
 * fields.
 */
package common;

import com.torrotia.apps.vaultage.R;

/**
 * Names the app's view and menu item ids (R.id constants, so they may be used as switch cases).
 * Views of the same purpose on different screens share an id: AddPassword's and UpdatePassword's
 * forms, Main's and Settings' new password, and the entry's fields on the profile screens.
 */
public final class MenuIds {
    // Menu items
    public static final int loginId = R.id.action_login;
    /**
     * These item ids arrive in onOptionsItemSelected and are passed to
     * ActivityNavigator.navigateTo.
     */
    public static final int settingsId = R.id.action_settings;
    public static final int addPasswordId = R.id.action_add_password;
    public static final int listPasswordsId = R.id.action_list_passwords;
    public static final int logoutId = R.id.action_logout;
    public static final int deletePasswordId = R.id.action_delete_password;
    public static final int aboutId = R.id.action_about;
    public static final int exportImportId = R.id.action_export_import;
    public static final int closeDialogId = R.id.action_close;
    public static final int mainId = R.id.action_main;
    /**
     * The resource names of these four tab ids are the sort actions A–Z, Z–A, newest and oldest.
     */
    public static final int firstTabId = R.id.action_sort_az;
    public static final int secondTabId = R.id.action_sort_za;
    public static final int thirdTabId = R.id.action_sort_newest;
    public static final int fourthTabId = R.id.action_sort_oldest;
    public static final int ignoredMenuItem = R.id.action_closing;

    // Views
    public static final int fragmentContainer = R.id.container;
    public static final int versionText = R.id.version_text;
    public static final int loginPasswordInput = R.id.login_password;
    public static final int motdText = R.id.motd_text;
    public static final int passwordListView = R.id.password_list;
    public static final int searchInput = R.id.search_input;
    public static final int deleteListView = R.id.delete_list;
    /**
     * PasswordProfile fills these four fields from the extras pwdname, pwd, pwduserid and
     * pwdnotes.
     */
    public static final int nameInput = R.id.name_input;
    public static final int passwordInput = R.id.password_input;
    public static final int userIdInput = R.id.user_id_input;
    public static final int notesInput = R.id.notes_input;
    /**
     * UnlockPasswordProfile reads the PIN from this field and clears it when the PIN is invalid.
     */
    public static final int pinInput = R.id.pin_input;
    public static final int encryptCheckBox = R.id.encrypt_check;
    public static final int upperCaseCheckBox = R.id.upper_case_check;
    public static final int symbolsCheckBox = R.id.symbols_check;
    public static final int clipboardTarget = R.id.clipboard_notice;
    /**
     * Settings reads this field and the next two. Main reads only the new and confirm fields.
     */
    public static final int oldPassword = R.id.old_password;
    public static final int newPassword = R.id.new_password;
    public static final int confirmPassword = R.id.confirm_password;
    /**
     * ExportImport starts this field at the download directory. The folder picker overwrites it.
     */
    public static final int backupFolder = R.id.backup_folder;
    public static final int backupPassword = R.id.backup_password;
    /**
     * The seed text and its password are checked together before a restore is confirmed.
     */
    public static final int seedInput = R.id.seed_input;
    public static final int restorePassword = R.id.restore_password;
}
