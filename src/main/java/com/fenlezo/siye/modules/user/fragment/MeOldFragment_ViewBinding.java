/*
 * Attaches MeOldFragment's layout views, found under a source view, to the fragment's fields, and
 * sends clicks on nine of them to the fragment's single onViewClicked method. The constructor
 * looks up every id as required, so a missing view or a view of the wrong type fails at bind time
 * rather than later. Each view that gets a listener is also kept in a private field here. That
 * lets unbind remove the listener even for views the fragment never stores. unbind clears both the
 * fragment's fields and these references, and it may run only once.
 */
package com.fenlezo.siye.modules.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class MeOldFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it stays set until unbind, and null means the bindings are already
   * cleared.
   */
  private MeOldFragment target;

  /**
   * Views that received click listeners, kept so unbind can detach them. Four of them (vip grade,
   * gold, follow list, perf info) have no matching fragment field, so this is the only place they
   * are held.
   */
  private View ivMeSettingView;
  private View rlInfoDetailView;
  private View mflMyWalletView;
  private View mflLoveView;
  private View mflGiftListView;
  private View mflVipGradeView;
  private View mflMyGoldView;
  private View mflFollowListView;
  private View mgrbPerfInfoView;

  /**
   * Must run on the UI thread. Each description string names the field and/or method, so a lookup
   * failure reports which binding needed the missing view.
   */
  @UiThread
  public MeOldFragment_ViewBinding(final MeOldFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_me_setting, "field 'ivMeSetting' and method 'onViewClicked'");
    target.ivMeSetting = Utils.castView(view, R.id.iv_me_setting, "field 'ivMeSetting'", ImageView.class);
    ivMeSettingView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled. All
    // nine listeners call the same onViewClicked, so the clicked view passed in is the only thing
    // that tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_detail, "field 'rlInfoDetail' and method 'onViewClicked'");
    target.rlInfoDetail = Utils.castView(view, R.id.rl_info_detail, "field 'rlInfoDetail'", RelativeLayout.class);
    rlInfoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only, with no listener, so they need no private copy for
    // unbind.
    target.ivMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
    target.tvMeNickname = Utils.findRequiredViewAsType(source, R.id.tv_me_nickname, "field 'tvMeNickname'", TextView.class);
    target.dctvUidVip = Utils.findRequiredViewAsType(source, R.id.dctv_uid_vip, "field 'dctvUidVip'", DrawableCenterTextView.class);
    view = Utils.findRequiredView(source, R.id.mfl_my_wallet, "field 'mflMyWallet' and method 'onViewClicked'");
    target.mflMyWallet = Utils.castView(view, R.id.mfl_my_wallet, "field 'mflMyWallet'", MyFrameLayout.class);
    mflMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.vGoddessStrategy = Utils.findRequiredView(source, R.id.v_goddess_strategy, "field 'vGoddessStrategy'");
    target.mflGoddessStrategy = Utils.findRequiredViewAsType(source, R.id.mfl_goddess_strategy, "field 'mflGoddessStrategy'", MyFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mfl_love, "field 'mflLove' and method 'onViewClicked'");
    target.mflLove = Utils.castView(view, R.id.mfl_love, "field 'mflLove'", MyFrameLayout.class);
    mflLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_setting_content = Utils.findRequiredViewAsType(source, R.id.ll_setting_content, "field 'll_setting_content'", LinearLayout.class);
    target.mflQuestionTest = Utils.findRequiredViewAsType(source, R.id.mfl_question_test, "field 'mflQuestionTest'", MyFrameLayout.class);
    target.ivRedInfo = Utils.findRequiredViewAsType(source, R.id.iv_red_info, "field 'ivRedInfo'", ImageView.class);
    target.ivRedWallet = Utils.findRequiredViewAsType(source, R.id.iv_red_wallet, "field 'ivRedWallet'", ImageView.class);
    target.ivRedFollow = Utils.findRequiredViewAsType(source, R.id.iv_red_follow, "field 'ivRedFollow'", ImageView.class);
    target.ivRedLove = Utils.findRequiredViewAsType(source, R.id.iv_red_love, "field 'ivRedLove'", ImageView.class);
    target.ivRedGold = Utils.findRequiredViewAsType(source, R.id.iv_red_gold, "field 'ivRedGold'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mfl_gift_list, "field 'mfl_gift_list' and method 'onViewClicked'");
    target.mfl_gift_list = Utils.castView(view, R.id.mfl_gift_list, "field 'mfl_gift_list'", MyFrameLayout.class);
    mflGiftListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedGift = Utils.findRequiredViewAsType(source, R.id.iv_red_gift, "field 'ivRedGift'", ImageView.class);
    target.iv_red_setting = Utils.findRequiredViewAsType(source, R.id.iv_red_setting, "field 'iv_red_setting'", ImageView.class);
    // Bound only for its click handler. The description omits 'field' because nothing is assigned
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.mfl_vip_grade, "method 'onViewClicked'");
    mflVipGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mfl_my_gold, "method 'onViewClicked'");
    mflMyGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mfl_follow_list, "method 'onViewClicked'");
    mflFollowListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mgrb_perf_info, "method 'onViewClicked'");
    mgrbPerfInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeOldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a repeated or re-entrant unbind hits the check
    // above.
    this.target = null;

    // Dropping the fragment's view references lets the old view hierarchy be released after the
    // view is destroyed.
    target.ivMeSetting = null;
    target.rlInfoDetail = null;
    target.ivMeHead = null;
    target.tvMeNickname = null;
    target.dctvUidVip = null;
    target.mflMyWallet = null;
    target.vGoddessStrategy = null;
    target.mflGoddessStrategy = null;
    target.mflLove = null;
    target.ll_setting_content = null;
    target.mflQuestionTest = null;
    target.ivRedInfo = null;
    target.ivRedWallet = null;
    target.ivRedFollow = null;
    target.ivRedLove = null;
    target.ivRedGold = null;
    target.mfl_gift_list = null;
    target.ivRedGift = null;
    target.iv_red_setting = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener, and then the view reference itself is dropped.
    ivMeSettingView.setOnClickListener(null);
    ivMeSettingView = null;
    rlInfoDetailView.setOnClickListener(null);
    rlInfoDetailView = null;
    mflMyWalletView.setOnClickListener(null);
    mflMyWalletView = null;
    mflLoveView.setOnClickListener(null);
    mflLoveView = null;
    mflGiftListView.setOnClickListener(null);
    mflGiftListView = null;
    mflVipGradeView.setOnClickListener(null);
    mflVipGradeView = null;
    mflMyGoldView.setOnClickListener(null);
    mflMyGoldView = null;
    mflFollowListView.setOnClickListener(null);
    mflFollowListView = null;
    mgrbPerfInfoView.setOnClickListener(null);
    mgrbPerfInfoView = null;
  }
}
