/*
 * Supplies one of two buttons for the Rong IM chat input bar, chosen by the type given to the
 * constructor: sending a gift or sending a greeting. The type picks the icon and the title, and on
 * click either opens a gift dialog for the conversation's target or sends one greeting through
 * GreetSendPresenter. A flag kept on the instance stops a second greeting from being sent until
 * the presenter calls back onFinish.
 */
package com.fenlezo.siye.im.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.tips.CustomerServiceConstants;
import com.fenlezo.siye.modules.gift.dialog.GiftDialog;
import com.fenlezo.siye.modules.main.a.GreetSendPresenter;
import com.fenlezo.siye.modules.main.bean.GoldBeanResult;
import com.fenlezo.siye.utils.SystemUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import java.util.ArrayList;
import java.util.List;

public class ChatPluginModule implements IPluginModule {

    /**
     * Values accepted for type; any other value gets the greet icon and title, and its clicks do
     * nothing because the switch has no matching case.
     */
    public static final int GIVE_GIFT = 1;
    public static final int GREET = 2;

    private int type;
    private boolean isSendGreet = false;//是否正在发送打招呼  给发送按钮添加防抖动

    public ChatPluginModule(int type) {
        this.type = type;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        // Only GIVE_GIFT gets the gift icon; every other type falls through to the greet icon, and
        // obtainTitle below follows the same rule.
        if (type == GIVE_GIFT) {
            return context.getResources().getDrawable(R.mipmap.give_gift_chat);
        }
        return context.getResources().getDrawable(R.mipmap.greet_chat);
    }

    @Override
    public String obtainTitle(Context context) {
        if (type == GIVE_GIFT) {
            return context.getString(R.string.send_gift);
        }
        return context.getString(R.string.greet_chat);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        LogUtils.log(currentFragment + "\n" + extension + "\n" + extension.getPluginModules());
        switch (type) {
            case GIVE_GIFT:
                // The gift branch needs a Context for the toast or the dialog, so it does nothing
                // without a fragment that still has one.
                if (currentFragment == null || currentFragment.getContext() == null) {
                    return;
                }
                // Targets whose id starts with the customer service prefix are shown a toast and
                // never get the gift dialog.
                if (extension.getTargetId().startsWith(CustomerServiceConstants.PREFIX)) {
                    ViewUtils.showToastRes(currentFragment.getContext(), R.string.gift_toast);
                } else {
                    new GiftDialog(currentFragment.getContext(), extension.getTargetId(), "", 0, 0, null).show();
                }
                break;
            case GREET:
                // A tap while the earlier greeting is still pending is ignored.
                if (isSendGreet) {
                    return;
                }
                List<String> greetAccountLists = new ArrayList<>();
                // batchGreetSend takes a list of accounts, so the decrypted target id is wrapped
                // as a one-element list.
                greetAccountLists.add(String.valueOf(SystemUtils.decrypt(extension.getTargetId())));
                // The flag is set before the request starts and is cleared only in onFinish below;
                // the result callback leaves it as it is.
                isSendGreet = true;
                GreetSendPresenter greetSendPresenter = new GreetSendPresenter();
                greetSendPresenter.batchGreetSend(currentFragment.getContext(), greetAccountLists, false, new GreetSendPresenter.BatchGreetCallback() {

                    @Override
                    public void batchGreetResult(GoldBeanResult.GoldBeanInfo goldBeanData) {
                    }

                    @Override
                    public void onFinish() {
                        isSendGreet = false;
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results coming back to this plugin are only logged and not acted on.
        LogUtils.log(requestCode + "\n" + resultCode + "\n" + data + "\n" + (data == null ? null : data.getData()));
    }

}
