/*
 * Encrypts and decrypts text with AES-GCM. The public encrypt and decrypt choose a format by
 * whether VaultFileReader finds a salt, and they read it on every call. The uuid overloads skip
 * that lookup and use the uuid as the salt. seal and open do the cipher work with a random 12-byte
 * iv and a 128-bit tag. Keys come from legacyKey or deriveKey. Exceptions are caught and returned
 * as null.
 */
package crypto;

import android.content.Context;

import app.vault.store.VaultFileReader;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption of the vault, its entries and its backups. GCM authenticates, so a wrong
 * password never decrypts: every decrypt returns null on any failure.
 *
 * Salted form (once the vault's salt file exists): base64(iv) + "|" + base64(ciphertext), the key
 * derived from the password and the salt with PBKDF2. With a uuid, the uuid is the salt and leads
 * the text: uuid + "|" + the salted form.
 * Legacy form (no salt file yet): one base64 blob of iv and ciphertext, the key being the SHA-256
 * of the password alone.
 */
public abstract class CryptoUtil {
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    /**
     * PBKDF2 runs for this many rounds, and deriveKey asks for a 256-bit key.
     */
    private static final int ITERATIONS = 10000;
    /**
     * One shared generator supplies both the ivs and the salts.
     */
    private static final SecureRandom random = new SecureRandom();

    public static String encrypt(String plain, String password, Context context) {
        // The salt text is used as UTF-8 bytes in deriveKey; it is not base64-decoded.
        String salt = new VaultFileReader(context).readSalt();
        if (salt == null) {
            return encryptLegacy(plain, password);
        }
        return encryptSalted(plain, password, salt);
    }

    /**
     * The context is not used. The uuid becomes the PBKDF2 salt. An encryption failure returns
     * null without the prefix.
     */
    public static String encrypt(String plain, String password, Context context, String uuid) {
        String encrypted = encryptSalted(plain, password, uuid);
        return encrypted == null ? null : uuid + "|" + encrypted;
    }

    public static String decrypt(String data, String password, Context context) {
        if (data == null) {
            return null;
        }
        String salt = new VaultFileReader(context).readSalt();
        // A base64 blob never contains "|", so data without one is read as legacy even when a salt
        // exists.
        if (salt == null || !data.contains("|")) {
            return decryptLegacy(data, password);
        }
        return decryptSalted(data, password, salt);
    }

    /**
     * The uuid prefix must be removed first. decryptSalted treats parts[0] as the iv and parts[1]
     * as the ciphertext.
     */
    public static String decrypt(String data, String password, Context context, String uuid) {
        return decryptSalted(data, password, uuid);
    }

    public static String decryptLegacy(String data, String password) {
        try {
            // The first 12 bytes are the iv and the rest is ciphertext plus tag. A blob shorter
            // than 12 bytes throws, and the method returns null.
            byte[] blob = Base64.getDecoder().decode(data);
            return open(legacyKey(password), Arrays.copyOfRange(blob, 0, IV_LENGTH), Arrays.copyOfRange(blob, IV_LENGTH, blob.length));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Behaves exactly like decrypt.
     */
    public static String decryptVault(String data, String password, Context context) {
        return decrypt(data, password, context);
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 16 random bytes encode to a 24-character base64 string.
     */
    public static String generateSalt() {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        return Base64.getEncoder().encodeToString(salt);
    }

    private static String encryptLegacy(String plain, String password) {
        try {
            byte[][] sealed = seal(plain, legacyKey(password));
            // copyOf grows the iv array to the full length, and the ciphertext goes after it. For
            // example, 5 bytes of text give a 21-byte ciphertext and a 33-byte blob.
            byte[] blob = Arrays.copyOf(sealed[0], IV_LENGTH + sealed[1].length);
            System.arraycopy(sealed[1], 0, blob, IV_LENGTH, sealed[1].length);
            return Base64.getEncoder().encodeToString(blob);
        } catch (Exception e) {
            return null;
        }
    }

    private static String encryptSalted(String plain, String password, String salt) {
        try {
            byte[][] sealed = seal(plain, deriveKey(password, salt));
            return Base64.getEncoder().encodeToString(sealed[0]) + "|" + Base64.getEncoder().encodeToString(sealed[1]);
        } catch (Exception e) {
            return null;
        }
    }

    private static String decryptSalted(String data, String password, String salt) {
        try {
            // The pipe is escaped because split takes a regex. A missing second part throws, and
            // the method returns null.
            String[] parts = data.split("\\|");
            return open(deriveKey(password, salt), Base64.getDecoder().decode(parts[0]), Base64.getDecoder().decode(parts[1]));
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] legacyKey(String password) throws Exception {
        // SHA-256 gives 32 bytes, which makes an AES-256 key.
        return MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] deriveKey(String password, String salt) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), ITERATIONS, 256);
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
    }

    /** Returns the fresh iv and the ciphertext. */
    private static byte[][] seal(String plain, byte[] key) throws Exception {
        // A fresh iv is needed for each call, because reusing an iv under the same GCM key breaks
        // GCM.
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        // doFinal appends the 16-byte tag to the ciphertext.
        return new byte[][] { iv, cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)) };
    }

    private static String open(byte[] key, byte[] iv, byte[] cipherText) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A wrong key or altered data makes doFinal throw AEADBadTagException, which the callers
        // turn into null.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
    }
}
