/*
 * Binds the child tiles of a horizontal strip in which an item can be a "more" placeholder instead
 * of a user. A placeholder shows only a button that opens the recommend-for-you screen. A user
 * item shows the avatar, name, charm or wealth grade, a recommend tag or text, and an online dot.
 * Taps on user tiles pass a class-wide one-second throttle and InfoShow.dealInfoDialog before the
 * detail screen opens.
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
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.secretlive.model.UserListResponse;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.ViewUtils;

public class SecretLiveManItemChildAdapter extends BaseQuickAdapter<UserListResponse.UserItem, BaseVH> {

    private Context context;
    /**
     * Static, so every instance of this adapter shares the same throttle timestamp.
     */
    private static long lastClickTime = 0;

    public SecretLiveManItemChildAdapter(Context context) {
        super(R.layout.item_secret_live_man_head_item_child);
        this.context = context;
    }

    /**
     * Accepts a tap when more than 1000 ms have passed since the last accepted one. For example,
     * after an accepted tap at 2000, a tap at 3000 is refused and one at 3001 passes.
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

        // Placeholder tile: the info group and online dot are hidden explicitly because a recycled
        // holder may have shown a user item before. Its button tap is not throttled.
        if (item.isMore()) {
            View iv_more = holder.getView(R.id.iv_more);
            ViewUtils.setVisible(iv_more, true);
            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.startRecommendForYouActivity(context);
                }
            });

            ViewUtils.setVisible(holder.getView(R.id.g_info), false);
            ViewUtils.setVisible(holder.getView(R.id.iv_online), false);

        } else {


            // User tile: the more button is hidden again, in case this holder last showed a
            // placeholder.
            View llSecretLiveItem = holder.getView(R.id.ll_secret_live_item);
            ViewUtils.setVisible(holder.getView(R.id.g_info), true);
            ViewUtils.setVisible(holder.getView(R.id.iv_more), false);

            ViewUtils.loadImage(context, (ImageView) holder.getView(R.id.iv_head), item.getAvatar());
            ((TextView) holder.getView(R.id.tv_name)).setText(item.getNickName());
            InfoShow.showHideCharmWealth(context, (TextView) holder.getView(R.id.tv_charm_wealth_grade), item.getSex(), item.getWealthGrade(), item.getCharmGrade(), 0, false);

            TextView recommendWordView = holder.getView(R.id.tv_recommend_word);
            // A non-empty recommend tag is shown with a "# " prefix. Otherwise the item's content
            // fills the same view, so the view is always overwritten.
            if (!TextUtils.isEmpty(item.getRerommendTag())) {
                recommendWordView.setText("# " + item.getRerommendTag());
            } else {
                recommendWordView.setText(item.getContent());
            }
            LogUtils.log(item.getOnlineState() + "/");
            // The online state is compared with a fixed literal by calling equals on the literal,
            // so a null state just gives false and hides the dot.
            boolean online = "在线".equals(item.getOnlineState());
            ViewUtils.setVisible(holder.getView(R.id.iv_online), online);

            ViewUtils.bindCallback(llSecretLiveItem, new CallbackConsumer() {
                @Override
                public void call(Object data) {
                    // The throttle is checked before dealInfoDialog. An accepted tap starts a new
                    // one-second window even when the dialog check stops navigation.
                    if (isClickAllowed() && InfoShow.dealInfoDialog(context))
                        Navigator.startInfoDetailUpdateActivity(context, item.getUserId());
                }
            });


        }


    }

}
