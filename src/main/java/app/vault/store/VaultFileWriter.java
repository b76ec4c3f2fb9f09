/*
 * Writes the vault and salt strings to private app files, replacing any earlier content, and
 * deletes the vault file on request. It also writes export data into a directory on external
 * storage. Each method reports failure as false and logs the exception rather than throwing it.
 * Strings are turned into bytes with getBytes, which uses the platform default charset.
 */
package app.vault.store;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class VaultFileWriter {
    private String dbFileName = "vxdb";
    private String saltFileName = "vxdbsalt";
    Context context;

    public VaultFileWriter(Context context) {
        this.context = context;
    }

    public boolean deleteVault() {
        try {
            Log.i("VV-INFO", "Deleting the db file");
            File f = context.getFileStreamPath(dbFileName);
            // File.delete returns false when the file is absent, so the first save of a new vault
            // gets false here.
            return f.delete();
        } catch (Exception e) {
            Log.e("ERROR-VV", "Couldn't delete file: " + e.getMessage());
            return false;
        }
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only the mounted state counts as writable; read-only media and all other states return
        // false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Log.i("VV-INFO", "External storage is writable.");
            return true;
        }
        return false;
    }

    public boolean writeSalt(String salt) {
        // MODE_PRIVATE replaces the existing file content, and try-with-resources closes the
        // stream on success and on failure.
        try (FileOutputStream outputStream = context.openFileOutput(saltFileName, Context.MODE_PRIVATE)) {

            outputStream.write(salt.getBytes());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean writeVault(String xmlData) {

        try (FileOutputStream outputStream = context.openFileOutput(dbFileName, Context.MODE_PRIVATE)) {

            outputStream.write(xmlData.getBytes());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false if storage isn't mounted, the directory can't be made, or writing throws.
     * mkdir creates only the last path level, so the parent must already exist. An existing file
     * is never overwritten: false is returned instead.
     */
    public boolean writeToExternal(String data, String dirname, String filename) {
        // If we can write to the external storage
        if (isExternalStorageWritable()) {
            // dirname is used as a complete path, not as a path relative to the storage root.
            File dir = new File(dirname);
            if (!dir.exists()) {
                Log.i("VV-INFO", "Directory location does not exist, creating now.");
                if (dir.mkdir()) {
                    Log.i("VV-INFO", "Directory created successfully.");
                } else {
                    Log.i("VV-INFO", "Directory failed to create.");
                    return false;
                }
            }

            File file = new File(dir, filename);
            try {
                if (file.createNewFile()) {
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        outputStream.write(data.getBytes());
                    }
                } else {
                    Log.e("VV-ERROR", "Can't create new file.");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("VV-ERROR", "Exception writing file: " + e.getMessage());
                return false;
            }
        }
        else {
            Log.e("VV-ERROR", "Unable to write to external storage");
            return false;
        }
        // Reached only after the file has been newly created and its data written.
        return true;
    }
}
