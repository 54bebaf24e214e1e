// Stand-in for the FaceUnity Nama native wrapper (com.faceunity.wrapper.faceunity in nama.jar), which no
// registry serves. There is no beauty engine here, so it always reports a system error; the app then
// hides its beauty panel and does not build the renderer.
package com.faceunity.wrapper;

public class faceunity {

    public static int fuGetSystemError() {
        return 1;
    }
}
