/*
 * Robolectric tests of CryptoUtil's text forms, with the app context supplying the stored salt.
 * With no salt, encrypt gives legacy text without a bar; after VaultFileWriter writes a salt it
 * gives two bar-separated parts; the UUID form starts with its UUID and a bar. In each form a
 * wrong password makes decrypt return null, as do a replaced salt and a different UUID.
 */
package com.torrotia.apps.vaultage;

import static com.torrotia.apps.vaultage.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.vault.store.VaultFileWriter;
import crypto.CryptoUtil;

/** The crypto rules: wrong passwords never decrypt, and each form reads back as written. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    @Test
    public void withoutSaltTheLegacyFormIsWrittenAndRead() {
        String data = CryptoUtil.encrypt("secret", "pw", app());
        assertFalse(data.contains("|"));
        assertEquals("secret", CryptoUtil.decryptLegacy(data, "pw"));
        assertEquals("secret", CryptoUtil.decrypt(data, "pw", app()));
        assertNull(CryptoUtil.decrypt(data, "wrong", app()));
        assertNull(CryptoUtil.decryptLegacy(data, "wrong"));
    }

    @Test
    public void withSaltTheSaltedFormNeedsPasswordAndSalt() {
        String legacy = CryptoUtil.encrypt("old", "pw", app());
        // From here encrypt uses the salt read through the context, giving the two-part form.
        new VaultFileWriter(app()).writeSalt(CryptoUtil.generateSalt());
        String data = CryptoUtil.encrypt("secret", "pw", app());
        assertEquals(2, data.split("\\|").length);
        assertEquals("secret", CryptoUtil.decrypt(data, "pw", app()));
        assertNull(CryptoUtil.decrypt(data, "wrong", app()));
        // Text written before the salt existed still reads.
        assertEquals("old", CryptoUtil.decrypt(legacy, "pw", app()));

        // Replacing the salt leaves earlier salted text unreadable under the right password, so
        // the salt stored with the vault must not change while data encrypted with it is kept.
        new VaultFileWriter(app()).writeSalt(CryptoUtil.generateSalt());
        assertNull(CryptoUtil.decrypt(data, "pw", app()));
    }

    @Test
    public void uuidFormLeadsWithItsUuid() {
        String uuid = CryptoUtil.generateUuid();
        String data = CryptoUtil.encrypt("<passwords/>", "backup", app(), uuid);
        assertTrue(data.startsWith(uuid + "|"));
        // decrypt takes the text after the UUID and the bar, with the UUID passed on its own.
        String rest = data.substring(uuid.length() + 1);
        assertEquals("<passwords/>", CryptoUtil.decrypt(rest, "backup", app(), uuid));
        assertNull(CryptoUtil.decrypt(rest, "wrong", app(), uuid));
        assertNull(CryptoUtil.decrypt(rest, "backup", app(), CryptoUtil.generateUuid()));
    }
}
