/*
 * Helpers for the video feature. They cover a MediaStore scan that turns device videos into
 * VideoPlayResult items with thumbnails, and a millisecond-to-HH:mm:ss formatter. They also cover
 * a fixed recorder configuration for the Aliyun snap recorder, a builder for items that refer to a
 * video by id and cover URL, and a release wrapper for MediaMetadataRetriever. Items are tagged
 * "url" for local files and "authinfo" for id-based ones, so consumers can tell the two kinds
 * apart by type.
 */
package com.fenlezo.siye.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.fenlezo.siye.modules.video.bean.VideoPlayResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoMediaUtils {


    /***
     * 读取手机本地视频,其实就是读取 手机多媒体数据库
     * 多媒体数据库的提供者是 ContentProvider，所以读取数据库数据，必须要访问 ContentResolver 对象
     */
    public static List<VideoPlayResult> queryLocalVideos(Context mContext) {
        int id;
        int duration;
        String url;
        // Stays null if the query returns no cursor, so callers must handle null as well as an
        // empty list.
        List<VideoPlayResult> data = null;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // 当前页面上下文的 contentResolver
        ContentResolver contentResolver = mContext.getContentResolver();
        // 读取视频内容
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Thumbnails are decoded as ARGB_8888, four bytes per pixel.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            data = new ArrayList();
            // On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop does not
            // run and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // 视频文件路径：MediaStore.Video.Media.DATA 的信息
                url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // 视频时长：MediaStore.Video.Media.DURATION
                duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                // Rows with a zero or negative duration are skipped, so no item is built and no
                // thumbnail is loaded for them.
                if (duration > 0) {
                    // 视频的缩略图
                    VideoPlayResult videoPlayResult = new VideoPlayResult();
                    // A thumbnail is loaded for every kept row while the cursor is open, which is
                    // blocking work; the bitmap may be null when none can be produced.
                    videoPlayResult.setVideoCoverBitmap(MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, options));
                    videoPlayResult.setUrl(url);
                    videoPlayResult.setId(id);
                    videoPlayResult.setDuration(duration);
                    videoPlayResult.setType("url");
                    data.add(videoPlayResult);
                }
                cursor.moveToNext();
            }

            cursor.close();
        }

        return data;
    }

    public static String formatDuration(int duration) {

        String str_h = "0";
        String str_m = "0";
        String str_s = "0";
        int second = 0;
        int minute = 0;
        int hour = 0;
        // The input is in milliseconds; any remainder below one second is dropped.
        duration = duration / 1000;
        // temp holds the seconds past the last whole hour and is used only in the hour branch.
        int temp = duration % 3600;
        if (duration >= 3600) {
            // 大于一个小时
            hour = duration / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    minute = temp / 60;
                    if (temp % 60 != 0) {
                        second = temp % 60;
                    }
                } else {
                    second = temp;
                }
            }
        } else {
            // Under an hour, minutes and seconds come straight from the total: 59999 ms gives 59
            // s, formatted as "00:00:59".
            minute = duration / 60;
            if (duration % 60 != 0) {
                second = duration % 60;
            }
        }

        // Each part is padded to two digits; an hour count of 100 or more prints all its digits.
        if (hour < 10) {
            str_h = "0" + hour;
        } else {
            str_h = String.valueOf(hour);
        }

        if (minute < 10) {
            str_m = "0" + minute;
        } else {
            str_m = String.valueOf(minute);
        }
        if (second < 10) {
            str_s = "0" + second;
        } else {
            str_s = String.valueOf(second);
        }


        return str_h + ":" + str_m + ":" + str_s;
    }

    public static AliyunSnapVideoParam buildVideoParam(int duration) {
        // Only the minimum length comes from the caller; the maximum stays at 20000 in the same
        // unit, and every other setting is fixed.
        AliyunSnapVideoParam mVideoParam = new AliyunSnapVideoParam.Builder()
                .setResulutionMode(3)
                .setRatioMode(0)
                .setRecordMode(2)
                .setFilterList(null)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.FRONT)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)
                .setMaxDuration(20000)
                .setMinDuration(duration)
                .setVideQuality(VideoQuality.SSD)
                .setGop(5)//关键帧间隔
                .setFrameRate(25)//帧率
                .build();
        return mVideoParam;
    }

    public static VideoPlayResult createAuthVideoResult(String mVideoId, String coverUrl) {
        VideoPlayResult videoPlayResult = new VideoPlayResult();
        // The authinfo type marks an item identified by video id instead of a local URL; no path
        // or duration is set.
        videoPlayResult.setType("authinfo");
//            封面地址
        videoPlayResult.setCoverUrl(coverUrl);
//        视频id
        videoPlayResult.setVideo_id(mVideoId);
        return videoPlayResult;
    }

    /** Frees the retriever's native resources once its frame and metadata have been read. */
    public static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            // An IOException from release is printed and swallowed, so callers carry on after a
            // failed release.
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
