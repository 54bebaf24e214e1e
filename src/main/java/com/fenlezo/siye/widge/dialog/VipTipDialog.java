/*
 * Shows a VIP tip dialog in one of three forms on the dialog_vip_tip layout: image with text,
 * image with text and a custom button label, or text only. Each show method sets the content after
 * dialog.show(), binds the views for that form and then attaches the click handlers, so the close
 * and confirm button fields exist only after a show call. Both buttons dismiss the dialog, notify
 * whichever of ConfirmListener and TipActionListener are set, and can finish the host Activity.
 */
package com.fenlezo.siye.widge.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.base.dialog.BaseDialog;

/**
 * VIP提示弹框
 */
public class VipTipDialog extends BaseDialog implements View.OnClickListener {
    private AlertDialog dialog;
    private Context context;
    private TextView descText;
    private ImageView closeButton;
    private Button confirmButton;
    private ConfirmListener listener;
    /**
     * Optional second listener that hears both confirm and close, unlike ConfirmListener, which
     * hears only confirm.
     */
    private TipActionListener filterDialog;
    private ImageView imageBg;
    private TextView attentionText;
    /**
     * When true, both buttons also finish the context, which must then be an Activity because it
     * is cast without a check.
     */
    private boolean finishOnClose;

    public VipTipDialog(Context context) {
        super(context);
        this.context = context;
        dialog = super.getDialog();
    }

    public VipTipDialog(Context context, boolean finishOnClose) {
        super(context);
        this.context = context;
        this.finishOnClose = finishOnClose;
        dialog = super.getDialog();
    }

    /**
     * The cancelable flag goes to BaseDialog and also becomes finishOnClose, so a cancelable
     * dialog made here finishes its Activity after either button.
     */
    public VipTipDialog(boolean cancelable, Context context) {
        super(context, cancelable);
        this.context = context;
        this.finishOnClose = cancelable;
        dialog = super.getDialog();
    }

    public void showWithImage(int imageId, String desc, String attention) {
        if (dialog != null) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setContentView(R.layout.dialog_vip_tip);
                window.setGravity(Gravity.CENTER_VERTICAL);
                bindImageTip(window, imageId, desc, attention);
                bindListeners();
            }
        }
    }



    public void showWithImageAndButton(int imageId, String desc, String attention, String buttonText) {
        if (dialog != null) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setContentView(R.layout.dialog_vip_tip);
                window.setGravity(Gravity.CENTER_VERTICAL);
                bindImageButtonTip(window, imageId, desc, attention, buttonText);
                bindListeners();
            }
        }
    }

    public void showText(String desc, String attention) {
        if (dialog != null) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setContentView(R.layout.dialog_vip_tip);
                window.setGravity(Gravity.CENTER_VERTICAL);
                bindTextTip(window, desc, attention);
                bindListeners();
            }
        }
    }

    /**
     * The attention text is parsed as HTML and revealed only when non-empty; an empty desc keeps
     * the layout's default text.
     */
    private void bindImageTip(Window window, int imageId, String desc, String attention) {
        closeButton = (ImageView) window.findViewById(R.id.iv_close);
        confirmButton = (Button) window.findViewById(R.id.btn_go_know);
        descText = (TextView) window.findViewById(R.id.tv_desc_cause);
        if (!TextUtils.isEmpty(attention)) {
            attentionText = (TextView) window.findViewById(R.id.tv_attention);
            attentionText.setVisibility(View.VISIBLE);
            attentionText.setText(Html.fromHtml(attention));
        }
        imageBg = (ImageView) window.findViewById(R.id.iv_img_bg);
        imageBg.setImageResource(imageId);
        if (!TextUtils.isEmpty(desc)) {
            descText.setText(desc);
        }
    }

    /**
     * Same as bindImageTip, and it also replaces the confirm label when buttonText is non-empty.
     */
    private void bindImageButtonTip(Window window, int imageId, String desc, String attention, String buttonText) {
        closeButton = (ImageView) window.findViewById(R.id.iv_close);
        confirmButton = (Button) window.findViewById(R.id.btn_go_know);
        descText = (TextView) window.findViewById(R.id.tv_desc_cause);
        if (!TextUtils.isEmpty(attention)) {
            attentionText = (TextView) window.findViewById(R.id.tv_attention);
            attentionText.setVisibility(View.VISIBLE);
            attentionText.setText(Html.fromHtml(attention));
        }
        imageBg = (ImageView) window.findViewById(R.id.iv_img_bg);
        imageBg.setImageResource(imageId);
        if (!TextUtils.isEmpty(desc)) {
            descText.setText(desc);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
    }

    /**
     * Text-only form: the image view is left as the layout defines it.
     */
    private void bindTextTip(Window window, String desc, String attention) {
        closeButton = (ImageView) window.findViewById(R.id.iv_close);
        confirmButton = (Button) window.findViewById(R.id.btn_go_know);
        descText = (TextView) window.findViewById(R.id.tv_desc_cause);
        if (!TextUtils.isEmpty(attention)) {
            attentionText = (TextView) window.findViewById(R.id.tv_attention);
            attentionText.setVisibility(View.VISIBLE);
            attentionText.setText(Html.fromHtml(attention));
        }
        if (!TextUtils.isEmpty(desc)) {
            descText.setText(desc);
        }
    }


    @Override
    public void onClick(View view) {
        // The tapped button is disabled first and never re-enabled, so repeated taps cannot notify
        // twice before the dismiss.
        view.setEnabled(false);
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                if (filterDialog != null) {
                    filterDialog.onClose();
                }
                if (finishOnClose) {
                    ((Activity)context).finish();
                }
                break;
            // Confirm notifies ConfirmListener before TipActionListener and then dismisses; close
            // dismisses first and then notifies.
            case R.id.btn_go_know:
                if (listener != null) {
                    listener.onConfirm();
                }
                if (filterDialog != null) {
                    filterDialog.onConfirm();
                }
                dismiss();
                if (finishOnClose) {
                    ((Activity)context).finish();
                }
                break;
        }
    }

    public void setFiltrateDialog(TipActionListener filterDialog) {
        this.filterDialog = filterDialog;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // Needs one of the bind methods to have run first, since both button fields are null until
        // then.
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Context getContext() {
        return context;
    }

    public interface TipActionListener {
        void onConfirm();

        void onClose();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
