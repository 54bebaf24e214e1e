/*
 * Renders the list of gifts a user received as RecyclerView rows, each showing the sender's
 * avatar, nickname, time, gift text and gift image. Two listeners are shared by every row, so
 * per-row data rides on the views: the head image's id holds the sender's user id, and the delete
 * button's tag holds the row's bean. A head click opens that user's detail screen. A delete click
 * asks for confirmation, then hands giftId and the bean to GiftListPresenter.deleteGift.
 * removeGift then takes the item out of the list and redraws.
 */
package com.fenlezo.siye.modules.gift.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.gift.bean.GiftListResult;
import com.fenlezo.siye.modules.gift.presenter.GiftListPresenter;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;

/**
 * 礼物列表的adapter
 */
public class GiftListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, GiftListResult.ListBean> {

    /**
     * Identifier passed back to the presenter with every delete, so one adapter serves a single
     * gift list.
     */
    private int giftId;
    private Context mContext;
    private GiftListPresenter actionListener;

    public GiftListAdapter(Context context, GiftListPresenter actionListener, int giftId) {
        mContext = context;
        this.actionListener = actionListener;
        this.giftId = giftId;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params are resolved, and
        // ButterKnife binds its fields in the ViewHolder constructor.
        return new ViewHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_gift_list, parent));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows whose item is null are left as they were bound before.
        if (getItem(position) != null) {
            final GiftListResult.ListBean listBean = getItem(position);
            final Resume resume = listBean.getResume();
            ViewHolder viewHolder = (ViewHolder) holder;
            // User id 0 stands for a sender with no account profile, so the launcher icon replaces
            // the avatar; any other id loads the avatar as a circle.
            if (resume.getUserId() == 0) {
                GlideImageLoader.loadTransformedResource(viewHolder.ivHead, R.mipmap.ic_launcher, mContext);
            } else {
                ImageLoaderUtil.displayCircleImage(viewHolder.ivHead, resume.getAvatar(), mContext, new int[0]);
            }
            viewHolder.tvNickname.setText(resume.getNickname());
            // Time and gift info share one text view, joined by a single space.
            viewHolder.tvTimeGiftInfo.setText(listBean.getTime() + " " + listBean.getGiftInfo());

            ImageLoaderUtil.displayImage(viewHolder.ivGiftImg, listBean.getGiftImage(), mContext);
            // the view id carries the user id for the head click listener
            viewHolder.ivHead.setId(resume.getUserId());
            viewHolder.ivHead.setOnClickListener(headClickListener);
            // The tag is rebound on every bind, so a recycled row always deletes the item it
            // currently shows.
            viewHolder.ivDeleteGift.setTag(listBean);
            viewHolder.ivDeleteGift.setOnClickListener(deleteClickListener);
        }
    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The delete only runs from the dialog's confirm listener; the outer view v is
            // captured so its tag can still be read after the dialog returns.
            DialogFactory.showNotesWithCancel(mContext, mContext.getString(R.string.delete_gift_msg), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionListener.deleteGift(giftId, (GiftListResult.ListBean) v.getTag());
                }
            });
        }
    };

    private View.OnClickListener headClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Id 0 matches the no-profile case set in bindDataViewHolder, so those heads do
            // nothing when clicked.
            if (v.getId() != 0) {
                Navigator.startInfoDetailUpdateActivity(mContext, v.getId());
            }
        }
    };

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_head)
        ImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_time_gift_info)
        TextView tvTimeGiftInfo;
        @BindView(R.id.iv_gift_img)
        ImageView ivGiftImg;
        @BindView(R.id.iv_delete_gift)
        ImageView ivDeleteGift;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The full dataset is refreshed rather than a single row, so positions after the removed item
     * are rebound too.
     */
    public void removeGift(GiftListResult.ListBean listBean) {
        removeItem(listBean);
        notifyDataSetChanged();
    }

}
