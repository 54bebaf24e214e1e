/*
 * Produces a lowercase hex digest string by running the input through MessageDigest, then
 * digesting the hex text of that first result again; any failure in the digest step yields null.
 */
package com.fenlezo.siye.utils;

import java.security.MessageDigest;

public class HashUtil {

     public static String hash(String valuekey){
        String hex = hashHex(""+hashHex("" + valuekey + "")+ "");
        return hex;
    }
    private static String hashHex(String src) {
        // A null input is treated as an empty string.
        if (src == null) {
            src = "";
        }

        char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            byte[] b = src.getBytes();
            MessageDigest md = MessageDigest.getInstance("");
            md.update(b);
            byte[] bb = md.digest();
            char[] str = new char[bb.length * 2];
            int k = 0;
            byte[] digestBytes = bb;
            int j = bb.length;
            for (int i = 0; i < j; i++) {
                byte byte0 = digestBytes[i];
                int highIndex = (k++);
                // The byte is sign-extended to int before the shift, so & 0xF keeps only the high
                // nibble: for byte 0xAF (-81) this gives index 10, 'a', and the low line gives 15,
                // 'f', producing "af".
                str[highIndex] = HEX_DIGITS[(byte0 >>> 4 & 0xF)];
                int lowIndex = (k++);
                str[lowIndex] = HEX_DIGITS[(byte0 & 0xF)];
            }
            return new String(str);
        } catch (Exception e) {
        }
        return null;
    }
}
