/*
 * Gives menu resources names that describe what they are for; the screens pass them to the menu
 * inflater.
 */
package common;

import com.torrotia.apps.vaultage.R;

/**
 * Names the app's menu resources (R.menu constants).
 */
public final class MenuResIds {
    public static final int loginMenu = R.menu.menu_login;
    public static final int listPasswordsMenu = R.menu.menu_list;
    public static final int addPasswordMenu = R.menu.menu_add;
    public static final int deletePasswordMenu = R.menu.menu_delete;
    public static final int aboutMenu = R.menu.menu_about;
    public static final int closeMenu = R.menu.menu_close;
    public static final int updatePasswordMenu = R.menu.menu_update;
    /**
     * ExportImport, PasswordProfile, Settings and UnlockPasswordProfile all inflate this menu.
     */
    public static final int vaultMenu = R.menu.menu_vault;
}
