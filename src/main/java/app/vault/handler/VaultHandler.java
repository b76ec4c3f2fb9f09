/*
 * Wraps each vault change in a load, modify and save cycle. loadVault reads the stored file,
 * decrypts it with the password held in this object and parses the XML. saveVault serializes the
 * XML, encrypts it, deletes the old file and writes the new one. The password is first taken from
 * Globals and is replaced by unlock and changePassword, so later calls on the same instance use
 * the new value. Failures come back as false or null, and some messages are kept in lastError.
 */
package app.vault.handler;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.torrotia.apps.vaultage.Globals;

import app.vault.store.VaultFileReader;
import app.vault.store.VaultFileWriter;
import app.vault.store.VaultXmlHandler;
import crypto.CryptoUtil;
import model.PasswordEntry;

/**
 * Facade encapsulating encrypted vault operations.
 */
public class VaultHandler {
    private Globals globals;
    private Context context;
    /**
     * Key for the whole vault file. It is read from Globals at construction, overwritten by unlock
     * and changePassword, and never written back to Globals here.
     */
    private String password;
    /**
     * Starts as an empty string; only some failure paths assign it.
     */
    private String lastError = "";


    public VaultHandler(Context context) {
        // The application context must be the Globals instance for this cast to succeed.
        globals = (Globals) context.getApplicationContext();
        this.context = context;
        password = globals.getMasterPassword();
    }

    /**
     * Returns true whenever no exception is thrown, because the booleans from deleteVault and
     * writeVault are not looked at.
     */
    private boolean saveVault(VaultXmlHandler xh){
        String encryptedXml = CryptoUtil.encrypt(xh.toXmlString(), password, context);
        Log.i("INFO-VV","Encrypted DB File");

        VaultFileWriter writer = new VaultFileWriter(context);
        Log.i("INFO-VV","Deleting database file.");
        // The old file is removed before the new one is written, so between these two calls no
        // vault file exists.
        writer.deleteVault();

        Log.i("INFO-VV","Writing new database file with new entry.");
        writer.writeVault(encryptedXml);
        return true;
    }

    /**
     * Throws with a message when decrypt returns null or the XML does not parse, so callers handle
     * both cases with one catch.
     */
    private VaultXmlHandler loadVault() throws Exception {
        VaultFileReader reader = new VaultFileReader(context);
        // Read XML data
        String encryptedXmlData = reader.readVault();
        // Decrypt XML
        String xmlData = CryptoUtil.decrypt(encryptedXmlData, password, context);
        if(xmlData == null){
            throw new Exception("Failed to decrypt the XML File. Possible incorrect seed.");
        }else{
            // Get the XML Handler ready
            Log.i("INFO-VV","Getting the XML handler ready");
            VaultXmlHandler xmlHandler = new VaultXmlHandler();
            // Load XML to string
            Log.i("INFO-VV","Loading XML File in xmlHandler object");
            if (!xmlHandler.parseXml(xmlData)) {
                throw new Exception("Failed to parse the XML File.");
            }
            return xmlHandler;
        }
    }

    public boolean addPassword(String password, String pwdname, String userid, String notes, String seed) {
        try {
            VaultXmlHandler xmlHandler = loadVault();
            //Write password to XML
            Log.i("INFO-VV", "Adding password to XML");
            // The password and user id are encrypted for each entry, using the seed joined to the
            // entry name as the key. For example, seed s1 and name bank give the key s1bank. Notes
            // stay plain, and the entry is flagged as encrypted.
            if (!xmlHandler.appendPassword(CryptoUtil.encrypt(password, seed + pwdname, context), pwdname, CryptoUtil.encrypt(userid, seed + pwdname, context), notes, true)) {
                // A duplicate name ends up here, with the handler's message copied into lastError.
                lastError = xmlHandler.getLastError();
                return false;
            }
            saveVault(xmlHandler);
            return true;
        } catch (Exception e) {
            Log.e("VV-ERROR", e.getMessage());
            return false;
        }
    }

    public boolean addPlainPassword(String password, String pwdname, String userid, String notes) {
        VaultXmlHandler xmlHandler = new VaultXmlHandler();
        try {
            xmlHandler = loadVault();
            //Write password to XML
            Log.i("INFO-VV", "Adding password to XML");
            // The values are stored as given, with no encrypted attribute, which getPasswords
            // reads as false.
            if(xmlHandler.appendPassword(password, pwdname, userid, notes, false)){
                saveVault(xmlHandler);
                return true;
            }else{
                lastError = xmlHandler.getLastError();
                return false;
            }
        } catch (Exception e) {
            Log.e("VV-ERROR", e.getMessage());
            lastError = xmlHandler.getLastError();
            return false;
        }
    }
    /**
     * The candidate password is put in place before loading, so a successful decrypt and parse is
     * the test that it is correct. The context must be an Activity for the EULA check.
     */
    public boolean unlock(String password){
        Activity a = (Activity) this.context;
        EulaDialog eulaAgree = new EulaDialog(a);
        boolean agreed = eulaAgree.hasAgreedToEula();
        if (agreed) {
            this.password = password;
            try {
                loadVault();
                upgradeVaultFormat();
            }catch(Exception e){
                // this.password keeps the rejected candidate after a failure; Globals is not
                // changed here.
                return false;
            }
            return true;
        }else{
            Log.i("VV-INFO","Somehow user has bypassed EULA, do not allow sign in.");
            return false;
        }
    }
    public boolean changePassword(String password, String oldpass){
        // The old password is compared with the one in Globals, not with this.password.
        if(globals.getMasterPassword().equals(oldpass)){
            try{
                Log.i("VV-INFO", "Changing Vault Password");
                VaultXmlHandler xh = loadVault();
                Log.i("VV-INFO", "Getting cleartext XML");
                // Assigned after the vault has been loaded with the old key and before saving, so
                // the same content is encrypted again under the new key.
                this.password = password;
                Log.i("VV-INFO", "Setting new password for use in VaultHandler class");
                saveVault(xh);
                Log.i("VV-INFO", "Encrypting and committing with new password");
                return true;
            }catch(Exception e){
                Log.e("VV-ERROR","Vault pwd change failed: " + e.getMessage());
                this.password = oldpass;
                return false;
            }
        }
        Log.e("VV-ERROR", "Password is incorrect");
        return false;
    }

    public boolean deletePassword(String pwdname){
        try {
            VaultXmlHandler xmlHandler = loadVault();
            // The result of this call is not checked, so an unknown name still leads to a save and
            // a return of true.
            xmlHandler.deletePassword(pwdname);
            saveVault(xmlHandler);
        } catch (Exception e) {
            Log.e("VV-ERROR", e.getMessage());
            return false;
        }
        return true;
    }
    public String getLastError(){
        return lastError;
    }
    public PasswordEntry[] listPasswords(){
        try {
            VaultXmlHandler xmlHandler = loadVault();

            return xmlHandler.getPasswords();
        } catch (Exception e) {
            Log.e("VV-ERROR", e.getMessage());
            // Failure is signalled by null rather than an empty array.
            return null;
        }
    }

    /**
     * The given XML replaces the whole vault, encrypted with the current password. XML that
     * doesn't parse leaves the vault as it is and returns false.
     */
    public boolean restoreFromXml(String xmlData) {
        // Get the XML Handler ready
        Log.i("INFO-VV", "Getting the XML handler ready");
        VaultXmlHandler xmlHandler = new VaultXmlHandler();
        // Load XML to string
        Log.i("INFO-VV", "Loading XML File in xmlHandler object");
        if (!xmlHandler.parseXml(xmlData)) {
            return false;
        }
        Log.i("VV-INFO","Attempting to commit the restore file.");
        return (saveVault(xmlHandler));
    }
    public boolean upgradeVaultFormat() {
        VaultXmlHandler xmlHandler;
        try {
            xmlHandler = loadVault();
            Log.i("INFO-VV", "Adding password to XML");
            Log.d("INFO-VV","Checking if Salt File exists");
            VaultFileReader reader = new VaultFileReader(context);
            // A missing salt file marks an older vault. A new salt is stored in Globals and
            // written to disk before saveVault encrypts the vault again.
            if (reader.readSalt() == null) {
                Log.d("DEBUG-VV", "No salt file found, generating..");
                globals.setSalt(CryptoUtil.generateSalt());
                VaultFileWriter writer = new VaultFileWriter(context);
                writer.writeSalt(globals.getSalt());
                saveVault(xmlHandler);
                Log.d("DEBUG-VV", "Upgrade complete!");
            }
            // Also returns true when a salt already exists and nothing is changed.
            return true;
        } catch (Exception e) {
            Log.e("VV-ERROR", e.getMessage());
        }
        return false;
    }
}
