/*
 * Feeds the horizontal user strip inside one HomeManAdapter section. The section bean supplies the
 * Resume list, plus the VIP limit and message used when a user is tapped. The data count is the
 * user count plus one; the extra last slot is a more cell, and every other slot binds a user row.
 * A tap on a user first passes InfoShow.dealInfoDialog. It then compares the stored resume status
 * with the bean's limit, and either opens the detail screen or shows the limit message.
 */
package com.fenlezo.siye.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.bean.HomeManShowListResult;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.helps_class.listener.HomeMoreListener;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class HomeManUserAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Resume> {

    private Context context;
    /**
     * Kept for the more cell's listener and for the VIP check in ResumeClickCallback.
     */
    private HomeManShowListResult.ListBean bean;

    public HomeManUserAdapter(Context context, HomeManShowListResult.ListBean bean) {
        this.context = context;
        this.bean = bean;
        // bean must be non-null here, since its user list is read immediately.
        setData(bean.getListUser());
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // The value 1 << 30 selects the more-cell layout; any other type builds a user row.
        if (viewType == 1 << 30) {
            return new IvMoreVH(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.iv_view_more, parent));
        } else {
            return new ViewHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_home_man_item, parent));
        }

    }

    @Override
    public int getDataViewType(int position) {
        // The last adapter position is tagged 1 and all others 0. For example, position 4 is
        // tagged 1 when getItemCount() returns 5.
        int itemCount = getItemCount();
        if (position == itemCount - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getDataCount() {
        // One extra slot for the trailing more cell: 4 users give a data count of 5.
        return super.getDataCount() + 1;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            if (getItem(position) != null) {
                Resume resume = getItem(position);
                ViewHolder vh = (ViewHolder) holder;
                // Only the first cell gets extra padding, 16dp on its left and bottom edges.
                if (position == 0) {
                    int dp = SystemUtils.dpToPixels(context, 16.0F);
                    vh.rlItemMain.setPadding(dp, 0, 0, dp);
                }
                // The callback captures the resume id at bind time, and the throttled setter
                // limits rapid repeat taps.
                com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(vh.rlItemMain, new ResumeClickCallback(resume.getId()));
                ImageLoaderUtil.displayImage(vh.ivHead, resume.getAvatar(), context);
                if (!TextUtils.isEmpty(resume.getNickName())) {
                    // Names of six or more characters are cut to five plus an ellipsis: "abcdefg"
                    // shows as "abcde...", while a five-character name is shown whole.
                    if (resume.getNickName().length() >= 6) {
                        vh.dctv_nickname_member.setText(String.format("%s...", resume.getNickName().substring(0, 5)));
                    } else {
                        vh.dctv_nickname_member.setText(resume.getNickName());
                    }
                } else {
                    // An empty or null name clears the text, so a recycled cell shows no earlier
                    // nickname.
                    vh.dctv_nickname_member.setText("");
                }
                VipUtils.setVipDrawable(resume.getVipType(), vh.dctv_nickname_member);
                InfoShow.setInfo(resume, vh.tvInfo, false);
            }
        } else {

            // The more image is made visible only past position 3, that is, when at least four
            // users precede it. With three users the more cell sits at position 3, and its image
            // keeps the visibility it was inflated with.
            if (position > 3) {
                IvMoreVH vh = (IvMoreVH) holder;
                vh.ivViewMore.setVisibility(View.VISIBLE);
                if (bean != null) {
                    com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(vh.ivViewMore, new HomeMoreListener(context, bean));
                }
            }
        }
    }

    static class IvMoreVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_view_more)
        ImageView ivViewMore;

        IvMoreVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Click action for one user cell, holding the resume id captured when the cell was bound.
     */
    private class ResumeClickCallback extends CallbackConsumer {
        private int resumeId;

        public ResumeClickCallback(int id) {
            this.resumeId = id;
        }

        @Override
        public void call(Object data) {
            if (InfoShow.dealInfoDialog(context)) {

                // Without a bean, a tap neither navigates nor shows the tip.
                if (bean != null) {
                    // Opens the detail screen when the stored resume status reaches the section's
                    // limit. Status 2 against limit 1 navigates; status 0 against limit 1 shows
                    // the bean's limit message instead.
                    if (UserPrefs.getResumeStatus() >= bean.getVip_type_limit()) {
                        Navigator.startInfoDetailUpdateActivity(context, resumeId);
                    } else {
                        VipUtils.showTip(context, bean.getVip_type_limit_msg());
                    }

                }
            }

        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.dctv_nickname_member)
        DrawableCenterTextView dctv_nickname_member;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.rl_item_main)
        RelativeLayout rlItemMain;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
