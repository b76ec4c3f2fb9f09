/*
 * Gives layout resources names that describe what they are for. The screens use these names with
 * setContentView. Seven activity names share the one container layout, and each of them has its
 * own fragment layout. The remaining names each map to a single layout.
 */
package common;

import com.torrotia.apps.vaultage.R;

/**
 * Names the app's layouts (R.layout constants). The screens built around a fragment share one
 * container layout.
 */
public final class LayoutIds {
    /**
     * These seven constants hold the same value, so they cannot be told apart at runtime, and they
     * cannot be used together as switch cases.
     */
    public static final int aboutLayout = R.layout.activity_container;
    public static final int addPasswordLayout = R.layout.activity_container;
    public static final int closeLayout = R.layout.activity_container;
    public static final int deletePasswordLayout = R.layout.activity_container;
    public static final int listPasswordsLayout = R.layout.activity_container;
    public static final int loginLayout = R.layout.activity_container;
    public static final int updatePasswordLayout = R.layout.activity_container;
    /**
     * Each fragment layout pairs by name with one of the container entries above.
     */
    public static final int aboutFragmentLayout = R.layout.fragment_about;
    public static final int addPasswordFragmentLayout = R.layout.fragment_add_password;
    public static final int closeFragmentLayout = R.layout.fragment_close;
    public static final int deletePasswordFragmentLayout = R.layout.fragment_delete_password;
    public static final int listPasswordsFragmentLayout = R.layout.fragment_list_passwords;
    public static final int loginFragmentLayout = R.layout.fragment_login;
    public static final int updatePasswordFragmentLayout = R.layout.fragment_update_password;
    public static final int listItemLayout = R.layout.list_item;
    /**
     * Main shows this only when no vault exists yet.
     */
    public static final int mainLayout = R.layout.activity_main;
    public static final int settingsLayout = R.layout.activity_settings;
    public static final int exportImportLayout = R.layout.activity_export_import;
    public static final int passwordProfileLayout = R.layout.activity_password_profile;
    public static final int unlockPasswordProfileLayout = R.layout.activity_unlock_password_profile;
}
