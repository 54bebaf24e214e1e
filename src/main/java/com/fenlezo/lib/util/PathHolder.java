package com.fenlezo.lib.util;

/**
 * Local path of the image last prepared for a multipart upload; written by MultipartBodyBuilder.
 */
public class PathHolder {

    public static String path;
}
