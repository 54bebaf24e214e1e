package com.fenlezo.lib.widge.dialog;

import android.content.Context;

/**
 * A tip: the message and one button that closes it.
 */
public class TipDialog {

    public static void show(Context context, String message, int buttonTextRes) {
        DialogFactory.showMessageOk(context, message, buttonTextRes);
    }
}
