/*
 * Backs a grid of picked photos followed by one extra add cell: each photo cell shows its image
 * and a close button, and the last cell opens the photo picker. The list is set from outside with
 * setDatas and used by reference, so getPhotos returns the same list the listeners change.
 * setDatas must run before the grid asks for its count. The report and life-photo flags choose the
 * row layout and the add badge; setGuideRelease also sets the life-photo cap.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.ProportionImageView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.utils.ImagePickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的相册 adapter
 */
public class MyGalleryAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PhotoInfo> photos;
    private ImagePickerUtils photoUtils;
    //    是否是举报
    private boolean isReport = false;
    //    是否是晒态/生活照
    private boolean isLifePhoto = false;
    //    最大照片数
    private int maxNum;

    public MyGalleryAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // One more than the photo count, for the trailing add cell: three photos give four cells,
        // and an empty list gives only the add cell.
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder vh;
        // The layout is chosen only when a row is first inflated, so changing isReport or
        // isLifePhoto later does not swap the layout of recycled rows.
        if (view == null) {
            View v;
            if (isReport) {
                v = ViewUtils.inflateLayoutWithParent(arg2.getContext(), R.layout.item_report_picture, arg2);
            } else if (isLifePhoto) {
                v = ViewUtils.inflateLayoutWithParent(arg2.getContext(), R.layout.item_life_photo_guide, arg2);
            } else {
                v = ViewUtils.inflateLayoutWithParent(arg2.getContext(), R.layout.item_gallery_img, arg2);
            }
            vh = new ViewHolder(v);
            v.setTag(vh);
            view = v;
        } else {
            vh = (ViewHolder) view.getTag();
        }
        if (position < photos.size()) {
            vh.ivClose.setVisibility(View.VISIBLE);
            vh.pivMood.setVisibility(View.GONE);
            vh.pivLife.setVisibility(View.GONE);
            // The listener holds the photo id rather than the position, so it still removes the
            // right photo if the list shifted after the row was bound.
            vh.ivClose.setOnClickListener(new PhotoRemoveListener(photos.get(position).getPhotoId()));
            GlideImageLoader.loadFile(vh.pivImg, new File(photos.get(position).getPhotoPath()), mContext);
        } else {
            GlideImageLoader.loadBitmapResource(vh.pivImg, 0, mContext);
            vh.ivClose.setVisibility(View.GONE);
            if (isLifePhoto) {
                vh.pivLife.setVisibility(View.VISIBLE);
                vh.pivMood.setVisibility(View.GONE);
            } else {
                vh.pivMood.setVisibility(View.VISIBLE);
                vh.pivLife.setVisibility(View.GONE);
            }
        }
        // Report mode hides both add badges on every cell, overriding the choice made just above.
        if (isReport) {
            vh.pivMood.setVisibility(View.GONE);
            vh.pivLife.setVisibility(View.GONE);
        }
        vh.pivImg.setOnClickListener(new PhotoAddListener(position));
        return view;
    }

    public void addPhotos(List<PhotoInfo> photos) {
        // Appends to the list passed to setDatas, so the caller's list grows as well.
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return this.photos;
    }

    public void setDatas(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
    }

    public void setUtils(ImagePickerUtils photoUtils) {
        this.photoUtils = photoUtils;
    }

    public void isLoadReport(boolean isReport) {
        this.isReport = isReport;
    }

//    设置本适配器 用于 发布 晒态/生活照
//    用于载入图片的 类型 与 最大照片数

    public void setGuideRelease(boolean isLifePhoto, int maxNum) {
        this.isLifePhoto = isLifePhoto;
        this.maxNum = maxNum;
    }

    static class ViewHolder {
        @BindView(R.id.piv_img)
        ProportionImageView pivImg;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.piv_add_life_photo)
        ProportionImageView pivLife;
        @BindView(R.id.piv_add_mood)
        ProportionImageView pivMood;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class PhotoRemoveListener implements View.OnClickListener {
        private int photoId;

        public PhotoRemoveListener(int photoId) {
            this.photoId = photoId;
        }

        @Override
        public void onClick(View v) {
            // Only the first photo with a matching id is removed. The loop stops at once, because
            // iterating on after removing from the list would throw.
            for (PhotoInfo photo : photos) {
                if (photo.getPhotoId() == this.photoId) {
                    photos.remove(photo);
                    break;
                }
            }
            MyGalleryAdapter.this.notifyDataSetChanged();
        }
    }

    private class PhotoAddListener implements View.OnClickListener {
        private int position;

        public PhotoAddListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The position is fixed when the row is bound. A value equal to the photo count means
            // the trailing add cell; any lower one previews that photo.
            if (this.position == photos.size()) {
                if (isLifePhoto) {
                    // The picker is asked for the room left under maxNum: maxNum 6 with 4 photos
                    // asks for 2, while 6 photos shows the limit toast.
                    if (maxNum > photos.size()) {
                        MyGalleryAdapter.this.photoUtils.pickPhotos(maxNum - photos.size());
                    } else {
                        ViewUtils.showToastRes(mContext, R.string.upload_img_limit);
                    }
                } else {
                    // Other modes use a cap of 9 the same way: 7 photos ask for 2, and 9 photos
                    // show the limit toast.
                    if (9 - photos.size() != 0) {
                        MyGalleryAdapter.this.photoUtils.pickPhotos(9 - photos.size());
                    } else {
                        ViewUtils.showToastRes(mContext, R.string.upload_img_limit);
                    }
                }
            } else {
                ImagePickerUtils.previewImage(mContext, photos, this.position, false);
            }
        }
    }
}
