/*
 * Encrypts and decrypts strings with AES and carries the cipher bytes as hex text. encrypt passes
 * the content's UTF-8 bytes through keySpec and the cipher, then through toHex; decrypt runs the
 * same steps in reverse, through fromHex and UTF-8 decoding. Each call builds its own Cipher, so
 * calls share no state.
 */
package com.fenlezo.siye.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the UTF-8 bytes of the caller's key; the cipher text is lowercase
 * hex. A key that is not 16, 24 or 32 bytes long is zero-padded (or cut) to 16 bytes.
 */
public class CryptoUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        // Each cipher byte becomes two hex characters, and PKCS5 padding fills the last block, so
        // a 5-byte content gives one 16-byte block and 32 characters.
        return toHex(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Gives "" for empty content.
     */
    public static String decrypt(String content, String key) throws Exception {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        return new String(cipher.doFinal(fromHex(content)), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keySpec(String key) {
        byte[] bytes = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            // Arrays.copyOf adds zero bytes or cuts the key, so a 5-byte key gets 11 zero bytes
            // and a 20-byte key keeps only its first 16.
            bytes = Arrays.copyOf(bytes, 16);
        }
        return new SecretKeySpec(bytes, "AES");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        // Two characters make one byte, so an odd last character is dropped and a pair that is not
        // hex throws NumberFormatException; "ff" parses to 255 and the cast gives -1.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
