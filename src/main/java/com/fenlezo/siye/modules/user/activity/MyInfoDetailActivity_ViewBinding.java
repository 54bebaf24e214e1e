/*
 * Fills the info-detail activity's view fields by looking up each resource id in the source
 * hierarchy and casting the result to the field's type. Six clickable views also get a debouncing
 * click listener that forwards to the activity's single onViewClicked method. The constructor must
 * run on the UI thread once the layout is in place, because each required lookup fails if its id
 * is missing or has the wrong type. unbind reverses the work in one pass: it clears the activity's
 * fields and then detaches the six listeners, and it may succeed only once per binding.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.lib.widge.NoScrollGridView;
import com.fenlezo.lib.widge.ObservableScrollView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class MyInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is the only record
   * that the binding has already been released.
   */
  private MyInfoDetailActivity target;

  /**
   * This and the five fields below keep the raw clickable views so unbind can remove their
   * listeners after the activity's own fields are cleared.
   */
  private View dctvEditView;

  private View mflWxView;

  private View rlNoPassInfoView;

  private View llReceiveGiftView;

  private View mflMoodCountView;

  private View rlInfoSloganView;

  @UiThread
  public MyInfoDetailActivity_ViewBinding(final MyInfoDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. Each one is found, cast into the activity's
    // field, saved here, and then given a listener.
    View view;
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.dctvNicknameVip = Utils.findRequiredViewAsType(source, R.id.dctv_nickname_vip, "field 'dctvNicknameVip'", DrawableCenterTextView.class);
    // The description names both the field and the click method, so a missing id reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.dctv_edit, "field 'dctvEdit' and method 'onViewClicked'");
    target.dctvEdit = Utils.castView(view, R.id.dctv_edit, "field 'dctvEdit'", DrawableCenterTextView.class);
    dctvEditView = view;
    // The debouncing listener drops rapid repeat taps. Every one of the six listeners calls the
    // same target.onViewClicked, so that method must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAgeJobCity = Utils.findRequiredViewAsType(source, R.id.tv_age_job_city, "field 'tvAgeJobCity'", TextView.class);
    // Field and id names differ here (tvUid and tv_uid_me). Renaming the layout id means changing
    // this lookup as well.
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid_me, "field 'tvUid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mfl_wx, "field 'mflWx' and method 'onViewClicked'");
    target.mflWx = Utils.castView(view, R.id.mfl_wx, "field 'mflWx'", MyFrameLayout.class);
    mflWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLifePhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_life_photo_count, "field 'tvLifePhotoCount'", TextView.class);
    target.nsgvLifePhotos = Utils.findRequiredViewAsType(source, R.id.nsgv_life_photos, "field 'nsgvLifePhotos'", NoScrollGridView.class);
    target.tvSecretPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_secret_photo_count, "field 'tvSecretPhotoCount'", TextView.class);
    target.nsgvSecretPhotos = Utils.findRequiredViewAsType(source, R.id.nsgv_secret_photos, "field 'nsgvSecretPhotos'", NoScrollGridView.class);
    target.osvMain = Utils.findRequiredViewAsType(source, R.id.osv_main, "field 'osvMain'", ObservableScrollView.class);
    target.tv_secret_msg = Utils.findRequiredViewAsType(source, R.id.tv_secret_msg, "field 'tv_secret_msg'", TextView.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted.
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    view = Utils.findRequiredView(source, R.id.rl_no_pass_info, "field 'rl_no_pass_info' and method 'onViewClicked'");
    target.rl_no_pass_info = Utils.castView(view, R.id.rl_no_pass_info, "field 'rl_no_pass_info'", RelativeLayout.class);
    rlNoPassInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_no_pass = Utils.findRequiredViewAsType(source, R.id.tv_no_pass, "field 'tv_no_pass'", TextView.class);
    target.mRvGiftDatas = Utils.findRequiredViewAsType(source, R.id.rv_gift_datas, "field 'mRvGiftDatas'", RecyclerView.class);
    target.mTvGiftEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_gift_empty_tip, "field 'mTvGiftEmptyTip'", TextView.class);
    // The field is mLlReceiveGift but the id is ll_receive_gift. The error description uses the
    // field name.
    view = Utils.findRequiredView(source, R.id.ll_receive_gift, "field 'mLlReceiveGift' and method 'onViewClicked'");
    target.mLlReceiveGift = Utils.castView(view, R.id.ll_receive_gift, "field 'mLlReceiveGift'", LinearLayout.class);
    llReceiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvReceiveGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_gift_count, "field 'mTvReceiveGiftCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mfl_mood_count, "field 'mflMoodCount' and method 'onViewClicked'");
    target.mflMoodCount = Utils.castView(view, R.id.mfl_mood_count, "field 'mflMoodCount'", MyFrameLayout.class);
    mflMoodCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFormVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_form_video_cover, "field 'ivFormVideoCover'", ImageView.class);
    target.flFormVideo = Utils.findRequiredViewAsType(source, R.id.fl_form_video, "field 'flFormVideo'", FrameLayout.class);
    target.tvInfoVideo = Utils.findRequiredViewAsType(source, R.id.tv_info_video, "field 'tvInfoVideo'", TextView.class);
    target.tvInfoSlogan = Utils.findRequiredViewAsType(source, R.id.tv_info_slogan, "field 'tvInfoSlogan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_slogan, "field 'rlInfoSlogan' and method 'onViewClicked'");
    target.rlInfoSlogan = Utils.castView(view, R.id.rl_info_slogan, "field 'rlInfoSlogan'", RelativeLayout.class);
    rlInfoSloganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlInfoFormVideo = Utils.findRequiredViewAsType(source, R.id.rl_info_form_video, "field 'rlInfoFormVideo'", RelativeLayout.class);
    // Like v_bottom, this is held as an untyped View, so the activity can only use View methods on
    // it.
    target.viewBottomVideo = Utils.findRequiredView(source, R.id.view_bottom_video, "field 'viewBottomVideo'");
    target.tv_charm_wealth_grade = Utils.findRequiredViewAsType(source, R.id.tv_charm_wealth_grade, "field 'tv_charm_wealth_grade'", TextView.class);
    target.ll_secret = Utils.findRequiredViewAsType(source, R.id.ll_secret, "field 'll_secret'", LinearLayout.class);
    target.v_secret = Utils.findRequiredView(source, R.id.v_secret, "field 'v_secret'");
    target.v_wx_bottom_line = Utils.findRequiredView(source, R.id.v_wx_bottom_line, "field 'v_wx_bottom_line'");
    target.v_mood = Utils.findRequiredView(source, R.id.v_mood, "field 'v_mood'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree. After this, any use of
    // these fields in the activity gets null.
    target.rlHead = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.ivHead = null;
    target.dctvNicknameVip = null;
    target.dctvEdit = null;
    target.tvAgeJobCity = null;
    target.tvUid = null;
    target.mflWx = null;
    target.tvLifePhotoCount = null;
    target.nsgvLifePhotos = null;
    target.tvSecretPhotoCount = null;
    target.nsgvSecretPhotos = null;
    target.osvMain = null;
    target.tv_secret_msg = null;
    target.v_bottom = null;
    target.rl_no_pass_info = null;
    target.tv_no_pass = null;
    target.mRvGiftDatas = null;
    target.mTvGiftEmptyTip = null;
    target.mLlReceiveGift = null;
    target.mTvReceiveGiftCount = null;
    target.mflMoodCount = null;
    target.ivFormVideoCover = null;
    target.flFormVideo = null;
    target.tvInfoVideo = null;
    target.tvInfoSlogan = null;
    target.rlInfoSlogan = null;
    target.rlInfoFormVideo = null;
    target.viewBottomVideo = null;
    target.tv_charm_wealth_grade = null;
    target.ll_secret = null;
    target.v_secret = null;
    target.v_wx_bottom_line = null;
    target.v_mood = null;

    // Listeners are removed through the saved views, not the activity fields, which are already
    // null. Each anonymous listener captures target, so leaving one attached would keep the
    // activity reachable from the view.
    dctvEditView.setOnClickListener(null);
    dctvEditView = null;
    mflWxView.setOnClickListener(null);
    mflWxView = null;
    rlNoPassInfoView.setOnClickListener(null);
    rlNoPassInfoView = null;
    llReceiveGiftView.setOnClickListener(null);
    llReceiveGiftView = null;
    mflMoodCountView.setOnClickListener(null);
    mflMoodCountView = null;
    rlInfoSloganView.setOnClickListener(null);
    rlInfoSloganView = null;
  }
}
