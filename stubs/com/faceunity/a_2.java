// Stand-in for the FaceUnity demo renderer (FURenderer, built on nama.jar) under the minified names the app
// calls (VideoChatSingleActivity). There is no beauty engine here: frames are passed through unchanged.
package com.faceunity;

import android.content.Context;

public class a_2 {

    private a_2() {
    }

    /** onSurfaceCreated: nothing to load. */
    public void a() {
    }

    /** onDrawFrame for a texture: 0 keeps the caller's texture. */
    public int a(int texId, int width, int height) {
        return 0;
    }

    /** onDrawFrame for a buffer: null keeps the caller's bytes. */
    public byte[] a(byte[] img, int width, int height, byte[] readBack, int readBackWidth, int readBackHeight) {
        return null;
    }

    /** onCameraChange */
    public void a(int cameraType, int orientation) {
    }

    /** FURenderer.Builder; its options do not matter without an engine. */
    public static class a_3 {
        public a_3(Context context) {
        }

        public a_3 b(int value) {
            return this;
        }

        public a_3 a(boolean value) {
            return this;
        }

        public a_3 b(boolean value) {
            return this;
        }

        public a_3 c(boolean value) {
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2();
        }
    }
}
