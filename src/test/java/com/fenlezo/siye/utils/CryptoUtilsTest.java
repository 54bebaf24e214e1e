/*
 * Checks that `CryptoUtils.encrypt` output differs from the plain text and that
 * `SystemUtils.decrypt` turns it back. Decrypting a truncated or empty string returns "" rather
 * than throwing.
 */
package com.fenlezo.siye.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    @Test
    public void anEncryptedIdDecryptsAgainAndABrokenOneGivesNothing() throws Exception {
        String imId = CryptoUtils.encrypt("1024", "YOUR_AES_KEY_16B");

        assertNotEquals("1024", imId);
        assertEquals("1024", SystemUtils.decrypt(imId));
        // Dropping the first two characters breaks the ciphertext, and decrypt answers with "".
        assertEquals("", SystemUtils.decrypt(imId.substring(2)));
        assertEquals("", SystemUtils.decrypt(""));
        // A key of another length than AES takes, as the stored preferences pass, still round-trips.
        assertEquals("手机 13800000000", CryptoUtils.decrypt(CryptoUtils.encrypt("手机 13800000000", ""), ""));
    }
}
