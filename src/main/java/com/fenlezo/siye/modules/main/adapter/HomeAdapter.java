/*
 * Lists Resume records on the home screen, one R.layout.item_home row each. A row shows an avatar,
 * a nickname with a VIP marker from VipUtils, and a summary line filled by InfoShow. Rows hold no
 * per-row handler: each bind stores the resume id as the row view's id and attaches one shared
 * listener, which reads that id back from the clicked view. Navigation to the detail screen
 * happens only when InfoShow.dealInfoDialog returns true.
 */
package com.fenlezo.siye.modules.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.widge.MyAsyncImageView;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class HomeAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Resume> {
    private Context context;

    public HomeAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.item_home, parent));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the row as it was last bound.
        if (getItem(position) != null) {
            Resume resume = getItem(position);
            ViewHolder vh = (ViewHolder) holder;
            // The resume id doubles as the view id so clickListener can tell which resume was
            // tapped. For example, id 1024 set here is what view.getId() returns on click.
            vh.rlMain.setId(resume.getId());
            vh.rlMain.setOnClickListener(clickListener);
            ImageLoaderUtil.displayImage(vh.ivHead, resume.getAvatar(), context);
            vh.dctv_nickname_member.setText(resume.getNickName());
            VipUtils.setVipDrawable(resume.getVipType(), vh.dctv_nickname_member);
            InfoShow.setInfo(resume, vh.tvInfo, false);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind, which uses HomeAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        MyAsyncImageView ivHead;
        @BindView(R.id.dctv_nickname_member)
        DrawableCenterTextView dctv_nickname_member;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A single instance shared by all rows. It depends on bindDataViewHolder having set the row's
     * id to the resume id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (InfoShow.dealInfoDialog(context)) {
                Navigator.startInfoDetailUpdateActivity(context, view.getId());
            }
        }
    };
}
