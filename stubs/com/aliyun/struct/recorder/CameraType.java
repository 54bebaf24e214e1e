// Stand-in for CameraType of the Aliyun short-video recorder SDK, which no registry serves.
package com.aliyun.struct.recorder;

public enum CameraType {
    FRONT
}
