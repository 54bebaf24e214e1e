// Stand-in for GalleryFinal's PhotoSelectActivity (cn.finalteam:galleryfinal), which no registry serves.
// A small picker built in code: a grid of the device's images (MediaStore), tap to choose (one or several),
// long-press to preview, and a camera button that only starts the system camera (ACTION_IMAGE_CAPTURE).
// Results go back through the OnHanlderResultCallback registered by GalleryFinal; the camera mode of
// GalleryFinal.openCamera also runs here.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

public class PhotoSelectActivity extends Activity {

    static final String EXTRA_MODE = "gf_mode";
    static final int MODE_SINGLE = 0;
    static final int MODE_MULTI = 1;
    static final int MODE_CAMERA = 2;
    private static final int REQUEST_CAMERA = 3001;

    private int mode;
    private FunctionConfig config;
    private final List<PhotoInfo> photos = new ArrayList<>();
    private final Map<String, PhotoInfo> selected = new LinkedHashMap<>();
    private TextView title;
    private BaseAdapter adapter;
    private int cellSize;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SINGLE);
        config = GalleryFinal.functionConfig != null ? GalleryFinal.functionConfig : new FunctionConfig();
        if (mode == MODE_CAMERA) {
            if (savedInstanceState == null) startCamera();
            return;
        }
        for (PhotoInfo info : config.selected) {
            if (info != null && info.getPhotoPath() != null) selected.put(info.getPhotoPath(), info);
        }
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        setContentView(buildContent());
        loadPhotos();
        updateTitle();
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(this);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (config.enableCamera) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCamera();
                }
            });
            bar.addView(camera);
        }
        if (mode == MODE_MULTI) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.isEmpty()) {
                        Toast.makeText(PhotoSelectActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                    } else {
                        deliver(new ArrayList<>(selected.values()));
                    }
                }
            });
            bar.addView(done);
        }
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPhotoClick(photos.get(position));
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                preview(photos.get(position).getPhotoPath());
                return true;
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /**
     * Every image on the device goes into one grid, newest first, whereas the library's picker
     * also lets the user switch between folders.
     */
    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                PhotoInfo info = new PhotoInfo();
                info.setPhotoId(cursor.getInt(0));
                info.setPhotoPath(cursor.getString(1));
                info.setWidth(cursor.getInt(2));
                info.setHeight(cursor.getInt(3));
                if (info.getPhotoPath() != null) photos.add(info);
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    private void onPhotoClick(PhotoInfo info) {
        if (mode != MODE_MULTI) {
            List<PhotoInfo> list = new ArrayList<>();
            list.add(info);
            deliver(list);
            return;
        }
        if (selected.containsKey(info.getPhotoPath())) {
            selected.remove(info.getPhotoPath());
        } else if (selected.size() >= config.maxSize) {
            Toast.makeText(this, "最多选择" + config.maxSize + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.put(info.getPhotoPath(), info);
        }
        updateTitle();
        adapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        title.setText(mode == MODE_MULTI ? "选择图片 (" + selected.size() + "/" + config.maxSize + ")" : "选择图片");
    }

    private void preview(String path) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(decode(path, getResources().getDisplayMetrics().widthPixels));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        dialog.show();
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            fail("没有可用的相机");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            cameraUri = null;
        }
        if (cameraUri == null) {
            fail("无法创建照片文件");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        String path = resultCode == RESULT_OK ? queryPath(cameraUri) : null;
        if (path == null) {
            if (cameraUri != null) getContentResolver().delete(cameraUri, null, null);
            if (mode == MODE_CAMERA) finish();
            return;
        }
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(path);
        List<PhotoInfo> list = new ArrayList<>();
        if (mode == MODE_MULTI) list.addAll(selected.values());
        list.add(info);
        deliver(list);
    }

    private String queryPath(Uri uri) {
        if (uri == null) return null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void deliver(List<PhotoInfo> list) {
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        int code = GalleryFinal.requestCode;
        GalleryFinal.callback = null;
        finish();
        if (callback != null) callback.onHanlderSuccess(code, list);
    }

    private void fail(String msg) {
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        int code = GalleryFinal.requestCode;
        GalleryFinal.callback = null;
        finish();
        if (callback != null) callback.onHanlderFailure(code, msg);
    }

    private static android.graphics.Bitmap decode(String path, int size) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= size && opts.outHeight / (sample * 2) >= size) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PhotoSelectActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                GFImageView image = new GFImageView(PhotoSelectActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(PhotoSelectActivity.this);
                check.setText("✓");
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(0x9900AA00);
                check.setPadding(12, 4, 12, 4);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            String path = photos.get(position).getPhotoPath();
            GFImageView image = (GFImageView) cell.getChildAt(0);
            ImageLoader loader = GalleryFinal.imageLoader();
            if (loader != null) {
                loader.displayImage(PhotoSelectActivity.this, path, image, null, cellSize, cellSize);
            } else {
                image.setImageBitmap(decode(path, cellSize));
            }
            cell.getChildAt(1).setVisibility(selected.containsKey(path) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
