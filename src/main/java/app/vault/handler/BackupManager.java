package app.vault.handler;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.vault.store.VaultFileReader;
import app.vault.store.VaultFileWriter;
import crypto.CryptoUtil;
import com.torrotia.apps.vaultage.Globals;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * backupFileName stays null until a backup is written, and validatedSeed stays null until
 * checkSeed succeeds.
 */
public class BackupManager {
    private Context context;
    private String backupFileName;
    private Globals globals;
    private String validatedSeed;

    public BackupManager(Context c) {
        context = c;
        globals = (Globals) context.getApplicationContext();
    }

    /**
     * Returns whatever the decrypter returns. checkSeed treats null as an invalid seed or
     * password.
     */
    private String decodeSeed(String seed, String password) {

        String decrypted = null;
        Log.d("VV-DEBUG", "Decoding seed: <<suppressed>>");
        if(seed.contains("|")){
            // Separated format: the first part is passed to the decrypter on its own
            Log.d("VV-DEBUG","Attempt to split.");
            String split_vals[] = seed.split("\\|");
            if(split_vals.length == 3){
                // With three parts the last two are rejoined, so "a|b|c" becomes decrypt("b|c",
                // password, context, "a"). With two parts the second part is passed unchanged;
                // with one ("a|", as split drops the empty end) nothing decrypts.
                split_vals[1] = split_vals[1] + "|" + split_vals[2];
                decrypted=CryptoUtil.decrypt(split_vals[1], password, context, split_vals[0]);
            }
            else if (split_vals.length > 1) {
                decrypted=CryptoUtil.decrypt(split_vals[1], password, context, split_vals[0]);
            }

        }else{
            // Legacy format without a separator
            Log.d("VV-DEBUG","Legacy.");
            decrypted = CryptoUtil.decryptLegacy(seed, password);
        }
        return decrypted;
    }

    /**
     * Formatted with the US locale, so the digits are ASCII on any device. Names have minute
     * resolution on a 24-hour clock, so two backups in the same minute get the same name.
     */
    private String createBackupFileName() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        Calendar cal = Calendar.getInstance();
        return "vault-" + dateFormat.format(cal.getTime()) + ".vbk";
    }

    public static String getDownloadDirectory(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return dir.getAbsolutePath();
    }

    /**
     * Decrypts the stored vault with the master password from Globals, then encrypts it under the
     * given password with a freshly generated uuid.
     */
    private String reencryptVault(String password) {
        String decryptedVault = CryptoUtil.decryptVault(new VaultFileReader(context).readVault(), globals.getMasterPassword(), context);
        Log.d("VV-DEBUG", "Decrypt complete");
        String uuid = CryptoUtil.generateUuid();
        String encryptedWithTempPass = CryptoUtil.encrypt(decryptedVault, password, context, uuid);
        Log.d("VV-DEBUG", "Re-encrypt complete");
        return encryptedWithTempPass;
    }

    public String getBackupFileName(){
        return backupFileName;
    }

    /**
     * The local backupFileName shadows the field. The field is set only after a successful write,
     * and any exception makes the method return false.
     */
    public boolean backupVault(String password, String location) {
        Log.i("VV-INFO", "Initiating Backup");
        try {
            String backupFileName = createBackupFileName();
            String cipherText = reencryptVault(password);

            //Write the ciphertext to a file at the given location
            VaultFileWriter backupVaultFile;
            backupVaultFile = new VaultFileWriter(context);
            Log.i("VV-INFO", "Location: " + location);
            Log.i("VV-INFO", "File Name: " + backupFileName);
            if (backupVaultFile.writeToExternal(cipherText, location, backupFileName)) {
                this.backupFileName = backupFileName;
                return true;
            } else {
                return false;
            }
            } catch (Exception e){
                Log.e("VV-ERROR", "Exception: " + e.getMessage());
                e.printStackTrace();
                return false;
        }
    }

    /**
     * Restores the vault from the seed kept by checkSeed, so checkSeed must have succeeded first.
     * Returns false when the seed holds no vault XML.
     */
    public boolean restoreFromSeed() {

        // Restore the vault from the validated seed
        VaultHandler vh = new VaultHandler(context);
        return vh.restoreFromXml(validatedSeed);
    }

    /**
     * Line breaks are stripped so that a seed pasted across several lines decodes the same as one
     * on a single line.
     */
    public boolean checkSeed(String seed, String password) {
        Log.i("VV-INFO", "Checking seed: <<suppressed>>" );

        // Clear line breaks and return chars
        seed = seed.replace("\r","");
        seed = seed.replace("\n","");
        String potentialValidatedSeed = decodeSeed(seed, password);
        if (potentialValidatedSeed != null){
            Log.i("VV-INFO", "Valid file and seed");
            // Updated only on success, so a failed check leaves the previously validated seed in
            // place.
            validatedSeed = potentialValidatedSeed;
            return true;
        }

        Log.i("VV-INFO", "Invalid file or seed");
        return false;
    }
}
