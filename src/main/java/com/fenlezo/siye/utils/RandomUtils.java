/*
 * Builds a 20-character random string from digits and ASCII letters using java.util.Random.
 */
package com.fenlezo.siye.utils;

import java.util.Random;

public class RandomUtils {

    private static int charCount = 20;// 长度

    public static String randomAlphanumeric() {
        // 72 characters in all: the ten digits appear twice, so each digit is drawn with chance
        // 2/72 and each letter with 1/72.
        String strChar="1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuilder s=new StringBuilder();
        for(int i=0;i<charCount ;i++)
        {
            s.append(strChar.charAt(random.nextInt(strChar.length())));
        }

        return s.toString();
    }
}
