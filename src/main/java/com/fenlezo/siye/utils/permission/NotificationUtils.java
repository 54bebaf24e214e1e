/*
 * Requests runtime permissions through the AndPermission library and reports the outcome, and
 * checks whether notifications and overlay windows are allowed. Every request method builds the
 * same chain: the permissions, a granted action, a denied action, then start(). On denial each
 * method asks hasAlwaysDeniedPermission and, when it is true, offers a dialog whose button opens
 * the app's permission settings through PermissionSetting wrapped around a PermissionContext. The
 * variants differ in which callback they take and in whether onDenied fires before, instead of, or
 * after that dialog. The two status checks read system state by reflection and fall back to a
 * fixed answer when that fails.
 */
package com.fenlezo.siye.utils.permission;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.widge.dialog.VipTipDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 通知栏
 *
 */

public class NotificationUtils {

  /**
   * Log tag for the two status checks: the fully qualified class name.
   */
  private static final String TAG = NotificationUtils.class.getName();

  /**
   * On grant the listener is called with a null View, so it must not use its argument. A null
   * listener is allowed here, unlike the callbacks of the other request methods. On denial a
   * dialog appears only when hasAlwaysDeniedPermission(context, permissions) returns true, and otherwise the denial is
   * only logged.
   */
  public static void requestPermission(final Context context, final View.OnClickListener onClickListener,
                                       String... permissions) {
    com.yanzhenjie.permission.AndPermission.with(context)
        .permission(permissions)
        .onGranted(new com.yanzhenjie.permission.Action() {
          @Override
          public void onAction(List<String> permissions) {
            if (onClickListener != null) {
              onClickListener.onClick(null);
            }
            LogUtils.log("yueLog", "onGranted");
          }
        })
        .onDenied(new com.yanzhenjie.permission.Action() {
          @Override
          public void onAction(@NonNull List<String> permissions) {
            LogUtils.log("yueLog", "onDenied");
            if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
              LogUtils.log("yueLog", "hasAlwaysDeniedPermission");
              DialogFactory.showOkDialog(
                  context,
                  R.string.always_refuse_permission_tip,
                  R.string.ok_go_setting,
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // PermissionContext lets the settings screen be started from the given
                      // Context.
                      new com.yanzhenjie.permission.setting.PermissionSetting(new PermissionContext(context)).execute();
                    }
                  });
            }
          }
        }).start();
  }

  /**
   * callback is called on every outcome, so it must not be null. onDenied runs first, and on a
   * permanent denial the settings dialog appears after it, so the caller is told before the user
   * chooses.
   */
  public static void requestPermissionWithCallback(final Context context,
                                                   final PermissionCallback2 callback, String... permissions) {
    // start() launches the request; the granted or denied action then runs with the list of
    // permissions it concerns.
    com.yanzhenjie.permission.AndPermission.with(context)
        .permission(permissions)
        .onGranted(new com.yanzhenjie.permission.Action() {
          @Override
          public void onAction(List<String> permissions) {
            callback.onGranted();
          }
        })
        .onDenied(new com.yanzhenjie.permission.Action() {
          @Override
          public void onAction(@NonNull List<String> permissions) {
            callback.onDenied();
            if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
              DialogFactory.showOkDialog(
                  context,
                  R.string.always_refuse_permission_tip,
                  R.string.ok_go_setting,
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      new com.yanzhenjie.permission.setting.PermissionSetting(new PermissionContext(context)).execute();
                    }
                  });
            }
          }
        }).start();
  }

  /**
   * Works like requestPermissionWithCallback, except that the settings dialog shows the caller's
   * tip text through showHtmlOk instead of the fixed string resource.
   */
  public static void requestPermissionWithTip(final Context context,
                                              final PermissionCallback2 callback,
                                              final String tip, String... permissions) {
    com.yanzhenjie.permission.AndPermission.with(context)
        .permission(permissions)
        .onGranted(new com.yanzhenjie.permission.Action() {
          @Override
          public void onAction(List<String> permissions) {
            callback.onGranted();
          }
        })
        .onDenied(new com.yanzhenjie.permission.Action() {
          @Override
          public void onAction(@NonNull List<String> permissions) {
            callback.onDenied();
            if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
              DialogFactory.showHtmlOk(
                  context,
                  tip,
                  R.string.ok_go_setting,
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      new com.yanzhenjie.permission.setting.PermissionSetting(new PermissionContext(context)).execute();
                    }
                  });
            }
          }
        }).start();
  }

  /**
   * Here onDenied waits for the user's choice. On a permanent denial it fires only from the
   * dialog's second button, and choosing settings reports nothing. On an ordinary denial it fires
   * at once.
   */
  public static void requestPermissionWithDenyDialog(final Context context, final PermissionCallback2 callback, String... permissions) {
    com.yanzhenjie.permission.AndPermission.with(context)
        .permission(permissions)
        .onGranted(new com.yanzhenjie.permission.Action() {
          @Override
          public void onAction(List<String> permissions) {
            callback.onGranted();
          }
        })
        .onDenied(new com.yanzhenjie.permission.Action() {
          @Override
          public void onAction(@NonNull List<String> permissions) {
            if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
              DialogFactory.showOkCancelTwoListeners(
                  context,
                  R.string.always_refuse_permission_tip,
                  R.string.ok_go_setting,
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      new com.yanzhenjie.permission.setting.PermissionSetting(new PermissionContext(context)).execute();
                    }
                  },
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      callback.onDenied();
                    }
                  });
            } else {
              // 拒绝回调
              callback.onDenied();
            }
          }
        }).start();
  }

  /**
   * Nothing is requested until the user confirms the tip dialog. With forceSettings true the
   * settings screen opens directly and only locationCallback is used. With it false the
   * permissions are requested and only callback is used, so in each case the other callback is
   * never called.
   */
  public static void requestLocationPermission(final Context context, final PermissionCallback locationCallback, final PermissionCallback2 callback,
                                               final boolean forceSettings, final String... permissions) {
    final VipTipDialog tipDialog = new VipTipDialog(false, context);
    tipDialog.showWithImageAndButton(R.mipmap.location_bg, context.getString(R.string.please_location_tip),
            "", context.getString(R.string.to_turn_on));
    tipDialog.setFiltrateDialog(new VipTipDialog.TipActionListener() {
      // Closing the tip dialog finishes the activity, so context must be a BaseActivity whenever
      // this listener can fire.
      @Override
      public void onClose() {
        ((BaseActivity) context).finish();
      }

      @Override
      public void onConfirm() {
        if (forceSettings) {
          new com.yanzhenjie.permission.setting.PermissionSetting(new PermissionContext(context)).execute();
          // onResult(true) fires right after execute() is called, without waiting for any outcome.
          locationCallback.onResult(true);
        } else {
          com.yanzhenjie.permission.AndPermission.with(context)
                  .permission(permissions)
                  .onGranted(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                      callback.onGranted();
                    }
                  })
                  .onDenied(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                      if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        // The first time this branch runs it only sets the flag and reports
                        // denial. Every later time it calls execute() on PermissionSetting instead, and onDenied is
                        // not called.
                        if (!PrefUtils.isFirstLocationPermission(context)) {
                          PrefUtils.setFirstLocationPermission(context, true);
                          callback.onDenied();
                        } else {
                          new com.yanzhenjie.permission.setting.PermissionSetting(new PermissionContext(context)).execute();
                        }
                      } else {
                        // An ordinary denial always reports onDenied, whatever the stored flag
                        // holds.
                        callback.onDenied();
                      }
                    }
                  }).start();
        }
      }
    });
  }

  /**
   * Outcome callback for the request methods. A request ends in onGranted, in onDenied, or, on the
   * settings paths of requestPermissionWithDenyDialog and requestLocationPermission, in neither.
   */
  public interface PermissionCallback2 {

    void onGranted();

    void onDenied();
  }

  /**
   * Used only by requestLocationPermission, which passes true after opening the settings screen.
   */
  public interface PermissionCallback {

    void onResult(boolean isGoSet);
  }

  /**
   * 通知权限是否开启
   */
  @RequiresApi(api = 19)
  public static boolean isNotificationEnabled(Context context) {
    // From API 26 an app importance of IMPORTANCE_NONE ends the check with false; any other
    // importance falls through to the AppOps check below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (mNotificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE)
        return false;
    }
    // The uid and package identify this app to AppOpsManager; the package name comes from the
    // application context.
    AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    ApplicationInfo appInfo = context.getApplicationInfo();
    String pkg = context.getApplicationContext().getPackageName();
    int uid = appInfo.uid;
    Class appOpsClass = null;
    try {
      // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection; any failure to find or
      // call them is caught and the method returns false.
      appOpsClass = Class.forName(AppOpsManager.class.getName());
      Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
      Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
      int value = (int) opPostNotificationValue.get(Integer.class);
      // Notifications count as enabled only when the op mode for this uid and package equals
      // MODE_ALLOWED; any other mode, such as MODE_IGNORED, gives false.
      return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 悬浮窗权限是否开启
   */
  public static boolean isFloatWindowAllowed(Context context) {
    // Each branch defaults to allowed, so a failed reflective lookup or call reports the overlay
    // as permitted rather than blocked.
    if (Build.VERSION.SDK_INT >= 23) {
      //6.0才用动态权限
      boolean allowed = true;
      try {
        Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
        // Settings.canDrawOverlays is static, so invoke receives null as its target.
        boolean result = (Boolean) canDrawOverlays.invoke(null, context);
        LogUtils.log(TAG, "isFloatWindowOpAllowed allowed: " + result);
        allowed = result;
      } catch (Exception e) {
        LogUtils.log((Object) TAG, String.format("getDeclaredMethod:canDrawOverlays! Error:%s, etype:%s", e.getMessage(), e.getClass().getCanonicalName()));
      }

      return allowed;
    } else if (Build.VERSION.SDK_INT >= 19) {
      //4.4至6.0之间的判断
      Object manager = context.getSystemService(Context.APP_OPS_SERVICE);
      Method dispatchMethod = null;
      boolean allow = true;

      try {
        // A lookup failure leaves dispatchMethod null, which skips the call below and keeps allow
        // at true.
        dispatchMethod = Class.forName("android.app.AppOpsManager").getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
      } catch (NoSuchMethodException e) {
        LogUtils.log((Object) TAG, String.format("NoSuchMethodException method:checkOp! Error:%s", e.getMessage()));
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }

      if (dispatchMethod != null) {
        try {
          // Asks the op manager for the mode of op 24 for this app's uid and package; only a mode
          // of 0 counts as allowed, and any other value gives false.
          int mode = ((Integer) dispatchMethod.invoke(manager, new Object[]{Integer.valueOf(24), Integer.valueOf(context.getApplicationInfo().uid), context.getPackageName()})).intValue();
          allow = mode == 0;
        } catch (Exception e) {
          LogUtils.log((Object) TAG, String.format("call checkOp failed: %s etype:%s", e.getMessage(), e.getClass().getCanonicalName()));
        }
      }

      LogUtils.log(TAG, "isFloatWindowOpAllowed allowed: " + allow);
      return allow;
    } else {
      //低于4.4就是默认支持的
      return true;
    }
  }
}
