// Stand-in for IOUtils of Aliyun's VOD SDK (com.aliyun.vod.common.utils), which no registry serves.
package com.aliyun.vod.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /** Copies the whole stream and returns the number of bytes copied; neither stream is closed. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }
}
