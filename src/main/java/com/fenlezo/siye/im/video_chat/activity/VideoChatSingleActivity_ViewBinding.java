/*
 * Connects VideoChatSingleActivity to its layout. The constructor finds every required view by id,
 * casts it to the type of the matching activity field and assigns it. The ten clickable views get
 * debouncing listeners that all call the same onViewClicked, which tells them apart by the view it
 * receives. Those ten views are also kept in fields here so unbind can detach them. unbind nulls
 * every activity field, then removes the listeners, and works only once.
 */
package com.fenlezo.siye.im.video_chat.activity;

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

import com.faceunity.ui.BeautyControlView;
import com.fenlezo.siye.R;

public class VideoChatSingleActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Nulling it in unbind is what marks this binding as
   * spent.
   */
  private VideoChatSingleActivity target;

  /**
   * One field per view that has a click listener, ten in all. Each exists only so unbind can reach
   * the view after the activity's own field has been cleared.
   */
  private View tvVideoChatHangUpView;
  private View tvVideoChatAnswerView;
  private View ivVideoChatCloseView;
  private View tvVideoChatMainEditTipView;
  private View ivVideoChatMainRotateView;
  private View ivVideoChatMainHeadView;
  private View ivVideoChatMainInputView;
  private View tvVideoChatMainEditCloseView;
  private View ivVideoChatGiftView;
  private View llVideoChatMainBeautyView;

  /**
   * Precondition: the layout set on source must contain every id used below with a compatible view
   * type. Otherwise the lookup or cast throws IllegalStateException naming the field, and the
   * activity is left partly bound.
   */
  @UiThread
  public VideoChatSingleActivity_ViewBinding(final VideoChatSingleActivity target, View source) {
    this.target = target;

    View view;
    // Views with no listener are found and cast in one step, since nothing else needs the raw
    // view.
    target.flVideoLargePreview = Utils.findRequiredViewAsType(source, R.id.fl_video_large_preview, "field 'flVideoLargePreview'", FrameLayout.class);
    target.flVideoSmallPreview = Utils.findRequiredViewAsType(source, R.id.fl_video_small_preview, "field 'flVideoSmallPreview'", FrameLayout.class);
    target.ivVideoToUserHead = Utils.findRequiredViewAsType(source, R.id.iv_video_to_user_head, "field 'ivVideoToUserHead'", ImageView.class);
    target.tvVideoChatToUsername = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_to_username, "field 'tvVideoChatToUsername'", TextView.class);
    target.tvVideoChatSex = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_sex, "field 'tvVideoChatSex'", TextView.class);
    target.tvVideoChatSlogan = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_slogan, "field 'tvVideoChatSlogan'", TextView.class);
    target.tvVideoPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_video_price_tip, "field 'tvVideoPriceTip'", TextView.class);
    // For clickable views the lookup and the cast are separate steps. The uncast view goes into a
    // field for unbind, and the cast one goes to the activity.
    view = Utils.findRequiredView(source, R.id.tv_video_chat_hang_up, "field 'tvVideoChatHangUp' and method 'onViewClicked'");
    target.tvVideoChatHangUp = Utils.castView(view, R.id.tv_video_chat_hang_up, "field 'tvVideoChatHangUp'", TextView.class);
    tvVideoChatHangUpView = view;
    // Every listener forwards to the single onViewClicked. A new clickable view therefore needs a
    // case there as well as a binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_chat_answer, "field 'tvVideoChatAnswer' and method 'onViewClicked'");
    target.tvVideoChatAnswer = Utils.castView(view, R.id.tv_video_chat_answer, "field 'tvVideoChatAnswer'", TextView.class);
    tvVideoChatAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.rlIncoming = Utils.findRequiredViewAsType(source, R.id.rl_incoming, "field 'rlIncoming'", RelativeLayout.class);
    // The field name and the id differ (main_time in the id only). Renaming either side means
    // updating this line and the matching line in unbind.
    target.tvVideoChatTime = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_main_time, "field 'tvVideoChatTime'", TextView.class);
    target.flVideoMainInfo = Utils.findRequiredViewAsType(source, R.id.fl_video_main_info, "field 'flVideoMainInfo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video_chat_main_close, "field 'ivVideoChatClose' and method 'onViewClicked'");
    // The field is ivVideoChatClose but the id is iv_video_chat_main_close. Code that matches on
    // the id in onViewClicked must use the id form.
    target.ivVideoChatClose = Utils.castView(view, R.id.iv_video_chat_main_close, "field 'ivVideoChatClose'", ImageView.class);
    ivVideoChatCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is only bound here. Its adapter and layout manager must be set by the
    // activity before it shows anything.
    target.rvVideoChatMainContent = Utils.findRequiredViewAsType(source, R.id.rv_video_chat_main_content, "field 'rvVideoChatMainContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_chat_main_edit_tip, "field 'tvVideoChatMainEditTip' and method 'onViewClicked'");
    target.tvVideoChatMainEditTip = Utils.castView(view, R.id.tv_video_chat_main_edit_tip, "field 'tvVideoChatMainEditTip'", TextView.class);
    tvVideoChatMainEditTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_chat_main_rotate, "field 'ivVideoChatMainRotate' and method 'onViewClicked'");
    target.ivVideoChatMainRotate = Utils.castView(view, R.id.iv_video_chat_main_rotate, "field 'ivVideoChatMainRotate'", ImageView.class);
    ivVideoChatMainRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_chat_main_head, "field 'ivVideoChatMainHead' and method 'onViewClicked'");
    target.ivVideoChatMainHead = Utils.castView(view, R.id.iv_video_chat_main_head, "field 'ivVideoChatMainHead'", ImageView.class);
    ivVideoChatMainHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two text views sit beside the clickable head image but get no listener of their own.
    target.tvVideoChatMainUsername = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_main_username, "field 'tvVideoChatMainUsername'", TextView.class);
    target.tvVideoChatMainSex = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_main_sex, "field 'tvVideoChatMainSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_chat_main_input, "field 'ivVideoChatMainInput' and method 'onViewClicked'");
    target.ivVideoChatMainInput = Utils.castView(view, R.id.iv_video_chat_main_input, "field 'ivVideoChatMainInput'", ImageView.class);
    ivVideoChatMainInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_chat_main_edit_close, "field 'tvVideoChatMainEditClose' and method 'onViewClicked'");
    target.tvVideoChatMainEditClose = Utils.castView(view, R.id.tv_video_chat_main_edit_close, "field 'tvVideoChatMainEditClose'", TextView.class);
    tvVideoChatMainEditCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout containers are bound without listeners, so the activity can hold them as fields.
    target.llNickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    // The beauty icon has no listener. Taps are handled through the ll_video_chat_main_beauty
    // container bound below, so onViewClicked receives the container view, not this ImageView.
    target.ivVideoChatMainBeauty = Utils.findRequiredViewAsType(source, R.id.iv_video_chat_main_beauty, "field 'ivVideoChatMainBeauty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_chat_gift, "field 'ivVideoChatGift' and method 'onViewClicked'");
    target.ivVideoChatGift = Utils.castView(view, R.id.iv_video_chat_gift, "field 'ivVideoChatGift'", ImageView.class);
    ivVideoChatGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flVideoMainContent = Utils.findRequiredViewAsType(source, R.id.fl_video_main_content, "field 'flVideoMainContent'", FrameLayout.class);
    // The container's listener is the one the beauty control's clicks reach. Its raw view is
    // stored for unbind like the other clickable views.
    view = Utils.findRequiredView(source, R.id.ll_video_chat_main_beauty, "field 'llVideoChatMainBeauty' and method 'onViewClicked'");
    target.llVideoChatMainBeauty = Utils.castView(view, R.id.ll_video_chat_main_beauty, "field 'llVideoChatMainBeauty'", LinearLayout.class);
    llVideoChatMainBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name rlVidoSmallPreview stays as it stands. It is bound to rl_video_small_preview,
    // next to the flVideoSmallPreview frame bound earlier.
    target.rlVidoSmallPreview = Utils.findRequiredViewAsType(source, R.id.rl_video_small_preview, "field 'rlVidoSmallPreview'", RelativeLayout.class);
    // Casting to the face-effects library's BeautyControlView fails at bind time if the
    // faceunity_control view in the layout is of another class.
    target.mFaceunityControlView = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mFaceunityControlView'", BeautyControlView.class);
  }

  /**
   * Releases the activity in two phases: first every bound field on the activity, then the
   * listeners on the ten stored views. This order works because the stored views are held here,
   * apart from the activity fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoChatSingleActivity target = this.target;
    // Guards against a double unbind. The second call throws rather than touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after release. Any later use of
    // them in the activity will hit null.
    target.flVideoLargePreview = null;
    target.flVideoSmallPreview = null;
    target.ivVideoToUserHead = null;
    target.tvVideoChatToUsername = null;
    target.tvVideoChatSex = null;
    target.tvVideoChatSlogan = null;
    target.tvVideoPriceTip = null;
    target.tvVideoChatHangUp = null;
    target.tvVideoChatAnswer = null;
    target.llBtn = null;
    target.rlIncoming = null;
    target.tvVideoChatTime = null;
    target.flVideoMainInfo = null;
    target.ivVideoChatClose = null;
    target.rvVideoChatMainContent = null;
    target.tvVideoChatMainEditTip = null;
    target.ivVideoChatMainRotate = null;
    target.ivVideoChatMainHead = null;
    target.tvVideoChatMainUsername = null;
    target.tvVideoChatMainSex = null;
    target.ivVideoChatMainInput = null;
    target.tvVideoChatMainEditClose = null;
    target.llNickname = null;
    target.llBottomButton = null;
    target.ivVideoChatMainBeauty = null;
    target.ivVideoChatGift = null;
    target.flVideoMainContent = null;
    target.llVideoChatMainBeauty = null;
    target.rlVidoSmallPreview = null;
    target.mFaceunityControlView = null;

    // Each listener is an anonymous class that captured the activity. Removing it breaks the link
    // from the view tree back to the activity before the stored reference is dropped.
    tvVideoChatHangUpView.setOnClickListener(null);
    tvVideoChatHangUpView = null;
    tvVideoChatAnswerView.setOnClickListener(null);
    tvVideoChatAnswerView = null;
    ivVideoChatCloseView.setOnClickListener(null);
    ivVideoChatCloseView = null;
    tvVideoChatMainEditTipView.setOnClickListener(null);
    tvVideoChatMainEditTipView = null;
    ivVideoChatMainRotateView.setOnClickListener(null);
    ivVideoChatMainRotateView = null;
    ivVideoChatMainHeadView.setOnClickListener(null);
    ivVideoChatMainHeadView = null;
    ivVideoChatMainInputView.setOnClickListener(null);
    ivVideoChatMainInputView = null;
    tvVideoChatMainEditCloseView.setOnClickListener(null);
    tvVideoChatMainEditCloseView = null;
    ivVideoChatGiftView.setOnClickListener(null);
    ivVideoChatGiftView = null;
    llVideoChatMainBeautyView.setOnClickListener(null);
    llVideoChatMainBeautyView = null;
  }
}
