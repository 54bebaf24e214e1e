package com.fenlezo.siye.base.callback;

/**
 * The height picker's choices: "145cm以下", 145cm to 200cm, "200cm以上".
 */
public class HeightOptions {

    public static final String[] HEIGHTS = build();

    private static String[] build() {
        String[] heights = new String[58];
        heights[0] = "145cm以下";
        for (int i = 145; i <= 200; i++) {
            heights[i - 144] = i + "cm";
        }
        heights[57] = "200cm以上";
        return heights;
    }
}
