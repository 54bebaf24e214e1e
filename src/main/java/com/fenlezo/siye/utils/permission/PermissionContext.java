package com.fenlezo.siye.utils.permission;

import android.content.Context;
import android.content.Intent;

import com.fenlezo.lib.base.BaseActivity;

public class PermissionContext extends com.yanzhenjie.permission.c.c {

  private Context context;

  public PermissionContext(Context context) {
    this.context = context;
  }

  @Override
  public Context a() {
    return context;
  }

  @Override
  public void a(Intent intent) {
    context.startActivity(intent);
  }

  /**
   * Starting for a result needs an activity, so context must be a BaseActivity here, while
   * a(Intent) accepts any Context.
   */
  @Override
  public void a(Intent intent, int requestCode) {
    ((BaseActivity) context).startActivityForResult(intent, requestCode);
  }
}
