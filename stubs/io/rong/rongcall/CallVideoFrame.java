// Stand-in for RongCloud's io.rong.rongcall.CallVideoFrame (the SDK is not served by any registry).
package io.rong.rongcall;

/** One captured video frame: a texture (getCurrentCaptureDataType() true) or a byte buffer. */
public class CallVideoFrame {
    private boolean textureFrame;
    private int oesTextureId;
    private byte[] data;
    private int width;
    private int height;

    public boolean getCurrentCaptureDataType() {
        return textureFrame;
    }

    public int getOesTextureId() {
        return oesTextureId;
    }

    public void setOesTextureId(int oesTextureId) {
        this.oesTextureId = oesTextureId;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
