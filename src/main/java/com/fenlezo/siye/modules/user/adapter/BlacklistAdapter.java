/*
 * Shows blacklisted users in a recycler list and lets each row ask to lift the block. Rows are
 * VisitorItem objects from the base adapter's data, and binding fills in avatar, name and time and
 * stores the user id as the tag of the relieve view. One shared click listener reads that tag,
 * asks for confirmation in a dialog and then calls the presenter's removeBlack. removeById drops
 * the matching row from the data.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.VisitorPage;
import com.fenlezo.siye.modules.user.presenter.BlackListPresenter;
import com.fenlezo.siye.utils.ImageLoaderUtil;

import java.util.List;

public class BlacklistAdapter extends BaseRecyclerAdapter {
    private Context context;
    private BlackListPresenter listener;

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder)holder,position);
    }

    public BlacklistAdapter(Context context, BlackListPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_blacklist, parent);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // The base adapter is raw, so each item is cast to VisitorItem, and data of another type
        // fails here with a ClassCastException.
        VisitorPage.VisitorItem item = (VisitorPage.VisitorItem) getItem(position);
        ImageLoaderUtil.displayCircleImage(holder.ivHead,item.getAvatar(),context);
        holder.tvName.setText(item.getNickname());
        holder.tvTime.setText(item.getTime());

        // The tag carries the user id to the listener, because one listener instance serves every
        // row.
        holder.tvRelieve.setTag(item.getUserId());
        holder.tvRelieve.setOnClickListener(relieveListener);

    }

    private View.OnClickListener relieveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getTag() != null) {
                // The tag is unboxed from Integer, and the null check above skips views whose tag
                // was never set, so no dialog appears for them.
                int userId = (int) v.getTag();
                DialogFactory.showNotesWithCancel(context, context.getString(R.string.relieve_whether), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.removeBlack(userId);
                        }
                    }
                });
            }

        }
    };

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_relieve)
        TextView tvRelieve;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Removes only the first item with this user id, then redraws the whole list even when no item
     * matched.
     */
    public void removeById(int id) {
        for(VisitorPage.VisitorItem item : (List<VisitorPage.VisitorItem>)getData()) {
            if(item.getUserId() == id) {
                removeItem(item);
                break;
            }
        }
        notifyDataSetChanged();
    }

}
