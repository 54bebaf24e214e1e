package com.fenlezo.lib.util;

/**
 * Reads the number out of a height label, e.g. "170cm" gives "170".
 */
public class HeightParser {

    /**
     * Returns the first run of digits in the label, or "" when there is none.
     */
    public static String getNumber(String label) {
        if (label == null) return "";
        int start = 0;
        while (start < label.length() && !Character.isDigit(label.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < label.length() && Character.isDigit(label.charAt(end))) {
            end++;
        }
        return label.substring(start, end);
    }

    public static String extractNumber(String label) {
        return getNumber(label);
    }
}
