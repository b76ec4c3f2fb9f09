/*
 * Reads the vault file and the salt file from the app's private files directory as strings,
 * returning null when a file is missing or an IO error occurs. readVault and readSalt both set
 * usePrivateStorage before delegating to readFile, which then opens the file by name through
 * openFileInput. A readFile call on a fresh instance uses a plain FileInputStream on the full path
 * instead.
 */
package app.vault.store;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class VaultFileReader {
    Context context;
    private String dbFileName = "vxdb";
    private String saltFileName = "vxdbsalt";
    /**
     * Set to true by readVault and readSalt and never reset, so the value carries over to later
     * readFile calls on the same instance.
     */
    private boolean usePrivateStorage = false;

    public VaultFileReader(Context context) {
        this.context = context;
    }

    public String readVault() {
        usePrivateStorage = true;
        Log.i("VV-INFO", "Reading vault");
        return readFile(context.getFilesDir() + "/" + dbFileName, dbFileName);
    }

    public String readFile(String filepath, String filename) {

        try {
            FileInputStream fIn;

            File f = new File(filepath);
            Log.i("VV-INFO", "Does file exist? " + f.exists());
            // A missing file returns null before any stream is opened.
            if (!f.exists()) {
                Log.e("VV-INFO", "Returning null, file doesn't exist.");
                return null;
            } else {
                if (usePrivateStorage) {
                    Log.i("VV-INFO", "Reading file from private memory.");
                    fIn = context.openFileInput(filename);
                } else {
                    Log.i("VV-INFO", "Reading file from non-private memory.");
                    fIn = new FileInputStream(f);
                }

            }

            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder fileBuilder = new StringBuilder();
            String line = null;
            // readLine strips line breaks, so a file of several lines comes back as one joined
            // string.
            while ((line = reader.readLine()) != null) {
                fileBuilder.append(line);
            }
            String result = fileBuilder.toString();
            fIn.close();
            return result;
        } catch (IOException e) {
            Log.e("Can not read file:", e.toString());
            return null;
        }
    }

    public String readSalt() {
        usePrivateStorage = true;
        Log.i("VV-INFO", "Reading salt");
        return readFile(context.getFilesDir() + "/" + saltFileName, saltFileName);
    }
}
