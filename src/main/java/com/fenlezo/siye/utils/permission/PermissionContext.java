package com.fenlezo.siye.utils.permission;

import android.content.Context;
import android.content.Intent;

import com.fenlezo.lib.base.BaseActivity;

public class PermissionContext extends com.yanzhenjie.permission.source.Source {

  private Context context;

  public PermissionContext(Context context) {
    this.context = context;
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public void startActivity(Intent intent) {
    context.startActivity(intent);
  }

  /**
   * Starting for a result needs an activity, so context must be a BaseActivity here, while
   * startActivity(Intent) accepts any Context.
   */
  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    ((BaseActivity) context).startActivityForResult(intent, requestCode);
  }
}
