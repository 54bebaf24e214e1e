/*
 * Builds a popup in code: a white vertical panel holding a check box that starts checked and a
 * colored send button. Listeners of either interface attach through the overloaded
 * setSendSelectInviteListener. Each call replaces the click handlers on both views, so only the
 * listener attached last receives clicks. showAtBottom drops the popup below an anchor view.
 */
package com.fenlezo.siye.widge.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The invite radar: a popup under its anchor with an "auto greet" check box and a button that
 * sends the video-chat invitation.
 */
public class RadarPopupWindow extends PopupWindow {

    private final CheckBox autoGreetBox;
    private final TextView sendButton;

    public interface InviteSelectListener {
        void onInviteClick(TextView tv);

        void onCheckBoxClick(CheckBox checkBox);
    }

    public interface SendSelectInviteListener {
        void onSendInvite(TextView textView);

        void onAutoGreetChecked(CheckBox checkBox);
    }

    public RadarPopupWindow(Context context) {
        super(context);
        // 12 dp in pixels. It pads the panel, and scaled versions of it pad the button.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        autoGreetBox = new CheckBox(context);
        autoGreetBox.setText("同时发送打招呼");
        autoGreetBox.setChecked(true);
        autoGreetBox.setTextColor(Color.parseColor("#666666"));
        content.addView(autoGreetBox);

        sendButton = new TextView(context);
        sendButton.setText("发送视频邀请");
        sendButton.setTextColor(Color.WHITE);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setBackgroundColor(Color.parseColor("#249ffd"));
        // Side padding is twice the base and top and bottom padding is half of it, so with 12 dp
        // that is 24 dp and 6 dp.
        sendButton.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        content.addView(sendButton);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets a touch
        // outside the popup or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Both handlers hold on to the listener, and calling either overload later replaces them. Each
     * click passes its own view, so the listener can read the check box state.
     */
    public void setSendSelectInviteListener(final InviteSelectListener listener) {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInviteClick(sendButton);
            }
        });
        autoGreetBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCheckBoxClick(autoGreetBox);
            }
        });
    }

    public void setSendSelectInviteListener(final SendSelectInviteListener listener) {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendInvite(sendButton);
            }
        });
        autoGreetBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A check box toggles before its click listener runs, so isChecked already gives
                // the new state here.
                listener.onAutoGreetChecked(autoGreetBox);
            }
        });
    }

    /**
     * Shows the popup just below the anchor.
     */
    public void showAtBottom(View anchor) {
        showAsDropDown(anchor);
    }
}
