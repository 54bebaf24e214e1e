/*
 * Lists one user's life or secret photos in a grid, reading from an in-memory list and showing at
 * most showNum photos out of a total allNum given by the caller. When the shown user is the
 * current user, position 0 is an add-photo cell that opens the picker dialog and photos shift one
 * cell right; for other users photos start at position 0. When more photos exist than are shown,
 * one cell gets a "more" overlay, and tapping the last loaded photo opens the full photo list
 * instead of the preview. Taps on other users' photos first pass isNoCanView, which may show a
 * prompt and block. setShowNum should be called before the first addPhotos, because trimming reads
 * showNum.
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

public class PhotoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by reference in the setPhotoses methods, so trimming and clear change the list the
     * caller passed in.
     */
    private List<PhotoInfo> photoses = new ArrayList<>();
    /**
     * Set once in the constructor: true only when the shown user id equals the stored current user
     * id.
     */
    private boolean isMyInfo;
    private int to_user_id;
    /**
     * Maximum photos kept; it is 0 until set, and a first addPhotos at 0 trims the list to empty.
     */
    private int showNum;
    /**
     * Total count given by the caller; it may exceed the loaded list, which is what turns on the
     * "more" overlay and the full-list tap.
     */
    private int allNum;
    private int upload_limit;
    private boolean isSecret;
    private ImagePickerUtils utils = null;

    public PhotoAdapter(boolean isSecret, Context context, int to_user_id) {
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
        // The owner gets one extra cell for adding photos: 3 photos give 4 cells.
        return isMyInfo ? photoses.size() + 1 : photoses.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed; getView reads photoses directly.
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
            // The holder is cached in the view's tag so a recycled view skips the Butter Knife
            // lookup.
            convertView.setTag(holder);
            LogUtils.log(position + "/" + this);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!isMyInfo) {//不是我要显示的信息
            ImageLoaderUtil.displayImage(holder.piv_photo, photoses.get(position).getImg_small(), mContext);

            // With showNum 6 and allNum 10, the cell at position 5 shows the overlay; position 0
            // never does.
            if (position > 0 && position == showNum - 1 && allNum > showNum)
                holder.piv_show_more.setVisibility(View.VISIBLE);
            else
                holder.piv_show_more.setVisibility(View.GONE);


            // The click listener reads the photo index from this tag.
            holder.piv_photo.setTag(position);

            holder.piv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isNoCanView may show a prompt, in which case the tap does nothing more.
                    if (!isNoCanView()) {
                                /*查看大图集*/
                        int pos = (int) v.getTag();
                        // The last loaded photo opens the full list when the total is larger than
                        // what is loaded; other photos open the preview at their index.
                        if (pos == photoses.size() - 1 && allNum > photoses.size()) {
                            startImgListActivity();
                        } else {
                            // The preview gets a new ArrayList holding the same photos, so it does
                            // not share this adapter's list object.
                            ImagePickerUtils.previewImage(mContext, new ArrayList<PhotoInfo>(photoses), pos, isMyInfo, false, false, isSecret);
                        }
                    }
                }
            });
        } else {//是我要显示的信息
            // Position 0 is always the add cell for the owner and never shows the overlay.
            if (position == 0) {//添加照片的item
                holder.piv_photo.setImageResource(R.mipmap.add_photo);
                holder.piv_show_more.setVisibility(View.GONE);
                // Clicks are throttled, so a quick double tap opens the picker dialog at most
                // once.
                com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(holder.piv_photo, new CallbackConsumer() {
                    @Override
                    public void call(Object data) {
                        CommonDialogs.showPhotoPickerDialog(mContext, utils, allNum, upload_limit);
                    }
                });
            } else {//照片展示
                // Shifted by the add cell: with showNum 6, position 6 holds photo index 5 and
                // shows the overlay when allNum is above 6.
                if (position == showNum && allNum > showNum)
                    holder.piv_show_more.setVisibility(View.VISIBLE);
                else
                    holder.piv_show_more.setVisibility(View.GONE);

                ImageLoaderUtil.displayImage(holder.piv_photo, photoses.get(position - 1).getImg_small(), mContext);

                // Stores the photo index, not the cell position, so the listener can index
                // photoses directly.
                holder.piv_photo.setTag(position - 1);
                holder.piv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*查看大图集*/
                        int pos = (int) v.getTag();
                        // The owner's own photos are not gated by isNoCanView.
                        if (allNum > photoses.size() && pos == photoses.size() - 1) {
                            startImgListActivity();
                        } else {
                            ImagePickerUtils.previewImage(mContext, new ArrayList<PhotoInfo>(photoses), pos, isMyInfo, false, false, isSecret);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * 进入图片列表
     */
    private void startImgListActivity() {
        // Only the screen title differs between life and secret photos; the user id and counts are
        // the same.
        if (!isSecret) {
            Navigator.startImgListActivity(mContext, mContext.getResources().getString(R.string.life_Photo), to_user_id, allNum, showNum,upload_limit);
        } else {
            Navigator.startImgListActivity(mContext, mContext.getResources().getString(R.string.secret_Photo), to_user_id, allNum, showNum,upload_limit);
        }
    }

    /**
     * allNum is always updated. When hasElementsList reports the current list as having none,
     * photoList is adopted and trimmed to showNum. Later calls append only for the owner: 4 loaded
     * photos plus 3 new ones with showNum 6 become 7, then are trimmed to 6. For other users a
     * later call changes only allNum and does not refresh the view.
     */
    public void addPhotos(List<PhotoInfo> photoList, int allNum) {
        this.allNum = allNum;
        if (!SystemUtils.hasElementsList(photoses)) {
            setPhotoses(photoList);//第一次加载使用这个
        } else {
            if (isMyInfo) {
                List<PhotoInfo> photoses = this.photoses;
                photoses.addAll(photoList);
                setPhotoses(photoses);
            }
        }
    }

    /**
     * Unlike addPhotos, this does not trim to showNum.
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
        // Removes from index showNum to the end in place: 8 photos with showNum 6 lose the last 2.
        if (photoses.size() > showNum)//如果图片数量超过了限制，就去掉多余的图片
            photoses.subList(showNum, photoses.size()).clear();
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by the generated PhotoAdapter$ViewHolder_ViewBinding.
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
     * Sets showNum as well, but like the two-argument version it does not trim.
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
     * Returns true and shows a prompt when viewing is blocked. Type one users are blocked on
     * secret photos until verified and on life photos while a life warning text is set, which
     * offers a route to the user's info details. Type two users are blocked while their resume is
     * pending. Any other user is never blocked.
     */
    private boolean isNoCanView() {
        boolean isNo = false;
        if (UserPrefs.isUserTypeOne()) {
            if (isSecret && !UserPrefs.isResumeVerified()) {
                VipUtils.showHighVipTip(mContext);
                isNo = true;
            } else if (!isSecret && !TextUtils.isEmpty(UserPrefs.getLifeWarn(mContext))) {
                CommonDialogs.showGoUploadDialog(mContext,UserPrefs.getLifeWarn(mContext), R.string.go_upload, R.string.cancel, new View.OnClickListener() {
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

}
