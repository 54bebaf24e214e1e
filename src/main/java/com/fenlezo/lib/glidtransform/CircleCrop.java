/*
 * Glide bitmap transformation that cuts the largest centered square out of the source and paints
 * it as an anti-aliased circle on a transparent ARGB_8888 bitmap. transform ignores the requested
 * outWidth and outHeight and hands off to cropCircle, so each side of the output equals the
 * shorter side of the source.
 */
package com.fenlezo.lib.glidtransform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCrop extends BitmapTransformation {


    public CircleCrop(Context context) {
        super(context);
    }


    @Override
    protected Bitmap transform(BitmapPool pool,
                               Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }


    /**
     * 居中裁剪成圆形并保留比例
     */
    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        // Example: a 300x200 source gives size 200, x 50 and y 0, so the circle samples source
        // columns 50 to 249.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the shader by (-x, -y) maps result pixel (0,0) onto source pixel (x,y), which
        // centers the square. A source that is already square needs no matrix.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
