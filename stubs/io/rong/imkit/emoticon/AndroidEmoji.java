// Stand-in for RongCloud IMKit's AndroidEmoji (the SDK is not served by any registry).
package io.rong.imkit.emoticon;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji as plain Unicode text: the system font draws them, so ensure() returns its input as it is.
 */
public class AndroidEmoji {
    private static final int[] CODES = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F618, 0x1F61C, 0x1F60E, 0x1F60F, 0x1F612, 0x1F614, 0x1F622, 0x1F62D, 0x1F621,
            0x1F631, 0x1F633, 0x1F634, 0x1F637, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F44C,
            0x2764, 0x1F494, 0x1F339, 0x1F381, 0x1F389, 0x1F382, 0x2615, 0x1F37A, 0x1F31E, 0x1F319};

    public static CharSequence ensure(CharSequence input) {
        return input;
    }

    public static List<String> getEmojiList() {
        List<String> list = new ArrayList<>();
        for (int code : CODES) list.add(new String(Character.toChars(code)));
        return list;
    }
}
