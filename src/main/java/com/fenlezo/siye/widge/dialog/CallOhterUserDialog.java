/*
 * Shows a centered, dimmed dialog with a grid of recommended users, a free-text line, a continue
 * button and a close icon. The constructor stores its arguments and shows the dialog at once, so
 * the layout is set and the views are bound before the caller gets the object. Taps on a user's
 * avatar or on the continue button report through the shared IndexedCallback. setNotLike turns the
 * continue button into a plain dismiss control. Grid cells are recycled, each one keeping its
 * ViewHolder in its tag.
 */
package com.fenlezo.siye.widge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.dialog.BaseDialog;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.secretlive.model.ExplainResponse;
import com.fenlezo.siye.other_type.callback.IndexedCallback;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

import java.util.List;

public class CallOhterUserDialog extends BaseDialog{
    /**
     * Read directly by the adapter for every position, and getCount calls size() on it, so it must
     * not be null.
     */
    private final List<ExplainResponse.Explain.RecommendUser> users;
    private final Context context;
    /**
     * Taken from the base class; if it is null, showDialog returns early and no views are bound.
     */
    private final AlertDialog dialog;
    private DrawableCenterTextView continueButton;
    private IndexedCallback callback;
    private final int callType;
    private final String targetId;
    private final String freeText;
    private String tipMessage;
    /**
     * Checked on every continue click. Only setNotLike sets it, and nothing in this class clears
     * it.
     */
    private boolean notLike;

    public void setCallback(IndexedCallback callback) {
        this.callback = callback;
    }



    /**
     * callback stays null until setCallback is called; until then both click paths check for null
     * and do nothing.
     */
    public CallOhterUserDialog(Context context,int callType, String targetId, String text, String tipMessage, List<ExplainResponse.Explain.RecommendUser> users) {
        super(context,false);
        this.context = context;
        this.users = users;
        this.callType = callType;
        this.targetId = targetId;
        this.freeText = text;
        this.tipMessage = tipMessage;
        dialog = super.getDialog();
        showDialog();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    private void showDialog() {
        if (dialog == null) {
            return;
        }
        // The layout is put on the window only after show(). If the window is null, bindViews
        // never runs and continueButton stays null, which setNotLike allows for.
        dialog.show();
        if (dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_call_ohter_user);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.popupAnimation);
        bindViews(window);
    }

    private void bindViews(Window window) {
        GridView gridView = window.findViewById(R.id.gv_datas);
        gridView.setAdapter(new UserAdapter());
        TextView tvFreeTime = (TextView) window.findViewById(R.id.tv_free_user);
        tvFreeTime.setText(freeText);
        continueButton = (DrawableCenterTextView) window.findViewById(R.id.tv_continue_call);
        // There are three outcomes per click. If notLike is set, the dialog is dismissed. If the
        // resume is not verified, a message with one button is shown, and that button opens the
        // member screen. Otherwise the dialog's own callType and targetId go to the callback, but
        // only when a callback is set and targetId is non-empty.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(continueButton, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (!notLike){
                    if (!UserPrefs.isResumeVerified()){
                        CommonDialogs.showMessageWithButton(context, tipMessage, R.string.go_know, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.startMemberActivityForGender(context);
                            }
                        });
                    }else{
                        if(callback!=null&&!TextUtils.isEmpty(targetId))callback.onItem(callType,targetId);
                    }
                }else{
                    if (dialog!=null)dialog.dismiss();
                }
            }
        });

        final View ivCloseWindow = window.findViewById(R.id.iv_close);
        ivCloseWindow.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The button is restyled only if it was bound, but the flag is set either way, so later
     * continue clicks still just dismiss.
     */
    public void setNotLike(){
        if (continueButton!=null){
            continueButton.setTextColor(context.getResources().getColor(R.color.c_66));
            continueButton.setBackgroundResource(R.drawable.gray_bg_round_32);
            continueButton.setText(R.string.not_like);
            // Clearing all four compound drawables leaves only the new text, which the next line
            // centers.
            continueButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            continueButton.setGravity(Gravity.CENTER);
        }
         notLike=true;
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated binding class. One holder is
     * made per inflated cell and kept in that cell's tag.
     */
    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_nickname_vip)
        TextView tv_nickname_vip;
        @BindView(R.id.tv_gold)
        TextView tv_gold;
        @BindView(R.id.iv_gif)
        ImageView iv_gif;
        ViewHolder(View view){
            ButterKnife.bind(this,view);}
    }

    /**
     * Captures one cell's values when the cell is bound, but reads the outer callback only when
     * clicked, so a callback set later is still used.
     */
    private class CallClickListener implements View.OnClickListener {
        private final int callType;
        private final String targetId;

        CallClickListener(int callType, String targetId) {
            this.callType = callType;
            this.targetId = targetId;
        }

        @Override
        public void onClick(View view) {
            if(callback!=null){
                callback.onItem(callType,targetId);
            }
        }
    }

    private class UserAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A cell is inflated only when none is offered for reuse. The gif image is the same
            // for every cell, so it is set once here rather than on each bind.
            if (view == null) {
                view = ViewUtils.inflateLayoutWithParent(context, R.layout.item_call_ohter_user, viewGroup);
                holder = new ViewHolder(view);
                view.setTag(holder);
                holder.iv_gif.setImageResource(R.mipmap.gif_call_other_user);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ImageLoaderUtil.displayImage(holder.iv_img, users.get(i).getAvatarSmall(), context);
            holder.tv_nickname_vip.setText(users.get(i).getNickName());
            VipUtils.setVipDrawable(users.get(i).getVipType(), holder.tv_nickname_vip);
            // Both null and empty prices fall to the else branch. For example, a reused cell that
            // showed "50" for one user is cleared for a user with no price.
            if (!TextUtils.isEmpty(users.get(i).getShowPrice())) {
                holder.tv_gold.setText(users.get(i).getShowPrice());
            } else {
                holder.tv_gold.setText("");
            }
            // A fresh listener on each bind ties a reused cell to the user now at position i,
            // passing getId() as the first argument and getImAccount() as the second.
            holder.iv_img.setOnClickListener(new CallClickListener(users.get(i).getId(), users.get(i).getImAccount()));
            return view;
        }
    }
}
