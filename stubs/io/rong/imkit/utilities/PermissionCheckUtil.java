// Stand-in for RongCloud IMKit's PermissionCheckUtil (the SDK is not served by any registry).
package io.rong.imkit.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.LinkedHashSet;
import java.util.Set;

public class PermissionCheckUtil {

    /** True when every permission is granted (a null or empty list counts as granted). */
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (permissions == null) return true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** The readable names of the permissions that were not granted, joined with "、". */
    public static String getNotGrantedPermissionMsg(Context context, String[] permissions, int[] grantResults) {
        Set<String> names = new LinkedHashSet<>();
        PackageManager pm = context.getPackageManager();
        for (int i = 0; permissions != null && i < permissions.length; i++) {
            boolean granted = grantResults != null && i < grantResults.length
                    ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                    : ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED;
            if (granted) continue;
            String name = permissions[i].substring(permissions[i].lastIndexOf('.') + 1);
            try {
                CharSequence label = pm.getPermissionInfo(permissions[i], 0).loadLabel(pm);
                if (!TextUtils.isEmpty(label)) name = label.toString();
            } catch (Exception ignored) {
            }
            names.add(name);
        }
        return TextUtils.join("、", names);
    }

    /** Tells which permissions are missing and offers the app's system settings page. */
    public static void showRequestPermissionFailedAlter(final Context context, String content) {
        String message = "需要以下权限才能继续：" + content;
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
