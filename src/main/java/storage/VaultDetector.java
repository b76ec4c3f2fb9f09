package storage;

import android.content.Context;

import java.io.File;

/**
 * Tells whether a vault file has been written to app-private storage.
 */
public class VaultDetector {
    private static final String dbFileName = "vxdb";
    private final Context context;

    public VaultDetector(Context context) {
        this.context = context;
    }

    public boolean isVaultDetected() {
        return new File(context.getFilesDir(), dbFileName).exists();
    }
}
