package com.fenlezo.siye.modules.login_regist.dialog;

/**
 * Common part of the dialog listeners: the user closed the dialog without a choice.
 */
public interface BaseListener {
    void onCancel();
}
