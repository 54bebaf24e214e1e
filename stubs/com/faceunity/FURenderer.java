// Stand-in for the FaceUnity demo renderer FURenderer (built on nama.jar), which no registry serves.
// There is no beauty engine here: frames are passed through unchanged.
package com.faceunity;

import android.content.Context;

public class FURenderer {

    private FURenderer() {
    }

    /** Nothing to load. */
    public void onSurfaceCreated() {
    }

    /** For a texture: 0 keeps the caller's texture. */
    public int onDrawFrame(int texId, int width, int height) {
        return 0;
    }

    /** For a buffer: null keeps the caller's bytes. */
    public byte[] onDrawFrame(byte[] img, int width, int height, byte[] readBack, int readBackWidth, int readBackHeight) {
        return null;
    }

    public void onCameraChange(int cameraType, int orientation) {
    }

    /** Its options do not matter without an engine. */
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder b(int value) {
            return this;
        }

        public Builder a(boolean value) {
            return this;
        }

        public Builder b(boolean value) {
            return this;
        }

        public Builder c(boolean value) {
            return this;
        }

        public FURenderer build() {
            return new FURenderer();
        }
    }
}
