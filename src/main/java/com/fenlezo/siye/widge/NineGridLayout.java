/*
 * Lays out a grid of photo cells, at most three by three, sized from the screen width, and opens a
 * preview or a callback when a cell is tapped. setPhotos sizes the grid with computeGrid and adds
 * or removes child cells to match the photo count. It then calls layoutPhotos, which loads each
 * image, sizes it and wires its click handler. onLayout positions each child by the row and column
 * from getPosition and resets this view's height to fit the rows. Until setPhotos supplies photos,
 * onLayout places nothing.
 */
package com.fenlezo.siye.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NineGridLayout extends ViewGroup {

    /**
     * Usable width in pixels: the screen width minus the side padding attribute.
     */
    private int gridWidth;
    private int gap;
    private List<PhotoInfo> photos;
    private int rowCount, columnCount;
    private ArrayList<PhotoInfo> previewPhotos;
    private CallbackConsumer callback;
    private boolean useCallback;
    //预览配置
    private ImagePickerUtils previewConfig = null;
    private Context context;


    public NineGridLayout(Context context) {
        super(context);
    }

    //注意属性构造函数，xml使用控件的时候，抛java.lang.NoSuchMethodException: <init> [interface android.util.AttributeSet]
    //原因是没有使用AttributeSet属性的构造函数
    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.nineGridLayout);
        // Side padding in dp comes from attribute index 0 and is 34 when unset. With a 1080px
        // screen at density 2 that gives gridWidth 1080 - 68 = 1012.
        int nineGridSidePadding = typedArray.getInt(0, 34);
        gridWidth = SystemUtils.getScreenWidth(context)- SystemUtils.dpToPx(context, nineGridSidePadding);
        typedArray.recycle();
        //缝隙默认5dp
        gap = SystemUtils.dpToPx(context,5);
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            childView.measure(width , height );
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (photos == null) {
            return;
        }
        int len = photos.size();
        // Columns are spaced by gap minus 2.5dp, while rows use the full gap. At density 2 with
        // gridWidth 1012 and gap 10, width is (1012 - 2*5)/3 = 334 and height is (1012 - 20)/3 =
        // 330.
        int width = (gridWidth-(gap-SystemUtils.dpToPx(getContext(),2.5f))*2)/3;
        int height = (gridWidth-(gap)*2)/3;
        LayoutParams layoutParams = getLayoutParams();
        // Height covers all rows plus the gaps between them; with the numbers above, two rows give
        // 2*330 + 10 = 670.
        layoutParams.height = rowCount * height + (rowCount - 1) * gap;
        setLayoutParams(layoutParams);
        for (int i = 0; i < len; i++) {
            View child = getChildAt(i);
            int[] position = getPosition(i);
            // With the numbers above, column 2 starts at (5 + 334) * 2 = 678.
            int left = (gap-SystemUtils.dpToPx(getContext(),2.5f) + width) * position[1];
            int top = (gap + height) * position[0];
            int right = left + width;
            int bottom = top + height;
            child.layout(left, top, right, bottom);
        }
    }



    private void layoutPhotos() {
        final int len = photos.size();
        int width = (gridWidth-(gap-SystemUtils.dpToPx(getContext(),2.5f))*2)/3;
        int height = (gridWidth-(gap)*2)/3;

        LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = rowCount * height + (rowCount - 1) * gap;
        setLayoutParams(layoutParams);


        for (int i = 0,height2=0,width2=0; i < len; i++) {
            View child = getChildAt(i);
            ImageView imageView = (ImageView) child.findViewById(R.id.tt_image);
            ImageLoaderUtil.displayImage(imageView,photos.get(i).getPhotoPath(),context);
            FrameLayout layout_tt_image = (FrameLayout) child.findViewById(R.id.fl_tt_image);

            int[] position = getPosition(i);
            int left = (gap -SystemUtils.dpToPx(getContext(),2.5f)+ width) * position[1];
            int top = (gap + height) * position[0];
            int right = left + width;
            int bottom = top + height;

            // The first cell sits at row 0, column 0, so its right and bottom equal one cell's
            // width and height; these are reused to size every image.
            if (i==0) {
               height2=bottom;
               width2=right;
            }
           if (width2!=0&&height2!=0){
               FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width2- SystemUtils.dpToPx(getContext(),2.5f),height2);
               imageView.setLayoutParams(layoutParams1);
           }
            layout_tt_image.setTag(i);
            layout_tt_image.setOnClickListener(new View.OnClickListener() {
                // Each cell has its own listener, so the one-second tap throttle applies per cell,
                // not across the whole grid.
                private int minClickInterval = 1000;
                private long lastClickTime = 0;
                @Override
                public void onClick(View v) {
                    long nowtime= Calendar.getInstance().getTimeInMillis();
                    long diff=nowtime- lastClickTime;
                    if(diff>minClickInterval){
                        lastClickTime=nowtime;
                        // The tag carries the cell index, which becomes the starting position in
                        // previewPhotos.
                        openPreview((Integer) v.getTag(), previewPhotos, v);
                    }

                }
            });
        }
    }

    /**
     * 得到具体位置
     */
    private int[] getPosition(int i) {
        // Finds the row and column whose row-major index equals i; with 3 columns, i = 4 gives row
        // 1, column 1. An index outside rowCount by columnCount leaves both entries at 0.
        int[] postion = new int[2];
        //应该排布在 x行Y列
        for (int x = 0; x < rowCount; x++) {
            for (int y = 0; y < columnCount; y++) {
                if (columnCount * x + y == i) {
                    postion[0] = x;
                    postion[1] = y;
                    break;
                }
            }
        }
        return postion;
    }

    //格子间隙
    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setPhotos(ArrayList<PhotoInfo> photos, ArrayList<PhotoInfo> previewPhotos) {
        // Null or empty input keeps the current photos and cells.
        if(photos==null||photos.isEmpty()){
          return;
        }
        computeGrid(photos.size());
        // On the first call one cell is inflated per photo. Later calls only add or remove the
        // difference from the previous count and reuse the existing cells.
        if (this.photos == null) {
            for (int i = 0; i < photos.size(); i++) {
                addView(LayoutInflater.from(getContext()).inflate(R.layout.mood_ngrid_image_item, null),generateDefaultLayoutParams());
            }
        } else {
            int oldViewCount = this.photos.size();
            int newViewCount = photos.size();
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount - 1, oldViewCount - newViewCount);
            } else {
                for (int i = 0; i < newViewCount - oldViewCount; i++) {
                    addView(LayoutInflater.from(getContext()).inflate(R.layout.mood_ngrid_image_item, null),generateDefaultLayoutParams());
                }
            }
        }
        this.photos = photos;
        this.previewPhotos = previewPhotos;
        layoutPhotos();
    }



    private void computeGrid(int length) {
        // One to three photos form a single row with one column per photo, 4 form a 2x2 square, 5
        // or 6 use 2x3, and 7 or more use 3x3.
        if (length<=3) {
            rowCount = 1;
            columnCount = length;
        } else if(length<=6){
            rowCount = 2;
            columnCount=3;
            if(length==4){
                columnCount=2;
            }
        }else {
            rowCount=3;
            columnCount=3;
        }
    }


    private void openPreview(int position, ArrayList<PhotoInfo> urls, View view) {

            // The registered callback replaces the built-in preview only when setCallback was
            // called with use set to true.
            if (useCallback && callback != null) {
                this.callback.call(position);
            } else {
                // The boolean tells the picker whether previewConfig has been set.
                ImagePickerUtils.previewImage(getContext(), urls, position,previewConfig!=null, false);
            }

    }

    public void setCallback(boolean use, CallbackConsumer callback) {
        this.useCallback = use;
        this.callback = callback;
    }

}
