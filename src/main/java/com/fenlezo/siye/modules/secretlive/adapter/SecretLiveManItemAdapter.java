/*
 * Binds user items into the item_secret_live_man layout: avatar, optional recommend tag, video
 * marker, online or active icon, name, VIP icon and introduction. A tap on the card passes a
 * class-wide one-second throttle and InfoShow.dealInfoDialog before the user's detail screen
 * opens.
 */
package com.fenlezo.siye.modules.secretlive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlezo.lib.base.BaseVH;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.secretlive.model.UserListResponse;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.Navigator;

public class SecretLiveManItemAdapter extends BaseQuickAdapter<UserListResponse.UserItem, BaseVH> {

    /**
     * Shared by every instance of this adapter, so one accepted tap blocks all cards in all its
     * lists for the next 1000 ms.
     */
    private static long lastClickTime = 0;
    private Context context;

    public SecretLiveManItemAdapter(Context context) {
        super(R.layout.item_secret_live_man);
        this.context = context;
    }

    /**
     * Passes only when more than 1000 ms have passed since the last accepted tap. Refused taps
     * leave the timestamp unchanged.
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
        bindItem((BaseVH) helper, item);
    }
    protected void bindItem(BaseVH holder, final UserListResponse.UserItem item) {
        ViewUtils.loadImage(context, (ImageView) holder.getView(R.id.iv_head), item.getAvatar());

        TextView recommendWordView = holder.getView(R.id.tv_recommend_word);
        // Both branches set visibility because holders are reused. An empty or null tag hides the
        // view so an earlier item's tag does not show.
        if (!TextUtils.isEmpty(item.getRerommendTag())) {
            recommendWordView.setText(item.getRerommendTag());
            recommendWordView.setVisibility(View.VISIBLE);
        } else {
            recommendWordView.setVisibility(View.GONE);
        }

        // The video group is visible only when the video state equals 2.
        ViewUtils.setVisible(holder.getView(R.id.g_video), 2 == item.getVideoState());

        ImageView onlineView = holder.getView(R.id.iv_online);
        // The indicator shows only when hideRcState is 1. Within that, rcState 0 picks the online
        // icon and any other value picks the active icon.
        if (item.getHideRcState() == 1) {
            if (item.getRcState() == 0) {
                onlineView.setImageResource(R.mipmap.ic_online);
            } else {
                onlineView.setImageResource(R.mipmap.ic_active);
            }
            onlineView.setVisibility(View.VISIBLE);
        } else {
            onlineView.setVisibility(View.GONE);
        }

        ((TextView) holder.getView(R.id.tv_name)).setText(item.getNickName());
        VipUtils.setVipIcon(item.getVipType(), holder.getView(R.id.iv_vip));
        ((TextView) holder.getView(R.id.tv_introduction)).setText(item.getLiveContent());

        ViewUtils.bindCallback(holder.getView(R.id.ll_secret_live_item), new CallbackConsumer() {
            @Override
            public void call(Object data) {
                // isClickAllowed runs first, so a throttled tap never reaches the dialog check.
                // The item is captured as final, so the tap uses the user id bound at that moment.
                if (isClickAllowed() && InfoShow.dealInfoDialog(context))
                    Navigator.startInfoDetailUpdateActivity(context, item.getUserId());
            }
        });

    }
}
