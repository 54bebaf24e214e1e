/*
 * Shows one user's life or secret photos in a grid, keeping at most showNum photos out of a total
 * allNum given by the caller. For the current user, position 0 is an add-photo cell and photos
 * start at position 1; for other users photos start at 0. Each bind attaches a
 * PhotoItemClickCallback holding the cell's position, which decides at tap time between the picker
 * dialog, the photo preview and the full photo list. Later addPhotos calls put new photos in front
 * and drop the oldest beyond showNum. setShowNum should be called before adding photos, because
 * trimming reads it.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片adapter
 */

public class PhotoTestAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by reference in the setPhotoses methods, so trimming and clear change the caller's
     * list.
     */
    private List<PhotoInfo> photoses = new ArrayList<>();
    private boolean isMyInfo;
    private int to_user_id;
    /**
     * Maximum photos kept; at its default of 0, any add trims the list to empty.
     */
    private int showNum;
    /**
     * Total reported by the caller; when it exceeds the loaded count, the overlay and the
     * full-list tap are enabled.
     */
    private int allNum;
    private int upload_limit;
    private boolean isSecret;
    private ImagePickerUtils utils = null;

    public PhotoTestAdapter(boolean isSecret, Context context, int to_user_id) {
        this.isSecret = isSecret;
        this.mContext = context;
        this.to_user_id = to_user_id;
        if (to_user_id == UserPrefs.getUserId()) {
            isMyInfo = true;
        }

    }

    public void setPhotoUtils(ImagePickerUtils utils) {
        this.utils = utils;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setUploadLimit(int upload_limit) {
        this.upload_limit = upload_limit;
    }

    @Override
    public int getCount() {
        // For the owner a null list counts as just the add cell; 3 photos give 4 cells.
        return isMyInfo ? (photoses == null ? 1 : photoses.size() + 1) : photoses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.layout_item_photo, parent);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            LogUtils.log(position + "/" + this);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled cell acts on its new position.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(holder.piv_photo, new PhotoItemClickCallback(position));
        if (!isMyInfo) {//不是我要显示的信息
            ImageLoaderUtil.displayImage(holder.piv_photo, photoses.get(position).getImg_small(), mContext);
            // With showNum 6 and allNum 10, position 5 shows the overlay; position 0 never does.
            if (position > 0 && position == showNum - 1 && allNum > showNum) {
                holder.piv_show_more.setVisibility(View.VISIBLE);
            } else {
                holder.piv_show_more.setVisibility(View.GONE);
            }
        } else {//是我要显示的信息
            // Owner cells after the first show photo index position minus 1.
            if (position > 0) {//照片展示
                ImageLoaderUtil.displayImage(holder.piv_photo, photoses.get(position - 1).getImg_small(), mContext);
            } else if (position == 0) {//添加照片的item
                // The add-photo image goes through the same Glide-based loader as the photos.
                GlideImageLoader.loadResource(holder.piv_photo, R.mipmap.add_photo, mContext);
            }
            // Shifted by the add cell: with showNum 6, position 6 holds photo index 5 and shows
            // the overlay when allNum is above 6.
            if (position > 0 && position == showNum && allNum > showNum) {
                holder.piv_show_more.setVisibility(View.VISIBLE);
            } else {
                holder.piv_show_more.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * 进入图片列表
     */
    private void startImgListActivity() {
        if (!isSecret) {
            Navigator.startImgListActivity(mContext, mContext.getResources().getString(R.string.life_Photo), to_user_id, allNum, showNum,upload_limit);
        } else {
            Navigator.startImgListActivity(mContext, mContext.getResources().getString(R.string.secret_Photo), to_user_id, allNum, showNum,upload_limit);
        }
    }

    /**
     * allNum is always updated. An empty list adopts photoList and trims it. Otherwise new photos
     * go in front for any user, then the tail beyond showNum is cut: 6 loaded photos plus 2 new
     * ones with showNum 6 drop the 2 oldest.
     */
    public void addPhotos(List<PhotoInfo> photoList, int allNum) {
        this.allNum = allNum;
        if (!SystemUtils.hasElementsList(photoses)) {
            setPhotoses(photoList);//第一次加载使用这个
        } else {
            this.photoses.addAll(0, photoList);
            dealphotoCountLimit();
        }
    }

    /**
     * Does not trim to showNum, unlike addPhotos.
     */
    public void setPhotoses(List<PhotoInfo> photoses, int allNum) {
        this.allNum = allNum;
        this.photoses = photoses;
        notifyDataSetChanged();
    }

    private void setPhotoses(List<PhotoInfo> photoses) {
        this.photoses = photoses;
        dealphotoCountLimit();
    }


    public void clear() {
        // Empties the list in place, which may be a list the caller still holds.
        photoses.clear();
        allNum = 0;
        notifyDataSetChanged();
    }


    private void dealphotoCountLimit() {
        // Removes from index showNum to the end in place, and always refreshes the view.
        if (photoses.size() > showNum)//如果图片数量超过了限制，就去掉多余的图片
            photoses.subList(showNum, photoses.size()).clear();
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by the generated PhotoTestAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.piv_photo)
        ImageView piv_photo;
        @BindView(R.id.piv_show_more)
        ImageView piv_show_more;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets showNum along with the list and total, without trimming.
     */
    public void setPhotoses(List<PhotoInfo> photoses, int allNum, int showNum) {
        this.allNum = allNum;
        this.showNum = showNum;
        this.photoses = photoses;
        notifyDataSetChanged();
    }

    /**
     * True only for secret photos whose viewer has not passed the check for their type: verified
     * for type one, approved for any other type.
     */
    private boolean isBlur() {
        boolean isBlur = false;
        if (UserPrefs.isUserTypeOne()) {
            if (isSecret) {
                if (!UserPrefs.isResumeVerified())
                    isBlur = true;
                else
                    isBlur = false;
            } else {
                isBlur = false;
            }
        } else {
            if (isSecret) {
                if (!UserPrefs.isResumeApproved())
                    isBlur = true;
                else
                    isBlur = false;
            } else {
                isBlur = false;
            }
        }
        return isBlur;
    }

    /**
     * Returns true after showing a prompt. Type one users are blocked on secret photos until
     * verified and on life photos while a life warning is set; type two users are blocked while
     * their resume is pending. Other users are never blocked.
     */
    private boolean isNoCanView() {
        boolean isNo = false;
        if (UserPrefs.isUserTypeOne()) {
            if (isSecret && !UserPrefs.isResumeVerified()) {
                VipUtils.showHighVipTip(mContext);
                isNo = true;
            } else if (!isSecret && !TextUtils.isEmpty(UserPrefs.getLifeWarn(mContext))) {
                CommonDialogs.showGoUploadDialog(mContext, UserPrefs.getLifeWarn(mContext), R.string.go_upload, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.startMyInfoDetailActivity(mContext);
                    }
                });
                isNo = true;
            }
        } else if (UserPrefs.isUserTypeTwo()) {
            if (UserPrefs.isResumePending()) {
                VipUtils.showVipTip(mContext);
                isNo = true;
            }
        }
        return isNo;
    }

    /**
     * Holds the cell position from bind time but reads photoses and allNum when tapped, so it acts
     * on the data as it is then.
     */
    private class PhotoItemClickCallback extends CallbackConsumer {
        private int position;

        public PhotoItemClickCallback(int position) {
            this.position = position;
        }

        @Override
        public void call(Object data) {
            if (!isMyInfo) {
                if (!isNoCanView()) {
                    int num = photoses.size();
                    // With 6 loaded photos and allNum 9, tapping position 5 opens the full list.
                    if (position == num - 1 && allNum > num) {
                        startImgListActivity();
                    } else {
                        // For other users the position is the photo index itself.
                        ImagePickerUtils.previewImage(mContext, new ArrayList<PhotoInfo>(photoses), position, isMyInfo, false, false, isSecret);
                    }
                }
            } else {
                // Position 0 is the owner's add cell, which opens the picker with the current
                // total and upload limit.
                if (position == 0) {
                    CommonDialogs.showPhotoPickerDialog(mContext, utils, allNum, upload_limit);
                } else {
                    int num = photoses.size();
                    // Owner cells are shifted by one: with 6 loaded photos and allNum 9, position
                    // 6 (photo index 5) opens the full list.
                    if (allNum > num && position == num) {
                        startImgListActivity();
                    } else {
                        ImagePickerUtils.previewImage(mContext, new ArrayList<PhotoInfo>(photoses), position - 1, isMyInfo, false, false, isSecret);
                    }
                }
            }
        }
    }

}
