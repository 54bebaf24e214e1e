/*
 * Shows PhotoInfo thumbnails in a RecyclerView and opens ImagePickerUtils.previewImage over the
 * whole data list when one is tapped. bindDataViewHolder loads the small image and stores the row
 * position as the image view's id. The one shared click listener reads that id back as the start
 * index. multiMode picks which previewImage overload runs, and only that mode passes on the counts
 * set through setSelectLimits or setSelectLimit.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.ImagePickerUtils;

public class ImgListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, PhotoInfo> {

    private Context context;
    private boolean multiMode;
    private boolean showCamera;
    private int maxSelect;
    /**
     * maxSelect and selectedCount stay 0 until a setter is called. setSelectLimit changes only
     * maxSelect and keeps the last selectedCount.
     */
    private int selectedCount;
    
    private View.OnClickListener imageClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // view.getId() is the position stored during binding. For example, tapping the third
            // thumbnail passes 2.
            if (multiMode) {
                ImagePickerUtils.previewImage(context, getData(), view.getId(), multiMode, false, true,
                        showCamera, selectedCount, maxSelect);
            }else {
                ImagePickerUtils.previewImage(context, getData(), view.getId(), multiMode, false, true,
                        showCamera);
            }
        }
    };

    public ImgListAdapter(Context context, boolean multiMode, boolean showCamera) {
        this.context = context;
        this.multiMode = multiMode;
        this.showCamera = showCamera;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayoutWithParent(parent.getContext(),R.layout.item_img_list, parent);
        return new ViewHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItem(position) != null) {
            PhotoInfo photoInfo = getItem(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageLoaderUtil.displayImage(viewHolder.piv_photo, photoInfo.getImg_small(), context);
            // Using the id as the index works because the shared listener holds no per-row state.
            // Each bind rewrites the id of a recycled holder.
            viewHolder.piv_photo.setId(position);
            viewHolder.piv_photo.setOnClickListener(imageClickListener);
        }
    }

    public void setSelectLimits(int maxSelect,int selectedCount){
        this.maxSelect = maxSelect;
        this.selectedCount = selectedCount;
    }
    
    public void setSelectLimit(int maxSelect){
        this.maxSelect = maxSelect;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.piv_photo)
        ImageView piv_photo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
