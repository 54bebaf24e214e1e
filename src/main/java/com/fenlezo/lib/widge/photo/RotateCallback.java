package com.fenlezo.lib.widge.photo;

/**
 * Receives each angle change and the center to rotate around.
 */
interface RotateCallback {
	/**
	 * @param degreeOffset
	 *            Add this number to the current angle orientation
	 */
	public abstract void onRotate(float degreeOffset, float toucheX,
								  float toucheY);
}
