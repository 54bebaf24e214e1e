/*
 * Glide bitmap transformation that redraws the source at its own size into an ARGB_8888 bitmap,
 * with corners rounded by a radius fixed at construction. transform ignores outWidth and outHeight
 * and delegates to roundBitmap. roundBitmap paints through a clamped shader, so every shape it
 * draws copies the matching source pixels.
 */
package com.fenlezo.lib.glidtransform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenlezo.lib.util.StatusBarHelper;

/**
 * 图片四角为圆角的图片
 */
public class RoundedCorners extends BitmapTransformation {
    private float radius;//四角的圆角大小
    /**
     * When true, roundBitmap paints the two bottom corners square. It defaults to false.
     */
    private boolean squareBottom;

    public RoundedCorners(Context context) {
        super(context);
        // The radius is converted from 5 dp to pixels once, using the Context passed to the
        // constructor.
        radius = StatusBarHelper.dipToPx(context, 5);
    }


    @Override
    protected Bitmap transform(BitmapPool pool,
                               Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }


    /**
     * 生成 圆角图片, squareBottom为true时底部两角为直角
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {

        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // A radius-sized square filled over each bottom corner covers the rounded cutout there
        // with source pixels. For example, radius 10 on a 100x80 image fills y 70 to 80 at x 0 to
        // 10 and at x 90 to 100.
        if (squareBottom) {
            canvas.drawRect(0, rectF.bottom - radius, radius, rectF.bottom, paint);
            canvas.drawRect(rectF.right - radius, rectF.bottom - radius, rectF.right, rectF.bottom, paint);
        }
        return result;
    }



    @Override
    public String getId() {
        return getClass().getName();
    }
}
