package util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

/**
 * Puts a password on the system clipboard and says so in a TextView of the screen.
 */
public abstract class ClipboardHelper {

    public static void copy(Activity activity, int viewId, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("password", text));
        TextView notice = (TextView) activity.findViewById(viewId);
        notice.setText("Password copied to the clipboard.");
    }
}
