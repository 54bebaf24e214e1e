/*
 * Connects OldInfoDetailActivity's fields to views in a given root by id, with a single clickable
 * view. The constructor fills every field in a fixed sequence. Most fields are cast to their
 * declared widget type, and a few are stored as plain View. The setting icon alone gets a click
 * listener, which calls the activity's no-argument onViewClicked. unbind reverses the binding: it
 * clears the target reference, nulls every field and detaches the one listener.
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
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

/**
 * Only the fields listed here are set; any other field on the activity is left unchanged.
 */
public class OldInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings are already
   * gone.
   */
  private OldInfoDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener from the setting view.
   */
  private View viewSetting;

  /**
   * Every lookup is required: a missing id or a wrong type throws, with the quoted field
   * description in the message, before the activity can use its views.
   */
  @UiThread
  public OldInfoDetailActivity_ViewBinding(final OldInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Header views come first: the outer layout, back icon and title are bound by id and cast to
    // their declared types.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The setting icon is looked up as a plain View so the same object can both fill the field and
    // take the listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewSetting = view;
    // Debounced, so rapid repeat taps on the setting icon are dropped before they reach the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so it cannot tell which view was clicked; this is the
        // only view wired to it here.
        target.onViewClicked();
      }
    });
    // Profile views follow: image, name, details line and id text, each cast to its declared
    // widget type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.dctvNicknameVip = Utils.findRequiredViewAsType(source, R.id.dctv_nickname_vip, "field 'dctvNicknameVip'", DrawableCenterTextView.class);
    target.tvAgeJobCity = Utils.findRequiredViewAsType(source, R.id.tv_age_job_city, "field 'tvAgeJobCity'", TextView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.mgrb_love = Utils.findRequiredViewAsType(source, R.id.mgrb_love, "field 'mgrb_love'", MyGradientRoundButton.class);
    target.rlInfoLove = Utils.findRequiredViewAsType(source, R.id.rl_info_love, "field 'rlInfoLove'", RelativeLayout.class);
    // Fields declared as plain View, such as this one, use findRequiredView with no cast, so any
    // view type with this id is accepted.
    target.v_love = Utils.findRequiredView(source, R.id.v_love, "field 'v_love'");
    target.mflOnlineState = Utils.findRequiredViewAsType(source, R.id.mfl_online_state, "field 'mflOnlineState'", MyFrameLayout.class);
    target.llLoveOnlineState = Utils.findRequiredViewAsType(source, R.id.ll_love_online_state, "field 'llLoveOnlineState'", LinearLayout.class);
    target.mflWx = Utils.findRequiredViewAsType(source, R.id.mfl_wx, "field 'mflWx'", MyFrameLayout.class);
    target.tvLifePhoto = Utils.findRequiredViewAsType(source, R.id.tv_life_photo, "field 'tvLifePhoto'", TextView.class);
    target.tvLifePhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_life_photo_count, "field 'tvLifePhotoCount'", TextView.class);
    // Two photo sections follow, each with a count label and a NoScrollGridView, bound in the same
    // way.
    target.nsgvLifePhotos = Utils.findRequiredViewAsType(source, R.id.nsgv_life_photos, "field 'nsgvLifePhotos'", NoScrollGridView.class);
    target.tvSecretPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_secret_photo_count, "field 'tvSecretPhotoCount'", TextView.class);
    target.nsgvSecretPhotos = Utils.findRequiredViewAsType(source, R.id.nsgv_secret_photos, "field 'nsgvSecretPhotos'", NoScrollGridView.class);
    // The ObservableScrollView is bound here like any other field; scroll handling would have to
    // be attached by the activity itself.
    target.osvMain = Utils.findRequiredViewAsType(source, R.id.osv_main, "field 'osvMain'", ObservableScrollView.class);
    target.dctvFollow = Utils.findRequiredViewAsType(source, R.id.dctv_follow, "field 'dctvFollow'", DrawableCenterTextView.class);
    target.dctvSecretChat = Utils.findRequiredViewAsType(source, R.id.dctv_secret_chat, "field 'dctvSecretChat'", DrawableCenterTextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The section containers and their plain-View dividers are bound separately, so the activity
    // can handle the containers and dividers on their own.
    target.ll_secret = Utils.findRequiredViewAsType(source, R.id.ll_secret, "field 'll_secret'", LinearLayout.class);
    target.ll_life = Utils.findRequiredViewAsType(source, R.id.ll_life, "field 'll_life'", LinearLayout.class);
    target.v_life = Utils.findRequiredView(source, R.id.v_life, "field 'v_life'");
    target.v_secret = Utils.findRequiredView(source, R.id.v_secret, "field 'v_secret'");
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    // Gift views: a RecyclerView, its container, a label, a count and an empty-state text; adapter
    // setup is not done here.
    target.mRvGiftDatas = Utils.findRequiredViewAsType(source, R.id.rv_gift_datas, "field 'mRvGiftDatas'", RecyclerView.class);
    target.mLlReceiveGift = Utils.findRequiredViewAsType(source, R.id.ll_receive_gift, "field 'mLlReceiveGift'", LinearLayout.class);
    target.mDctvGift = Utils.findRequiredViewAsType(source, R.id.dctv_gift, "field 'mDctvGift'", DrawableCenterTextView.class);
    target.mTvReceiveGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_gift_count, "field 'mTvReceiveGiftCount'", TextView.class);
    target.mTvGiftEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_gift_empty_tip, "field 'mTvGiftEmptyTip'", TextView.class);
    // Frames and a plain-View divider for the count and location rows.
    target.mflMoodCount = Utils.findRequiredViewAsType(source, R.id.mfl_mood_count, "field 'mflMoodCount'", MyFrameLayout.class);
    target.mflLocation = Utils.findRequiredViewAsType(source, R.id.mfl_location, "field 'mflLocation'", MyFrameLayout.class);
    target.viewMergeLocation = Utils.findRequiredView(source, R.id.view_merge_location, "field 'viewMergeLocation'");
    // Video and slogan views come last, mixing an ImageView, a FrameLayout, several text and
    // layout views and plain-View dividers.
    target.ivFormVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_form_video_cover, "field 'ivFormVideoCover'", ImageView.class);
    target.flFormVideo = Utils.findRequiredViewAsType(source, R.id.fl_form_video, "field 'flFormVideo'", FrameLayout.class);
    target.tvInfoVideo = Utils.findRequiredViewAsType(source, R.id.tv_info_video, "field 'tvInfoVideo'", TextView.class);
    target.tvInfoSlogan = Utils.findRequiredViewAsType(source, R.id.tv_info_slogan, "field 'tvInfoSlogan'", TextView.class);
    target.rlInfoSlogan = Utils.findRequiredViewAsType(source, R.id.rl_info_slogan, "field 'rlInfoSlogan'", RelativeLayout.class);
    target.rlInfoFormVideo = Utils.findRequiredViewAsType(source, R.id.rl_info_form_video, "field 'rlInfoFormVideo'", RelativeLayout.class);
    target.viewBottomVideo = Utils.findRequiredView(source, R.id.view_bottom_video, "field 'viewBottomVideo'");
    // Field names keep their declared spelling, such as tv_video_talk_sign and
    // ll_video_talk_sure_anmi; the binding matches them by id and field name as written.
    target.tv_video_talk_sign = Utils.findRequiredViewAsType(source, R.id.tv_video_talk_sign, "field 'tv_video_talk_sign'", TextView.class);
    target.tvVideoChatPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_price, "field 'tvVideoChatPrice'", TextView.class);
    target.llVideoTalkSure = Utils.findRequiredViewAsType(source, R.id.ll_video_talk_sure, "field 'llVideoTalkSure'", LinearLayout.class);
    target.ll_video_talk_sure_anmi = Utils.findRequiredViewAsType(source, R.id.ll_video_talk_sure_anmi, "field 'll_video_talk_sure_anmi'", LinearLayout.class);
    // Last lookup; after the constructor returns, every listed field on target is non-null.
    target.vSloganBottomLine = Utils.findRequiredView(source, R.id.v_slogan_bottom_line, "field 'vSloganBottomLine'");
  }

  /**
   * Call once only; a subclass override must call super so that these fields and the listener are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OldInfoDetailActivity target = this.target;
    // A repeated unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here in the same order, so the activity keeps no
    // view references after unbinding.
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
    target.dctvFollow = null;
    target.dctvSecretChat = null;
    target.llBottom = null;
    target.ll_secret = null;
    target.ll_life = null;
    target.v_life = null;
    target.v_secret = null;
    target.v_bottom = null;
    target.mRvGiftDatas = null;
    target.mLlReceiveGift = null;
    target.mDctvGift = null;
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
    target.tv_video_talk_sign = null;
    target.tvVideoChatPrice = null;
    target.llVideoTalkSure = null;
    target.ll_video_talk_sure_anmi = null;
    target.vSloganBottomLine = null;

    // Detaching the listener ends the setting view's link back to the activity through the
    // anonymous listener, and then the saved view reference is dropped too.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
