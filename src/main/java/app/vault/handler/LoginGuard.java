/*
 * Checks the application state for an unlocked vault and, when it is locked, starts Login as a new
 * task. The return value tells the caller whether a redirect happened.
 */
package app.vault.handler;

import android.content.Context;
import android.content.Intent;

import com.torrotia.apps.vaultage.Globals;
import com.torrotia.apps.vaultage.Login;

/**
 * Redirects unauthenticated callers back to the {@link Login} activity.
 */
public abstract class LoginGuard {
    public static boolean redirectIfLocked(Context context) {
        boolean redirected = false;
        // The context passed in is cast directly, so it must itself be the Globals instance.
        if (!((Globals)context).isUnlocked()) {
            Intent intent = new Intent(context, Login.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            redirected = true;
        }
        return redirected;
    }
}
