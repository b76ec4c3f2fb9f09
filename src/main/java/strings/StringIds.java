/*
 * Maps each string resource the code reads to a constant on one class, so screens and tests call
 * getString with these instead of naming R.string; BackupTest compares the help dialogs against
 * backupHelp and restoreHelp.
 */
package strings;

import com.torrotia.apps.vaultage.R;

/**
 * Names the app's string resources (R.string constants).
 */
public final class StringIds {
    public static final int mainTitle = R.string.mainTitle;
    public static final int eulaTitle = R.string.eulaTitle;
    public static final int eulaHeader = R.string.eulaHeader;
    public static final int eulaBody = R.string.eulaBody;
    public static final int accept = R.string.accept;
    public static final int decline = R.string.decline;
    public static final int seedList = R.string.seedList;
    public static final int backupHelp = R.string.backupHelp;
    public static final int restoreHelp = R.string.restoreHelp;
}
