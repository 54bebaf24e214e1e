/*
 * Adds a notice bar under the RongIM chat view and never shows it together with the input
 * extension. Two flags drive this. forbidVisible is set through setForbidVisible and is false for
 * a customer-service chat. extensionVisible is the last value asked of setRongExtensionVisible.
 * The extension shows only when the first flag is false and the second is true. setChatKefu has to
 * come before setForbidVisible, because isChatKefu is read only when the notice state is worked
 * out.
 */
package com.fenlezo.siye.im.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.ResultInfo;
import com.fenlezo.siye.utils.SharedPrefUtils;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * Chat fragment of ConversationActivity. While the user may not send (banned for a time, or
 * video authentication required), a notice takes the place of the input bar. Customer-service
 * chats are never blocked.
 */
public class ConversationFragmentEx extends ConversationFragment {

    private Context mContext;
    private boolean isChatKefu;
    private boolean forbidVisible;
    /**
     * Starts true so the extension shows until someone asks for it to be hidden.
     */
    private boolean extensionVisible = true;
    private TextView forbidView;

    public void setmContext(Context context) {
        this.mContext = context;
    }

    public void setChatKefu(boolean chatKefu) {
        this.isChatKefu = chatKefu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        forbidView = new TextView(getActivity());
        forbidView.setGravity(Gravity.CENTER);
        forbidView.setTextColor(Color.parseColor("#999999"));
        forbidView.setBackgroundColor(Color.WHITE);
        forbidView.setPadding(padding, padding, padding, padding);
        root.addView(forbidView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sets text, visibility and the extension together for whatever flag was stored before the
        // view existed.
        setForbidVisible(forbidVisible);
        return root;
    }

    /**
     * Shows the stored video-authentication message when there is one, else the banned notice.
     */
    public void setForbidVisible(boolean visible) {
        forbidVisible = visible && !isChatKefu;
        // Calls made before onCreateView only store the flag; onCreateView applies it once the
        // notice view exists.
        if (forbidView == null) {
            return;
        }
        if (forbidVisible) {
            // mContext is preferred; the activity is used when setmContext was not called.
            ResultInfo info = SharedPrefUtils.getUserInfo(mContext != null ? mContext : getActivity());
            // Only a stored result with code 200258 and a non-empty message replaces the default
            // banned text.
            if (info != null && info.getCode() == 200258 && !TextUtils.isEmpty(info.getMsg())) {
                forbidView.setText(info.getMsg());
            } else {
                forbidView.setText(R.string.forbid_words_toast);
            }
        }
        forbidView.setVisibility(forbidVisible ? View.VISIBLE : View.GONE);
        super.setRongExtensionVisible(extensionVisible && !forbidVisible);
    }

    @Override
    public void setRongExtensionVisible(boolean visible) {
        extensionVisible = visible;
        // Remembers the request so it is restored once the notice is lifted, but keeps the
        // extension hidden while the notice shows.
        super.setRongExtensionVisible(visible && !forbidVisible);
    }
}
