/*
 * Connects InfoDetailUpdateActivity to its inflated layout. The constructor looks up every view by
 * id and stores it straight into the activity's fields, and unbind sets each of those fields back
 * to null. Only iv_setting gets a click handler, which calls the activity's onViewClicked; its
 * view is kept in viewIvSetting so that unbind can remove the listener. Every lookup is required,
 * so a layout missing any of these ids, or holding a different view type, fails when the binding
 * is created.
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

public class InfoDetailUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private InfoDetailUpdateActivity target;

  /**
   * Holds the clickable iv_setting view apart from the activity field, so unbind can still remove
   * its listener after target.ivSetting has been nulled.
   */
  private View viewIvSetting;

  @UiThread
  public InfoDetailUpdateActivity_ViewBinding(final InfoDetailUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_setting is both a field and a click target, so it is fetched once as a plain View and
    // then cast instead of being looked up twice. The description string names both uses in any
    // error.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView throws an IllegalStateException naming the field if the view is not an ImageView.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    // The debouncing listener ignores repeat taps until the first has been handled, so rapid taps
    // call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. Its description argument only feeds
    // the error message when the id is absent or the type differs.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.dctvNicknameVip = Utils.findRequiredViewAsType(source, R.id.dctv_nickname_vip, "field 'dctvNicknameVip'", DrawableCenterTextView.class);
    target.tvAgeJobCity = Utils.findRequiredViewAsType(source, R.id.tv_age_job_city, "field 'tvAgeJobCity'", TextView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.mgrb_love = Utils.findRequiredViewAsType(source, R.id.mgrb_love, "field 'mgrb_love'", DrawableCenterTextView.class);
    target.rlInfoLove = Utils.findRequiredViewAsType(source, R.id.rl_info_love, "field 'rlInfoLove'", RelativeLayout.class);
    // Fields typed as plain View, such as v_love, need no cast, so findRequiredView is used
    // directly.
    target.v_love = Utils.findRequiredView(source, R.id.v_love, "field 'v_love'");
    // The cast checks against the exact widget class named here or a subclass of it. Replacing
    // MyFrameLayout in the layout with an unrelated view type makes this line throw.
    target.mflOnlineState = Utils.findRequiredViewAsType(source, R.id.mfl_online_state, "field 'mflOnlineState'", MyFrameLayout.class);
    target.llLoveOnlineState = Utils.findRequiredViewAsType(source, R.id.ll_love_online_state, "field 'llLoveOnlineState'", LinearLayout.class);
    target.mflWx = Utils.findRequiredViewAsType(source, R.id.mfl_wx, "field 'mflWx'", MyFrameLayout.class);
    target.tvLifePhoto = Utils.findRequiredViewAsType(source, R.id.tv_life_photo, "field 'tvLifePhoto'", TextView.class);
    target.tvLifePhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_life_photo_count, "field 'tvLifePhotoCount'", TextView.class);
    target.nsgvLifePhotos = Utils.findRequiredViewAsType(source, R.id.nsgv_life_photos, "field 'nsgvLifePhotos'", NoScrollGridView.class);
    target.tvSecretPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_secret_photo_count, "field 'tvSecretPhotoCount'", TextView.class);
    target.nsgvSecretPhotos = Utils.findRequiredViewAsType(source, R.id.nsgv_secret_photos, "field 'nsgvSecretPhotos'", NoScrollGridView.class);
    target.osvMain = Utils.findRequiredViewAsType(source, R.id.osv_main, "field 'osvMain'", ObservableScrollView.class);
    target.ll_secret = Utils.findRequiredViewAsType(source, R.id.ll_secret, "field 'll_secret'", LinearLayout.class);
    target.ll_life = Utils.findRequiredViewAsType(source, R.id.ll_life, "field 'll_life'", LinearLayout.class);
    target.v_life = Utils.findRequiredView(source, R.id.v_life, "field 'v_life'");
    target.v_secret = Utils.findRequiredView(source, R.id.v_secret, "field 'v_secret'");
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    // The gift list is bound as the base RecyclerView type, so any RecyclerView subclass in the
    // layout is accepted.
    target.mRvGiftDatas = Utils.findRequiredViewAsType(source, R.id.rv_gift_datas, "field 'mRvGiftDatas'", RecyclerView.class);
    target.mLlReceiveGift = Utils.findRequiredViewAsType(source, R.id.ll_receive_gift, "field 'mLlReceiveGift'", LinearLayout.class);
    target.mTvReceiveGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_gift_count, "field 'mTvReceiveGiftCount'", TextView.class);
    target.mTvGiftEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_gift_empty_tip, "field 'mTvGiftEmptyTip'", TextView.class);
    target.mflMoodCount = Utils.findRequiredViewAsType(source, R.id.mfl_mood_count, "field 'mflMoodCount'", MyFrameLayout.class);
    target.mflLocation = Utils.findRequiredViewAsType(source, R.id.mfl_location, "field 'mflLocation'", MyFrameLayout.class);
    target.viewMergeLocation = Utils.findRequiredView(source, R.id.view_merge_location, "field 'viewMergeLocation'");
    target.ivFormVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_form_video_cover, "field 'ivFormVideoCover'", ImageView.class);
    target.flFormVideo = Utils.findRequiredViewAsType(source, R.id.fl_form_video, "field 'flFormVideo'", FrameLayout.class);
    target.tvInfoVideo = Utils.findRequiredViewAsType(source, R.id.tv_info_video, "field 'tvInfoVideo'", TextView.class);
    target.tvInfoSlogan = Utils.findRequiredViewAsType(source, R.id.tv_info_slogan, "field 'tvInfoSlogan'", TextView.class);
    target.rlInfoSlogan = Utils.findRequiredViewAsType(source, R.id.rl_info_slogan, "field 'rlInfoSlogan'", RelativeLayout.class);
    target.rlInfoFormVideo = Utils.findRequiredViewAsType(source, R.id.rl_info_form_video, "field 'rlInfoFormVideo'", RelativeLayout.class);
    target.viewBottomVideo = Utils.findRequiredView(source, R.id.view_bottom_video, "field 'viewBottomVideo'");
    target.vSloganBottomLine = Utils.findRequiredView(source, R.id.v_slogan_bottom_line, "field 'vSloganBottomLine'");
    // Each id is resolved independently against source, so the order of these lookups does not
    // change the result.
    target.tv_charm_wealth_grade = Utils.findRequiredViewAsType(source, R.id.tv_charm_wealth_grade, "field 'tv_charm_wealth_grade'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvSecretPhoto = Utils.findRequiredViewAsType(source, R.id.tv_secret_photo, "field 'tvSecretPhoto'", TextView.class);
    target.dctvChat = Utils.findRequiredViewAsType(source, R.id.dctv_chat, "field 'dctvChat'", DrawableCenterTextView.class);
    target.ll_video_chat = Utils.findRequiredViewAsType(source, R.id.ll_video_chat, "field 'll_video_chat'", LinearLayout.class);
    target.tv_video_chat_cost = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_cost, "field 'tv_video_chat_cost'", TextView.class);
    target.v_wx_bottom_line = Utils.findRequiredView(source, R.id.v_wx_bottom_line, "field 'v_wx_bottom_line'");
    target.iv_online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'iv_online'", ImageView.class);
    target.v_mood = Utils.findRequiredView(source, R.id.v_mood, "field 'v_mood'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the field can be nulled first, making any later unbind call
    // fail fast.
    InfoDetailUpdateActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so any access after
    // unbind yields null rather than a detached view.
    target.rlHead = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.ivHead = null;
    target.dctvNicknameVip = null;
    target.tvAgeJobCity = null;
    target.tvUid = null;
    target.mgrb_love = null;
    target.rlInfoLove = null;
    target.v_love = null;
    target.mflOnlineState = null;
    target.llLoveOnlineState = null;
    target.mflWx = null;
    target.tvLifePhoto = null;
    target.tvLifePhotoCount = null;
    target.nsgvLifePhotos = null;
    target.tvSecretPhotoCount = null;
    target.nsgvSecretPhotos = null;
    target.osvMain = null;
    target.ll_secret = null;
    target.ll_life = null;
    target.v_life = null;
    target.v_secret = null;
    target.v_bottom = null;
    target.mRvGiftDatas = null;
    target.mLlReceiveGift = null;
    target.mTvReceiveGiftCount = null;
    target.mTvGiftEmptyTip = null;
    target.mflMoodCount = null;
    target.mflLocation = null;
    target.viewMergeLocation = null;
    target.ivFormVideoCover = null;
    target.flFormVideo = null;
    target.tvInfoVideo = null;
    target.tvInfoSlogan = null;
    target.rlInfoSlogan = null;
    target.rlInfoFormVideo = null;
    target.viewBottomVideo = null;
    target.vSloganBottomLine = null;
    target.tv_charm_wealth_grade = null;
    target.ivFollow = null;
    target.tvSecretPhoto = null;
    target.dctvChat = null;
    target.ll_video_chat = null;
    target.tv_video_chat_cost = null;
    target.v_wx_bottom_line = null;
    target.iv_online = null;
    target.v_mood = null;

    // The listener is removed through the saved view because target.ivSetting was already nulled
    // above. Without this step the view would keep a reference to the activity through the
    // anonymous listener, which captures target.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
  }
}
