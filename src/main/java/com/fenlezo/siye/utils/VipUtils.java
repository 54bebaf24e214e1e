/*
 * Shows membership badges and membership prompts. Levels 1 and 2 map to matching badge images, and
 * any other level shows no badge. Prompt text is split by SystemUtils.splitByDoubleHash into a
 * title and content. On confirm, the dialogs open member or resume screens. showDialog reuses one
 * static VipTipDialog while the Context stays the same, but the other builders create a new dialog
 * on every call.
 */
package com.fenlezo.siye.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.AppConstants;
import com.fenlezo.siye.widge.dialog.VipTipDialog;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class VipUtils {
    //设置会员头像标识显示不同级别的会员
    public static void setVipIcon(int vipLevel, ImageView ivVip) {
        // Levels other than 1 and 2, such as 0 or 3, hide the badge with GONE. ivVip must not be
        // null.
        switch (vipLevel) {
            case 1:
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.vip_1);

                break;
            case 2:
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.vip_2);
                break;
            default:
                ivVip.setVisibility(View.GONE);
                break;
        }
    }

    //显示不同级别的会员在昵称右边显示会员标识
    public static void setVipDrawable(int vipLevel, TextView mTvnickName) {
        // The relative drawable setter exists from API 17, so older devices keep whatever
        // drawables the view already had. The badge sits on the end side, which is the right in
        // left-to-right layouts, and 0 clears every side.
        if (Build.VERSION.SDK_INT >= 17) {
            switch (vipLevel) {
                case 1:
                    mTvnickName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.vip_1, 0);
                    break;
                case 2:
                    mTvnickName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.vip_2, 0);
                    break;
                default:
                    mTvnickName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
            }
        }
    }

    //显示不同级别的会员在昵称右边显示小号会员标识
    public static void setVipSmallDrawable(DrawableCenterTextView mTvnickName, int vipLevel) {
        if (Build.VERSION.SDK_INT >= 17) {
            switch (vipLevel) {
                case 1:
                    mTvnickName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.vip_1_small, 0);
                    break;
                case 2:
                    mTvnickName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.vip_2_small, 0);
                    break;
                default:
                    mTvnickName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
            }
        }
    }


    /**
     * Shared by all showDialog calls. It holds the Context it was built with until a call with
     * another Context replaces it.
     */
    static private VipTipDialog dialog;

    public static VipTipDialog showDialog(final Context context, String title, String content, boolean cancel) {

        // A new dialog is built only on the first call or for a different Context, so cancel takes
        // effect only then. With the same Context, the earlier cancel setting stays.
        if (dialog == null || context != dialog.getContext()) {
            dialog = new VipTipDialog(context, cancel);
        }

        // A dialog that is already showing keeps its current text, but the confirm listener below
        // is replaced on every call anyway.
        if (!dialog.getDialog().isShowing()) {
            dialog.showText(title, content);
        }
        dialog.setConfirmListener(new VipTipDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Navigator.startMemberActivityForGender(context);
            }
        });

        return dialog;
    }

    public static void showDialogWithClick(final Context context, String title, String content, boolean cancel, final View.OnClickListener listener) {

        // A new dialog is built per call. On confirm the listener runs first, with a null View,
        // and then the member screen opens.
        VipTipDialog dialog = new VipTipDialog(context, cancel);
        dialog.showText(title, content);
        dialog.setConfirmListener(new VipTipDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onClick(null);
                }
                Navigator.startMemberActivityForGender(context);
            }
        });
    }

    /**
     * Shows the image above the text. Confirm opens the love-explain screen for resume.
     */
    private static void showResumeDialog(final Context context, String title, String content, int image, final Resume resume) {

        VipTipDialog dialog = new VipTipDialog(context);
        dialog.showWithImage(image, title, content);
        dialog.setConfirmListener(new VipTipDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Navigator.startLoveExplainActivity(context, resume);
            }
        });
    }

    public static void showTip(Context context, String string) {


        // When splitByDoubleHash returns an array, its first element is the title and its last is
        // the content. A three-part result drops the middle part, and a one-part result shows the
        // same text twice. A null result shows the whole string as the title with empty content.
        if (SystemUtils.splitByDoubleHash(string) != null) {
            final String[] splitResult = SystemUtils.splitByDoubleHash(string);
            showDialog(context, splitResult[0], splitResult[splitResult.length - 1], false);
        } else {
            showDialog(context, string, "", false);
        }
    }

    public static void showResumeTip(Context context, String string, int image, Resume resume) {

        if (SystemUtils.splitByDoubleHash(string) != null) {
            final String[] splitResult = SystemUtils.splitByDoubleHash(string);
            showResumeDialog(context, splitResult[0], splitResult[splitResult.length - 1], image, resume);
        } else {
            showResumeDialog(context, string, "", image, resume);
        }
    }


    /**
     * The cancel flag reaches the dialog only when showDialog builds a new one.
     */
    public static void showTipWithFlag(Context context, String string, boolean cancel) {
        if (SystemUtils.splitByDoubleHash(string) != null) {
            final String[] splitResult = SystemUtils.splitByDoubleHash(string);
            showDialog(context, splitResult[0], splitResult[splitResult.length - 1], cancel);
        } else {
            showDialog(context, string, "", cancel);
        }
    }

    /**
     * Confirm opens the member screen carrying resume, instead of the gender-based screen the
     * other prompts use.
     */
    public static void showResumeDialogForUser(Context context, String title, String content, final Resume resume) {
        VipTipDialog dialog = new VipTipDialog(context);
        dialog.showText(title, content);
        dialog.setConfirmListener(new VipTipDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Navigator.startMemberActivityWithResume(context, resume);
            }

        });
    }

    /**
     * The content comes from the VIP_POPUP_CENTENT preference and falls back to the fun_vip_tip
     * string when that is unset.
     */
    public static void showVipTip(Context context) {
        //开通会员的弹框
        VipUtils.showDialog(context, context.getResources().getString(R.string.fun_vip_tip_msg), SharedPrefUtils.getString(context, AppConstants.VIP_POPUP_CENTENT, context.getResources().getString(R.string.fun_vip_tip)), false);
    }
    /**
     * Same prompt as showVipTip, but it returns the shared dialog to the caller.
     */
    public static VipTipDialog createVipDialog(Context context) {
        //开通会员的弹框
        return VipUtils.showDialog(context, context.getResources().getString(R.string.fun_vip_tip_msg), SharedPrefUtils.getString(context, AppConstants.VIP_POPUP_CENTENT, context.getResources().getString(R.string.fun_vip_tip)), false);
    }

    public static void showHighVipTip(Context context) {
        //开通高级会员的弹框
        VipUtils.showDialog(context, context.getResources().getString(R.string.fun_high_vip_tip), SharedPrefUtils.getString(context, AppConstants.VIP_POPUP_CENTENT, context.getResources().getString(R.string.fun_vip_tip)), false);
    }

    /**
     * Returns true only when a prompt was shown. A type-one user whose resume is not verified gets
     * the high-level prompt. Any other user whose resume is pending gets the basic one. Otherwise
     * nothing is shown and the method returns false.
     */
    public static boolean checkVipTip(Context context) {
        boolean isTip = true;
        if (UserPrefs.isUserTypeOne() && !UserPrefs.isResumeVerified()) {
            VipUtils.showHighVipTip(context);
        } else if (!UserPrefs.isUserTypeOne() && UserPrefs.isResumePending()) {
            VipUtils.showVipTip(context);
        } else {
            isTip = false;
        }
        return isTip;
    }

    /**
     * The wrapper only checks listener for null. The listener gets a null View because
     * showDialogWithClick passes null.
     */
    public static void showVipDialog(Context context, String string, final View.OnClickListener listener) {
        showDialogWithClick(context, context.getResources().getString(R.string.fun_vip_tip_msg), string, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
