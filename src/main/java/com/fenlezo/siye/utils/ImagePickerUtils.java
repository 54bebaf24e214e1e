/*
 * Wraps GalleryFinal's picking, camera and crop screens for one caller, and starts
 * ImagePreviewActivity to view photos. takePhoto and the two multi-pick methods hand results
 * straight to the GalleryCallback host. openGallery and openCamera instead route through the
 * private callback, which stores the first returned path in photoPath and then opens a square crop
 * whose result also goes to host. Request codes are 1000 for the single-pick gallery, 1001 for
 * camera and multi-pick, and 1002 for crop. The static previewImage overloads wrap or forward
 * their arguments into one of three startPreview variants, which pack them as Intent extras.
 */
package com.fenlezo.siye.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.FunctionConfig;

import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.modules.main.activity.ImagePreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerUtils {

    /**
     * Request codes let a result handler tell the screens apart; the crop code 1002 is written
     * inline in cropPhoto.
     */
    private final int requestCodeGallery = 1000;
    private final int requestCodeCamera = 1001;

    private Context context;

    /**
     * Hand-off between the two steps: the callback writes it just before calling cropPhoto, and
     * only cropPhoto reads it.
     */
    private String photoPath;

    /**
     * Passed directly where GalleryFinal expects its result callback, so a GalleryCallback must be
     * usable as an OnHanlderResultCallback; it receives camera, multi-pick and crop results.
     */
    private GalleryCallback host;

    /**
     * The constructor keeps the caller's list itself, so later edits the caller makes to it show
     * up as the preselection in the next multi-pick.
     */
    private List<PhotoInfo> selectedPhotos;


    public ImagePickerUtils(List<PhotoInfo> selectedPhotos, GalleryCallback activity, Context context) {
        this.selectedPhotos = selectedPhotos;
        this.host = activity;
        this.context = context;
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Bypasses the internal callback, so no crop follows; host gets the shot under request
        // code 1001.
        cn.finalteam.galleryfinal.GalleryFinal.openCamera(requestCodeCamera, host);
    }

    /**
     * 采用默认配置
     */
    public void pickPhotos(int maxCount) {
        // Differs from pickPhotosWithCamera only in two flags: here setEnableCamera is always true
        // and setEnableCrop true, there setEnableCamera follows showCamera and setEnableCrop is false.
        FunctionConfig.Builder builder = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(maxCount)
                .setEnableEdit(true)
                .setEnableCamera(true)
                .setEnableCrop(true)
                .setCropReplaceSource(false)
                .setSelected(selectedPhotos);
        // Uses the camera request code 1001, so host sees the same code for a multi-pick as for
        // takePhoto.
        cn.finalteam.galleryfinal.GalleryFinal.openGalleryMuti(requestCodeCamera, builder.build(), host);
    }

    /**
     * maxCount caps how many photos can be selected; the results reach host under request code
     * 1001, just as in pickPhotos.
     */
    public void pickPhotosWithCamera(int maxCount, boolean showCamera) {
        FunctionConfig.Builder builder = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(maxCount)
                .setEnableEdit(true)
                .setEnableCamera(showCamera)
                .setEnableCrop(false)
                .setCropReplaceSource(false)
                .setSelected(selectedPhotos);
        cn.finalteam.galleryfinal.GalleryFinal.openGalleryMuti(requestCodeCamera, builder.build(), host);
    }


    /**
     * Used only by openGallery and openCamera: success turns the first returned photo into a crop
     * request, and failure shows a short toast.
     */
    private cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback callback = new cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the first entry is used even when several come back; a null list does nothing,
            // and no crop opens.
            if (resultList != null) {
                photoPath = resultList.get(0).getPhotoPath();
                // photoPath must be assigned before this call, because cropPhoto reads the path
                // from the field rather than from a parameter.
                cropPhoto();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 打开相册选择图片
     */
    public void openGallery() {
        // Single selection under request code 1000; the chosen image goes on to cropPhoto through
        // the callback.
        cn.finalteam.galleryfinal.GalleryFinal.openGallerySingle(requestCodeGallery, callback);
    }

    /**
     * 拍照
     */
    public void openCamera() {
        // Unlike takePhoto, the shot goes through the internal callback, so it is cropped before
        // host sees it.
        cn.finalteam.galleryfinal.GalleryFinal.openCamera(requestCodeCamera, callback);
    }

    /**
     * 图像裁剪
     */
    private void cropPhoto() {
        // Checks the path on disk first; if the file is gone, a toast is shown and host receives
        // nothing.
        if (new File(photoPath).exists()) {
            // The crop is fixed at a 1000 by 1000 square and leaves the source file in place
            // (setCropReplaceSource false); host gets the crop under request code 1002.
            cn.finalteam.galleryfinal.GalleryFinal.openCrop(1002, new FunctionConfig.Builder()
                    .setEnableCamera(false)
                    .setEnableCrop(false)
                    .setCropReplaceSource(false)
                    .setEnableEdit(false)
                    .setCropSquare(true)
                    .setCropHeight(1000)
                    .setCropWidth(1000)
                    .build(), photoPath, host);
        } else {
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Wraps one photo in a one-element list and shows it at index 0.
     */
    public static void previewImage(Context context, PhotoInfo photo, boolean showDel) {

        ArrayList<PhotoInfo> photos = new ArrayList<>();
        photos.add(photo);

        previewImage(context, photos, 0, showDel);
    }


    /**
     * Same single-photo wrapping, but it goes straight to startPreview so the local flag is passed
     * through.
     */
    public static void previewImage(Context context, PhotoInfo photo, boolean showDel, boolean local) {

        ArrayList<PhotoInfo> photos = new ArrayList<>();
        photos.add(photo);

        startPreview(context, photos, 0, showDel, local);
    }

    public static void previewImage(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel) {

        startPreview(context, photos, index, false, showDel);
    }

    /**
     * Forwards unchanged; index should point inside photos.
     */
    public static void previewImage(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel, boolean local) {

        startPreview(context, photos, index, showDel, local);
    }

    public static void previewImage(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel, boolean local, boolean isAllImgList, boolean isSecret) {

        startPreview(context, photos, index, showDel, local, isAllImgList, isSecret);
    }

    /**
     * Adds shownum and allnum as plain int extras to the seven-argument form.
     */
    public static void previewImage(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel, boolean local, boolean isAllImgList, boolean isSecret, int shownum, int allnum) {

        startPreview(context, photos, index, showDel, local, isAllImgList, isSecret, shownum, allnum);
    }

    /**
     * Extras are keyed by literal names such as imgs, index, showDel and LOCAL_PHOTO, and whatever
     * reads them must use the same strings. context should be an Activity, because starting an
     * activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK fails.
     */
    private static void startPreview(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel, boolean local) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // The ArrayList goes in as a Serializable extra, so each PhotoInfo must be serializable at
        // runtime.
        intent.putExtra("imgs", photos);
        intent.putExtra("index", index);
        intent.putExtra("showDel", showDel);
        intent.putExtra("LOCAL_PHOTO", local);

        context.startActivity(intent);
    }

    /**
     * Same as the five-argument variant, plus the two boolean extras isAllImgList and isSecret.
     */
    private static void startPreview(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel, boolean local, boolean isAllImgList, boolean isSecret) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("imgs", photos);
        intent.putExtra("isAllImgList", isAllImgList);
        intent.putExtra("isSecret", isSecret);
        intent.putExtra("index", index);
        intent.putExtra("showDel", showDel);
        intent.putExtra("LOCAL_PHOTO", local);

        context.startActivity(intent);
    }

    /**
     * Superset of the other two variants; shownum and allnum are added after the common extras.
     */
    private static void startPreview(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel, boolean local, boolean isAllImgList, boolean isSecret, int shownum, int allnum) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("imgs", photos);
        intent.putExtra("isAllImgList", isAllImgList);
        intent.putExtra("isSecret", isSecret);
        intent.putExtra("index", index);
        intent.putExtra("showDel", showDel);
        intent.putExtra("LOCAL_PHOTO", local);

        intent.putExtra("shownum", shownum);
        intent.putExtra("allnum", allnum);
        context.startActivity(intent);
    }

}
