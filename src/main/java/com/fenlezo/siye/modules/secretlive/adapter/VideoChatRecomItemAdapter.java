/*
 * Binds recommended users into rows showing an avatar, name, grade, an age, height and job line, a
 * tag or signature, an online-state label, a gold balance and a VIP icon. The whole row is the tap
 * target. A tap passes a class-wide one-second throttle and InfoShow.dealInfoDialog before the
 * detail screen opens. setShowLastLine controls whether the final data row keeps its divider.
 */
package com.fenlezo.siye.modules.secretlive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlezo.lib.base.BaseVH;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.secretlive.model.UserListResponse;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ViewUtils;

public class VideoChatRecomItemAdapter extends BaseQuickAdapter<UserListResponse.UserItem, BaseVH> {

    /**
     * Shared by every instance of this adapter, so one accepted tap throttles every list that uses
     * it.
     */
    private static long lastClickTime = 0;
    private Context context;
    /**
     * Defaults to false, so the last row's divider is hidden until setShowLastLine(true) is
     * called.
     */
    private boolean showLastLine;

    public VideoChatRecomItemAdapter(Context context) {
        super(R.layout.item_video_chat_recom);
        this.context = context;
    }

    /**
     * Passes when more than 1000 ms have passed since the last accepted tap. Only accepted taps
     * move the timestamp.
     */
    private boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        boolean isAllowed = now - lastClickTime > 1000;
        if (isAllowed) {
            lastClickTime = now;
        }
        return isAllowed;
    }

    @Override
    protected void convert(BaseVH helper, UserListResponse.UserItem item) {
        bindItem(helper, item);
    }

    //设置是否显示最后一项的下划线
    public void setShowLastLine(boolean showLastLine) {
        // The flag is only stored. Rows already on screen keep their divider state until they are
        // bound again.
        this.showLastLine = showLastLine;
    }

    protected void bindItem(BaseVH holder, final UserListResponse.UserItem item) {
        // The last data row's adapter position is the header count plus the data size minus one.
        // For example, with 1 header and 5 items the last row is at position 5. The divider is
        // hidden only there, and only while showLastLine is false.
        if (holder.getAdapterPosition() == getData().size() + getHeaderLayoutCount() - 1 && !showLastLine) {
            holder.getView(R.id.v_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
        }
        ImageLoaderUtil.displayCircleImage(holder.getView(R.id.iv_head), item.getAvatarSmall(), context);
        ((TextView) (holder.getView(R.id.tv_name))).setText(item.getNickName());
        InfoShow.showHideCharmWealth(context, (TextView) holder.getView(R.id.tv_charm_wealth_grade), item.getSex(), item.getWealthGrade(), item.getCharmGrade(), 0, false);

        ((TextView) holder.getView(R.id.tv_info)).setText(item.getAge() + "岁 · " + item.getHeight() + "cm · " + item.getJob().getName());
        TextView tv_label = holder.getView(R.id.tv_label);
        TextView tv_autograph = holder.getView(R.id.tv_autograph);
        // The label and the signature are mutually exclusive: a non-empty recommend tag shows the
        // label and hides the signature, and otherwise the reverse.
        if (!TextUtils.isEmpty(item.getRerommendTag())) {
            tv_label.setText("# " + item.getRerommendTag());
            // One specific tag literal gets the round_16_c_f5 background and every other tag gets
            // round_16_c_fdd880. Calling equals here is safe because the tag was just checked to
            // be non-empty.
            if (item.getRerommendTag().equals("为你推荐")) {
                tv_label.setBackgroundResource(R.drawable.round_16_c_f5);
            } else {
                tv_label.setBackgroundResource(R.drawable.round_16_c_fdd880);

            }
            tv_label.setVisibility(View.VISIBLE);
            tv_autograph.setVisibility(View.GONE);
        } else {
            tv_autograph.setText(item.getContent());
            tv_autograph.setVisibility(View.VISIBLE);
            tv_label.setVisibility(View.GONE);
        }

        TextView tv_online_time = holder.getView(R.id.tv_on_line_time);
        if (!TextUtils.isEmpty(item.getOnlineState())) {
            // The state is compared with the R.string.online text. A match gets the c_26d90e
            // colour and any other non-empty state gets c_aa.
            if (context.getString(R.string.online).equals(item.getOnlineState())) {
                tv_online_time.setTextColor(context.getResources().getColor(R.color.c_26d90e));
            } else {
                tv_online_time.setTextColor(context.getResources().getColor(R.color.c_aa));
            }

            tv_online_time.setVisibility(View.VISIBLE);
        } else {
            tv_online_time.setVisibility(View.GONE);
        }
        // The text is set on both paths, so a hidden label also gets the empty or null state
        // rather than keeping an old value.
        tv_online_time.setText(item.getOnlineState());
        TextView tv_wealthy = holder.getView(R.id.tv_wealthy);
        // The gold balance shows only when sex equals 1 and the balance text is non-empty.
        if (item.getSex() == 1 && !TextUtils.isEmpty(item.getGoldBalance())) {
            tv_wealthy.setText(item.getGoldBalance());
            tv_wealthy.setVisibility(View.VISIBLE);
        } else {
            tv_wealthy.setVisibility(View.GONE);
        }
        VipUtils.setVipIcon(item.getVipType(), holder.getView(R.id.iv_vip));


        ViewUtils.setOnClickThrottled(holder.itemView,new CallbackConsumer() {
            @Override
            public void call(Object data) {
                // A throttled tap skips dealInfoDialog entirely. An accepted tap starts a new
                // window even when dealInfoDialog returns false.
                if (isClickAllowed() && InfoShow.dealInfoDialog(context))
                    Navigator.startInfoDetailUpdateActivity(context, item.getUserId());

            }
        });
    }

}
