package com.fenlezo.siye.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.c_2;

import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.modules.main.activity.ImagePreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the selection list, result host and context for one screen. The static preview methods
 * need none of this state.
 */
public class ImagePickerUtils {

    /**
     * Only openGallery uses 1000. takePhoto, pickPhotos, pickPhotosWithCamera and openCamera all
     * pass 1001, so their results cannot be told apart by request code.
     */
    private final int requestCodeGallery = 1000;
    private final int requestCodeCamera = 1001;

    private Context context;

    private String photoPath;

    private GalleryCallback host;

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
        // The result goes to host, so no crop follows, unlike openCamera.
        cn.finalteam.galleryfinal.d.a(requestCodeCamera, host);
    }

    /**
     * 采用默认配置
     */
    public void pickPhotos(int maxCount) {
        // Differs from pickPhotosWithCamera only in two flags: here .d is always true and .b true,
        // there .d follows showCamera and .b is false.
        c_2.a_2 builder = new c_2.a_2()
                .a(maxCount)
                .a(true)
                .d(true)
                .b(true)
                .g(false)
                .a(selectedPhotos);
        cn.finalteam.galleryfinal.d.b(requestCodeCamera, builder.a(), host);
    }

    public void pickPhotosWithCamera(int maxCount, boolean showCamera) {
        c_2.a_2 builder = new c_2.a_2()
                .a(maxCount)
                .a(true)
                .d(showCamera)
                .b(false)
                .g(false)
                .a(selectedPhotos);
        cn.finalteam.galleryfinal.d.b(requestCodeCamera, builder.a(), host);
    }


    /**
     * Only openGallery and openCamera report here. On success, the first photo is cropped.
     */
    private cn.finalteam.galleryfinal.d.a_2 callback = new cn.finalteam.galleryfinal.d.a_2() {
        @Override
        public void a(int requestCode, List<PhotoInfo> resultList) {
            // Only the first entry is used, so resultList must hold at least one item.
            if (resultList != null) {
                photoPath = resultList.get(0).getPhotoPath();
                cropPhoto();
            }
        }

        @Override
        public void a(int requestCode, String errorMsg) {
            // errorMsg is not shown; the user always sees the same fixed text.
            Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 打开相册选择图片
     */
    public void openGallery() {
        cn.finalteam.galleryfinal.d.b(requestCodeGallery, callback);
    }

    /**
     * 拍照
     */
    public void openCamera() {
        cn.finalteam.galleryfinal.d.a(requestCodeCamera, callback);
    }

    /**
     * 图像裁剪
     */
    private void cropPhoto() {
        // The crop runs only when the file exists. Code 1002 keeps the crop result apart from 1000
        // and 1001, and that result goes to host, not to callback.
        if (new File(photoPath).exists()) {
            cn.finalteam.galleryfinal.d.a(1002, new c_2.a_2()
                    .d(false)
                    .b(false)
                    .g(false)
                    .a(false)
                    .e(true)
                    .c(1000)
                    .b(1000)
                    .a(), photoPath, host);
        } else {
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Wraps the photo in a one-item list at index 0.
     */
    public static void previewImage(Context context, PhotoInfo photo, boolean showDel) {

        ArrayList<PhotoInfo> photos = new ArrayList<>();
        photos.add(photo);

        previewImage(context, photos, 0, showDel);
    }


    public static void previewImage(Context context, PhotoInfo photo, boolean showDel, boolean local) {

        ArrayList<PhotoInfo> photos = new ArrayList<>();
        photos.add(photo);

        startPreview(context, photos, 0, showDel, local);
    }

    public static void previewImage(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel) {

        startPreview(context, photos, index, false, showDel);
    }

    public static void previewImage(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel, boolean local) {

        startPreview(context, photos, index, showDel, local);
    }

    public static void previewImage(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel, boolean local, boolean isAllImgList, boolean isSecret) {

        startPreview(context, photos, index, showDel, local, isAllImgList, isSecret);
    }

    public static void previewImage(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel, boolean local, boolean isAllImgList, boolean isSecret, int shownum, int allnum) {

        startPreview(context, photos, index, showDel, local, isAllImgList, isSecret, shownum, allnum);
    }

    /**
     * ImagePreviewActivity reads these extra keys, so renaming one here needs the same change
     * there.
     */
    private static void startPreview(Context context, ArrayList<PhotoInfo> photos, int index, boolean showDel, boolean local) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("imgs", photos);
        intent.putExtra("index", index);
        intent.putExtra("showDel", showDel);
        intent.putExtra("LOCAL_PHOTO", local);

        context.startActivity(intent);
    }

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
     * Same extras as the seven-argument form, plus shownum and allnum.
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
