// Stand-in for VideoQuality of the Aliyun short-video recorder SDK, which no registry serves.
package com.aliyun.struct.common;

public enum VideoQuality {
    SSD
}
