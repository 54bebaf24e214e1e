/*
 * Binds the six annotated view fields of WxDownActivity to views found by id in the source view,
 * and releases them again in unbind. The activity reads these fields only after the constructor
 * here has filled them.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class WxDownActivity_ViewBinding implements Unbinder {
  private WxDownActivity target;

  @UiThread
  public WxDownActivity_ViewBinding(WxDownActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present with the given view type. A layout missing any of
    // these six views fails during binding rather than later on use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivWxCode = Utils.findRequiredViewAsType(source, R.id.iv_wx_code, "field 'ivWxCode'", ImageView.class);
    target.dctvDetailKnowCourse = Utils.findRequiredViewAsType(source, R.id.dctv_detail_know_course, "field 'dctvDetailKnowCourse'", DrawableCenterTextView.class);
    target.btnDownToPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.btn_down_to_photo_album, "field 'btnDownToPhotoAlbum'", Button.class);
    target.tv_woman_wx_vip = Utils.findRequiredViewAsType(source, R.id.tv_woman_wx_vip, "field 'tv_woman_wx_vip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxDownActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any access to these view fields finds null.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivWxCode = null;
    target.dctvDetailKnowCourse = null;
    target.btnDownToPhotoAlbum = null;
    target.tv_woman_wx_vip = null;
  }
}
