/*
 * Decides which server error codes the app handles itself. Re-login codes show a toast, open the
 * guide and finish the activity. Codes 900000 to 901000 show dialogs or log out, and 200144 and
 * 200145 show InfoShow.blackDialog. isErrorHandled returns true for these and false for any other
 * code.
 */
package com.fenlezo.siye.net;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fenlezo.lib.net.ErrorChecker;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.Navigator;

import java.util.Timer;
import java.util.TimerTask;

public class ErrorCodeHandler implements ErrorChecker {
    /**
     * Static, so all handlers share it: a 900001 that arrives within 2000 ms of the last one
     * handled is ignored, and a Timer thread clears the flag.
     */
    private static boolean handlingKick = false;//2秒内只处理一次

    private Context context;

    public ErrorCodeHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean isErrorHandled(int errcode, String errmsg) {
        boolean result = true;
        if (errcode == 200098 || errcode == 200097) {//需要重新登录
            logoutAndFinish(errmsg);
        } else if (errcode >= 900000 && errcode <= 901000) {
            // 错误码范围（900000 - 901000）
            if (errcode == 900001) {
                // A repeat 900001 inside that window still returns true, without a logout.
                if (!handlingKick) {
                    handlingKick = true;
                    logoutAndFinish(errmsg);
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handlingKick = false;
                        }
                    }, 2000);
                }
            } else if (errcode == 900000 || errcode == 900002) {
                // Codes 900000 and 900002, and any unlisted code up to 901000 such as 900500, get
                // the same message dialog with a confirm button.
                DialogFactory.showMessageWithCancelText(context, errmsg, context.getString(R.string.sure));
            } else if (errcode == 900003 || errcode == 900004 || errcode == 900005) {
                DialogFactory.showSingleOk(context, errmsg, context.getString(R.string.ok_know), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The OK button finishes the current screen unless it is MainActivity;
                        // context is cast to Activity here.
                        if (!(context instanceof MainActivity)) {
                            ((Activity) context).finish();
                        }
                    }
                });
            } else {
                //其他错误码默认处理
                DialogFactory.showMessageWithCancelText(context, errmsg, context.getString(R.string.sure));
            }
        } else if (errcode == 200144 || errcode == 200145) {
            InfoShow.blackDialog(context, errmsg, true);
        } else {
            result = false;
        }
        return result;
    }


    /**
     * context must be an Activity, or the cast throws ClassCastException after the logout
     * navigation has run.
     */
    public void logoutAndFinish(String msg) {
        ToastUtils.show(context, msg);
        Navigator.logoutAndOpenGuide(context);
        ((Activity) context).finish();
    }
}
