/*
 * Builds one list on BaseRecyclerAdapter from chosen-user rows (holder type 1), followed-user
 * rows, and an extra row of type 2. selectItem checks for duplicates and the maxSelect limit, then
 * copies a followed user into a new chosen row at the top. A chosen row's cancel button calls
 * removeItem. A followed row's select button does not add anything itself: it passes the resume id
 * and the row to the LoveCheckPresenter given at construction. getDataViewType turns holder types
 * into view types, which createDataViewHolder and bindDataViewHolder use to pick a layout and a
 * bind method.
 */
package com.fenlezo.siye.modules.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.member.listener.LoveCheckPresenter;
import com.fenlezo.siye.modules.user.bean.FollowResult;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;

import java.util.ArrayList;

public class SelectLoveAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, FollowResult.ListBean> {
    private Context context;
    /**
     * Upper limit of chosen rows, checked by selectItem. With maxSelect 1, a first choice is
     * accepted and any second one is refused.
     */
    private int maxSelect;

    /**
     * Holder-type codes: 2 marks the row appended by addAddItem, and 0 is what getDataViewType
     * reports for every other row that is not chosen. typeLove is 1<<30 = 1073741824 and
     * typeNoData is 1<<30|1 = 1073741825. createDataViewHolder maps these two view types to the
     * chosen-row and no-data layouts.
     */
    private final int typeAdd = 2;
    private final int typeDefault = 0;
    private final int typeLove = 1 << 30;
    private final int typeNoData = 1 << 30 | 1;

    public SelectLoveAdapter(Context context, int maxSelect, LoveCheckPresenter listener) {
        this.context = context;
        this.maxSelect = maxSelect;
        this.listener = listener;
    }

    public void selectItem(FollowResult.ListBean data) {
        for (FollowResult.ListBean item : getData()) {
            // Compares resume ids, not row objects, so the same user reached through a different
            // ListBean is still caught as a duplicate. The toast-and-return leaves the list
            // unchanged.
            if (item.getHolderType() == 1 && item.getResume().getId() == data.getResume().getId()) {
                ToastUtils.showToastRes(context, R.string.isSelected_ta);
                return;
            }
        }//判断是否已存在
        // size counts only chosen rows, because ++size runs only after the holder-type test
        // passes. With maxSelect 3 and two chosen rows, size reaches 2, the loop ends and a third
        // row is added. With three chosen rows, size reaches 3 and the add is refused.
        int size = 0;
        for (FollowResult.ListBean item : getData()) {
            if (item.getHolderType() == 1 && (++size) >= maxSelect) {
                ToastUtils.showToastRes(context, R.string.isSelected_Max);
                return;
            }//判断当前数量是否已满
        }
        ToastUtils.showToastRes(context, R.string.select_success);

        // 新增选中项
        FollowResult.ListBean newData = new FollowResult.ListBean();
        // The new row is a fresh ListBean that shares the source's id and Resume, so the followed
        // row stays in the list unchanged.
        newData.setId(data.getId());
        newData.setHolderType(1);
        newData.setResume(data.getResume());
        // Inserted at index 0, so chosen rows sit above followed rows with the latest choice
        // first.
        getData().add(0, newData);
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<FollowResult.ListBean> items) {
        // Inserts the whole batch at the front in its given order. The log line reads
        // items.get(0), so the list passed in must hold at least one element.
        getData().addAll(0, items);
        LogUtils.log("lovetype", items.get(0).getHolderType() + "");
        notifyDataSetChanged();
    }

    public ArrayList<FollowResult.ListBean> getSelectedItems() {
        ArrayList<FollowResult.ListBean> items = new ArrayList<>();
        // Returns a new list on every call. Only rows with holder type 1 are picked, so followed
        // rows and the type-2 row are left out.
        if (getDataCount() > 0) {
            for (FollowResult.ListBean item : getData()) {
                if (item.getHolderType() == 1) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public void removeItem(FollowResult.ListBean data) {
        // List.remove(Object) drops the first element equal to data. The cancel listener passes
        // the very row it was bound to.
        getData().remove(data);
        notifyDataSetChanged();
        ToastUtils.showToastRes(context, R.string.cancel_success);
    }

    public void addAddItem() {
        FollowResult.ListBean addData = new FollowResult.ListBean();
        // Appended after both chosen and followed rows. getDataViewType reports this row as 2.
        addData.setHolderType(typeAdd);
        getData().add(addData);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Only the two high view-type values get their own layouts. Every other value gets the
        // followed-user layout.
        if (viewType == typeNoData) {
            return new NodataHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.layout_no_data, parent));
        } else if (viewType == typeLove) {
            return new LoveHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_select_love, parent));
        } else {
            return new FollowHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_select_follow, parent));
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch needs both the reported type and a matching holder class. A holder that fits
        // none of the branches is left unbound.
        if (getDataViewType(position) == typeAdd && holder instanceof NodataHolder) {
            bindNoData((NodataHolder) holder);
        } else if (getDataViewType(position) == 1 && holder instanceof LoveHolder) {
            bindLove((LoveHolder) holder, getItem(position), position);
        } else if (holder instanceof FollowHolder) {
            bindFollow((FollowHolder) holder, getItem(position), position);
        }
    }

    private void bindNoData(NodataHolder holder) {
        // Two lines of fixed text, at 16dp and 12dp in the same colour, are joined into one styled
        // text for the message view.
        SpanTextBuilder.create().append("你目前暂无关注过的用户", SystemUtils.dpToPx(context, 16), context.getResources().getColor(R.color.c_aa))
                .append("\n可暂时跳过，以后再操作，不会影响会员的开通", SystemUtils.dpToPx(context, 12), context.getResources().getColor(R.color.c_aa))
                .into(holder.tvNoData);
        holder.llNoDataMatch.setVisibility(View.VISIBLE);
    }

    private void bindLove(LoveHolder holder, FollowResult.ListBean item, int position) {
        if (item != null) {
            Resume resume = item.getResume();

            // title
            if (position == 1) {
                // The section header shows only on the row at position 1, as passed in. Other
                // chosen rows hide it, which recycled rows need because they may still carry a
                // visible header.
                holder.llLove.setVisibility(View.VISIBLE);
            } else {
                holder.llLove.setVisibility(View.GONE);
            }

            // content
            ImageLoaderUtil.displayCircleImage(holder.ivHead, resume.getAvatarSmall(), context);
            holder.tvNickname.setText(resume.getNickName());
            holder.tvAgeHeightCity.setText(SystemUtils.getFormattedString(context, R.string.s_age_height_city, resume.getAge(), resume.getHeight(), resume.getCity()));

            // WeChat badge: is_del 1 shows the downed label. Otherwise, state 2 shows the uploaded
            // label. Missing wechat data or any other state hides both labels. Both labels are set
            // on every bind, so a recycled row never keeps the previous user's badge.
            if (resume.getWechat() != null) {
                if (resume.getWechat().getIs_del() == 1) {
                    holder.tvWxUploaded.setVisibility(View.GONE);
                    holder.tvWxDowned.setVisibility(View.VISIBLE);
                } else {
                    if (resume.getWechat().getState() == 2) {
                        holder.tvWxUploaded.setVisibility(View.VISIBLE);
                        holder.tvWxDowned.setVisibility(View.GONE);
                    } else {
                        holder.tvWxUploaded.setVisibility(View.GONE);
                        holder.tvWxDowned.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.tvWxUploaded.setVisibility(View.GONE);
                holder.tvWxDowned.setVisibility(View.GONE);
            }

            // A new listener is made on every bind, so a recycled row removes the row it now
            // shows.
            holder.btnCancelSelect.setOnClickListener(new CancelClickListener(item));
        }
    }

    private void bindFollow(FollowHolder holder, FollowResult.ListBean item, int position) {
        if (item != null) {
            Resume resume = item.getResume();

            // title
            if (item.isShowTitle()) {
                // Unlike chosen rows, a followed row takes its header visibility from the item's
                // own isShowTitle flag.
                holder.llFollow.setVisibility(View.VISIBLE);
            } else {
                holder.llFollow.setVisibility(View.GONE);
            }

            // content
            ImageLoaderUtil.displayCircleImage(holder.ivHead, resume.getAvatarSmall(), context);
            holder.tvNickname.setText(resume.getNickName());
            holder.tvAgeHeightCity.setText(SystemUtils.getFormattedString(context, R.string.s_age_height_city, resume.getAge(), resume.getHeight(), resume.getCity()));

            if (resume.getWechat() != null) {
                if (resume.getWechat().getIs_del() == 1) {
                    holder.tvWxUploaded.setVisibility(View.GONE);
                    holder.tvWxDowned.setVisibility(View.VISIBLE);
                } else {
                    if (resume.getWechat().getState() == 2) {
                        holder.tvWxUploaded.setVisibility(View.VISIBLE);
                        holder.tvWxDowned.setVisibility(View.GONE);
                    } else {
                        holder.tvWxUploaded.setVisibility(View.GONE);
                        holder.tvWxDowned.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.tvWxUploaded.setVisibility(View.GONE);
                holder.tvWxDowned.setVisibility(View.GONE);
            }

            // The select click only notifies the presenter. The row is added to the chosen list
            // only when selectItem is later called.
            holder.btnSelect.setOnClickListener(new SelectClickListener(item));
        }
    }

    private class CancelClickListener implements View.OnClickListener {
        private FollowResult.ListBean data;

        public CancelClickListener(FollowResult.ListBean data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            removeItem(data);
        }
    }

    /**
     * Receives select-button clicks. Only the constructor sets it.
     */
    private LoveCheckPresenter listener;

    private class SelectClickListener implements View.OnClickListener {
        private FollowResult.ListBean data;

        public SelectClickListener(FollowResult.ListBean data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            listener.checkLove(data.getResume().getId(), data);
        }
    }

    @Override
    public int getDataViewType(int position) {
        // Reports holder types 1 and 2 unchanged and folds every other type into 0 (typeDefault).
        // For example, a followed row with holder type 0 or 5 reports 0.
        return getItem(position).getHolderType() == 1 || getItem(position).getHolderType() == typeAdd
                ? getItem(position).getHolderType() : typeDefault;
    }

    static class NodataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no_data)
        TextView tvNoData;
        @BindView(R.id.ll_no_data_match)
        LinearLayout llNoDataMatch;

        NodataHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class LoveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_follow_item)
        RelativeLayout rl_follow_item;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_age_height_city)
        TextView tvAgeHeightCity;
        @BindView(R.id.tv_love)
        TextView tvLove;
        @BindView(R.id.btn_cancel_select)
        MyGradientRoundButton btnCancelSelect;
        @BindView(R.id.ll_love)
        LinearLayout llLove;
        @BindView(R.id.tv_wx_uploaded)
        TextView tvWxUploaded;
        @BindView(R.id.tv_wx_downed)
        TextView tvWxDowned;

        LoveHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class FollowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_follow_item)
        RelativeLayout rl_follow_item;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_age_height_city)
        TextView tvAgeHeightCity;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.btn_select)
        MyGradientRoundButton btnSelect;
        @BindView(R.id.ll_follow)
        LinearLayout llFollow;
        @BindView(R.id.tv_wx_uploaded)
        TextView tvWxUploaded;
        @BindView(R.id.tv_wx_downed)
        TextView tvWxDowned;

        FollowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
