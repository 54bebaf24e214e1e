/*
 * Turns two-finger move events into rotation steps. On each move it measures the angle of the line
 * through pointers 0 and 1 and compares it with the previous angle. It reports the difference to a
 * RotateCallback, and calculateSlope also stores the coordinates used for the midpoint.
 */
package com.fenlezo.lib.widge.photo;

import android.view.MotionEvent;

public class RotateGestureDetector {

	private RotateCallback listener;
	private float slope;
	private float lastSlope;
	private float x0;
	private float y0;
	private float x1;
	private float y1;

	public RotateGestureDetector(final RotateCallback listener) {
		this.listener = listener;
	}

	public void onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() > 1) {
					// calculateSlope must run before the midpoint is computed below, because it
					// refreshes x0, y0, x1 and y1 from this event.
					slope = calculateSlope(event);
					double degree = Math
							.toDegrees(Math.atan(slope))
							- Math.toDegrees(Math.atan(lastSlope));

					// 两指连线经过竖直方向时角度会跳变约180度, 忽略这种跳变.
					if (Math.abs(degree) <= 120) {
						// 以两指中点作为旋转中心
						listener.onRotate((float) degree, (x1 + x0) / 2,
								(y1 + y0) / 2);
					}

					lastSlope = slope;
				}
				break;
			// When the event reports exactly two pointers, the baseline angle is reset here, so
			// the next move is measured from the current pair and not from an older one.
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				if (event.getPointerCount() == 2)
					lastSlope = calculateSlope(event);
				break;
			default:
				break;
		}
	}

	private float calculateSlope(MotionEvent event) {
		x0 = event.getX(0);
		y0 = event.getY(0);
		x1 = event.getX(1);
		y1 = event.getY(1);
		// When both x values are equal, float division gives ±Infinity, which atan turns into ±90
		// degrees; 0/0 gives NaN, which the 120-degree check then rejects.
		return (y1 - y0) / (x1 - x0);
	}

}
