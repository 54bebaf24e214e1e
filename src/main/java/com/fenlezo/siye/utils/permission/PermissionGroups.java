package com.fenlezo.siye.utils.permission;

import com.yanzhenjie.permission.Permission;

/**
 * The app's own permission groups beside AndPermission's Permission.Group.
 */
public class PermissionGroups {

  /*录制视频：相机、麦克风、存储*/
  public static final String[] VIDEO_RECORD = new String[]{
      Permission.CAMERA,
      Permission.RECORD_AUDIO,
      Permission.READ_EXTERNAL_STORAGE,
      Permission.WRITE_EXTERNAL_STORAGE};

  /*视频聊天：相机、麦克风*/
  public static final String[] VIDEO_CHAT = new String[]{
      Permission.CAMERA,
      Permission.RECORD_AUDIO};

  /*拍照与相册：相机、存储*/
  public static final String[] CAMERA_STORAGE = new String[]{
      Permission.CAMERA,
      Permission.READ_EXTERNAL_STORAGE,
      Permission.WRITE_EXTERNAL_STORAGE};
}
