/*
 * Binds user list items into cards with two layouts chosen by the type passed in at construction.
 * Type 2 shows a video badge, a price, an introduction, a VIP icon and a tappable info area; every
 * other type puts the VIP mark on the name and builds a one-line summary. The price and summary
 * depend on the current user's type as reported by UserPrefs. Taps on the card go through a shared
 * one-second gate, and then through InfoShow.dealInfoDialog, before the user's detail screen opens
 * for the item's user id.
 */
package com.fenlezo.siye.modules.secretlive.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlezo.lib.base.BaseVH;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.secretlive.model.UserListResponse;
import com.fenlezo.siye.modules.secretlive.presenter.SecretLivePresenter;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ViewUtils;

public class SecretLiveItemAdapter extends BaseQuickAdapter<UserListResponse.UserItem, BaseVH> {

    private Context context;
    private int type;
    private SecretLivePresenter config;
    private boolean showLabel;
    private boolean showInfo;
    /**
     * Static, so every instance of this adapter shares one throttle window: a tap accepted in one
     * list blocks taps in another for the next second.
     */
    private static long lastClickTime = 0;

    public SecretLiveItemAdapter(Context context, int type, SecretLivePresenter config, boolean showLabel, boolean showInfo, int layoutId) {
        super(layoutId);
        this.context = context;
        this.type = type;
        this.config = config;
        this.showLabel = showLabel;
        this.showInfo = showInfo;
    }

    /**
     * Accepts a tap only when more than 1000 ms have passed since the last accepted tap, and only
     * an accepted tap moves the window. Example: accepted at 5000, a tap at 5800 is refused (800
     * is not over 1000), and a tap at 6001 is accepted. The first tap always passes because
     * lastClickTime starts at 0.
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
    /**
     * Views are recycled, so each branch sets both the visible and the gone state. A view left
     * unset would keep whatever the previous item shown in that holder gave it.
     */
    protected void bindItem(BaseVH holder, final UserListResponse.UserItem item) {
        ImageLoaderUtil.displayImage(holder.getView(R.id.iv_head), item.getAvatar(), context);
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getNickName());

        // The click action keeps only the user id read at bind time. Rebinding the holder replaces
        // it with an action for the new item.
        ViewUtils.setOnClickThrottled(holder.getView(R.id.ll_secret_live_item), new ThrottledClickAction(item.getUserId()));
        if (type == 2) {
            // The video badge shows only for a video state of exactly 2; every other value hides
            // it.
            if (item.getVideoState() == 2) {
                holder.getView(R.id.iv_video_prove).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_video_prove).setVisibility(View.GONE);
            }
            TextView tv_price = holder.getView(R.id.tv_price);
            // User type two sees the gold-bean price and icon; every other user sees the plain
            // price and the gold icon.
            if (UserPrefs.isUserTypeTwo()) {
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_gold_bean_minute), null);
                // Appending an empty string turns the price into text, so the CharSequence
                // overload of setText is used.
                tv_price.setText(item.getGoldBeanPrice() + "");
            } else {
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_gold_minute), null);
                tv_price.setText(item.getPrice() + "");
            }
            ((TextView) (holder.getView(R.id.tv_introduction))).setText(item.getLiveContent());
            VipUtils.setVipIcon(item.getVipType(), holder.getView(R.id.iv_vip));
            // This listener skips isClickAllowed, so taps on the info area are not throttled. They
            // are gated only by dealInfoDialog.
            holder.getView(R.id.cl_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        if (InfoShow.dealInfoDialog(context))
                            Navigator.startInfoDetailUpdateActivity(context, item.getUserId());

                }
            });
        } else {
            VipUtils.setVipDrawable(item.getVipType(), (TextView) holder.getView(R.id.tv_name));
            // getJob() must not return null on either path, or binding throws a
            // NullPointerException.
            if (UserPrefs.isUserTypeOne()) {
                SpanTextBuilder.create()
                        .append(item.getJob().getName())
                        .appendSeparator()
                        .append(item.getPrice() + context.getString(R.string.gold))
                        .into((TextView) holder.getView(R.id.tv_info));
            } else {
                // Summary for other user types: the age with a unit suffix, then the job name,
                // then the extra info, with separators between them.
                SpanTextBuilder.create()
                        .append(item.getAge() + "岁")
                        .appendSeparator()
                        .append(item.getJob().getName())
                        .appendSeparator()
                        .append(item.getExtraInfo())
                        .into((TextView) holder.getView(R.id.tv_info));
            }
        }
    }
    private class ThrottledClickAction extends CallbackConsumer {
        private int userId;

        public ThrottledClickAction(int userId) {
            this.userId = userId;
        }

        @Override
        public void call(Object o) {
            // Short-circuit order matters. A refused tap never reaches dealInfoDialog, but an
            // accepted tap uses up the one-second window even if dealInfoDialog returns false and
            // nothing opens.
            if (isClickAllowed() && InfoShow.dealInfoDialog(context))
                Navigator.startInfoDetailUpdateActivity(context, userId);

        }
    }

}
