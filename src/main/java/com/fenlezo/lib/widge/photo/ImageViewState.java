/*
 * Holds one snapshot of an image view's geometry: the image, view, display and crop rectangles, a
 * center point, the scale, the rotation and the scale type.
 */
package com.fenlezo.lib.widge.photo;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageViewState {
	RectF imageRect = new RectF();
	RectF viewRect = new RectF();
	RectF displayRect = new RectF();
	RectF cropRect = new RectF();
	PointF center = new PointF();
	float scale;
	ImageView.ScaleType scaleType;
	float rotation;
	public ImageViewState(RectF imageRect, RectF viewRect, RectF displayRect,
						  RectF cropRect, PointF center, float scale, float rotation,
						  ImageView.ScaleType scaleType) {
		// Each rectangle and the point are copied into this object's own instances with set(), so
		// later changes to the caller's objects leave the snapshot unchanged.
		this.imageRect.set(imageRect);
		this.viewRect.set(viewRect);
		this.displayRect.set(displayRect);
		this.scale = scale;
		this.scaleType = scaleType;
		this.rotation = rotation;
		this.cropRect.set(cropRect);
		this.center.set(center);
	}

}
