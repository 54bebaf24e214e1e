/*
 * Binds the views of a MeFragment layout into the fragment's fields and sends clicks on thirteen
 * views to the fragment's single onViewClicked method, then undoes both in unbind. The constructor
 * looks up each id under the source view, casting it where the field has a concrete type. It keeps
 * each clickable view in a field of this object so that unbind can detach its listener later.
 * Construct once, then call unbind once: unbind clears the fragment reference first, so a second
 * call throws IllegalStateException.
 */
package com.fenlezo.siye.modules.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.ProportionConstrainLayout;
import com.fenlezo.siye.widge.banner.BannerView;
import com.fenlezo.siye.widge.constrainLayout.ItemConstrainLayout;
import com.fenlezo.siye.widge.textview.DrawableCenterTextView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment and also serves as the bound/unbound flag: it is non-null from the
   * constructor until unbind, and unbind treats null as already cleared.
   */
  private MeFragment fragment;

  /**
   * Each of these View fields keeps a clickable view only so unbind can remove its listener; they
   * are assigned once in the constructor and nulled in unbind.
   */
  private View clBgView;

  private View iclVipGradeView;

  private View iclGoldView;

  private View iclMyMoodView;

  private View iclMyGiftView;

  private View iclGoldWomanView;

  private View iclLoveView;

  private View iclSettingView;

  /**
   * clInfoHeadView through clVisitorsView have no matching fragment field, so these references are
   * the only handle this class has on those five views for detaching listeners.
   */
  private View clInfoHeadView;

  private View clFriendView;

  private View clFollowView;

  private View clFansView;

  private View clVisitorsView;

  /**
   * Annotated for the UI thread because it touches views and installs listeners. If any id is
   * missing from source, or a found view is not of the requested class, the ButterKnife lookup
   * throws an exception whose message includes the quoted description, so every id below must
   * exist in the inflated layout.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment fragment, View source) {
    this.fragment = fragment;

    // Scratch variable reused for each clickable view: it is looked up as a plain View, cast into
    // the fragment field where there is one, and stored in the matching field of this class.
    View view;
    fragment.ivMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
    fragment.tvMeNicknameVip = Utils.findRequiredViewAsType(source, R.id.tv_me_nickname_vip, "field 'tvMeNicknameVip'", DrawableCenterTextView.class);
    fragment.tv_charm_wealth_grade = Utils.findRequiredViewAsType(source, R.id.tv_charm_wealth_grade, "field 'tv_charm_wealth_grade'", TextView.class);
    fragment.dctvUid = Utils.findRequiredViewAsType(source, R.id.dctv_uid, "field 'dctvUid'", TextView.class);
    fragment.mgrbPerfInfo = Utils.findRequiredViewAsType(source, R.id.mgrb_perf_info, "field 'mgrbPerfInfo'", TextView.class);
    fragment.ivRedInfo = Utils.findRequiredViewAsType(source, R.id.iv_red_info, "field 'ivRedInfo'", ImageView.class);
    fragment.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    fragment.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'tvFriend'", TextView.class);
    fragment.ivRedFriend = Utils.findRequiredViewAsType(source, R.id.iv_red_friend, "field 'ivRedFriend'", ImageView.class);
    fragment.iv_red_visitors = Utils.findRequiredViewAsType(source, R.id.iv_red_visitors, "field 'iv_red_visitors'", ImageView.class);
    fragment.vCloseFriend = Utils.findRequiredView(source, R.id.v_close_friend, "field 'vCloseFriend'");
    fragment.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollow'", TextView.class);
    fragment.vCloseFollow = Utils.findRequiredView(source, R.id.v_close_follow, "field 'vCloseFollow'");
    fragment.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFans'", TextView.class);
    fragment.tv_visitors_count = Utils.findRequiredViewAsType(source, R.id.tv_visitors_count, "field 'tv_visitors_count'", TextView.class);
    fragment.ivRedFans = Utils.findRequiredViewAsType(source, R.id.iv_red_fans, "field 'ivRedFans'", ImageView.class);
    fragment.tvMyWalletWoman = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_woman, "field 'tvMyWalletWoman'", TextView.class);
    fragment.ivRedWalletWoman = Utils.findRequiredViewAsType(source, R.id.iv_red_wallet_woman, "field 'ivRedWalletWoman'", ImageView.class);
    fragment.tvVideoChatPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_price, "field 'tvVideoChatPrice'", TextView.class);
    fragment.ivRedVideoChatPrice = Utils.findRequiredViewAsType(source, R.id.iv_red_video_chat_price, "field 'ivRedVideoChatPrice'", ImageView.class);
    fragment.tvTextChatPrice = Utils.findRequiredViewAsType(source, R.id.tv_text_chat_price, "field 'tvTextChatPrice'", TextView.class);
    fragment.ivRedTextChatPrice = Utils.findRequiredViewAsType(source, R.id.iv_red_text_chat_price, "field 'ivRedTextChatPrice'", ImageView.class);
    fragment.tvMakeMoneyStrategy = Utils.findRequiredViewAsType(source, R.id.tv_make_money_strategy, "field 'tvMakeMoneyStrategy'", TextView.class);
    fragment.ivRedMakeMoneyStrategy = Utils.findRequiredViewAsType(source, R.id.iv_red_make_money_strategy, "field 'ivRedMakeMoneyStrategy'", ImageView.class);
    // The description names both the field and the handler, so a missing cl_bg reports both of
    // them in the error.
    view = Utils.findRequiredView(source, R.id.cl_bg, "field 'clBg' and method 'onViewClicked'");
    fragment.clBg = Utils.castView(view, R.id.cl_bg, "field 'clBg'", ProportionConstrainLayout.class);
    clBgView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // main thread. Its enabled flag is shared by all such listeners, so a tap on one view briefly
    // blocks taps on the others as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every handler in this constructor calls the same fragment method and passes the view
        // that was clicked, so the fragment must tell the sources apart by clicked.getId().
        fragment.onViewClicked(clicked);
      }
    });
    // Bound as a field only, with no listener, so any click behaviour for icl_grade has to be set
    // up by the fragment itself.
    fragment.iclGrade = Utils.findRequiredViewAsType(source, R.id.icl_grade, "field 'iclGrade'", ItemConstrainLayout.class);
    view = Utils.findRequiredView(source, R.id.icl_vip_grade, "field 'iclVipGrade' and method 'onViewClicked'");
    fragment.iclVipGrade = Utils.castView(view, R.id.icl_vip_grade, "field 'iclVipGrade'", ItemConstrainLayout.class);
    iclVipGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icl_gold, "field 'iclGold' and method 'onViewClicked'");
    fragment.iclGold = Utils.castView(view, R.id.icl_gold, "field 'iclGold'", ItemConstrainLayout.class);
    iclGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    fragment.iclMyWallet = Utils.findRequiredViewAsType(source, R.id.icl_my_wallet, "field 'iclMyWallet'", ItemConstrainLayout.class);
    fragment.iclInvitePrize = Utils.findRequiredViewAsType(source, R.id.icl_invite_prize, "field 'iclInvitePrize'", ItemConstrainLayout.class);
    fragment.iclInviteCode = Utils.findRequiredViewAsType(source, R.id.icl_invite_code, "field 'iclInviteCode'", ItemConstrainLayout.class);
    fragment.iclMakeMoneyRank = Utils.findRequiredViewAsType(source, R.id.icl_make_money_rank, "field 'iclMakeMoneyRank'", ItemConstrainLayout.class);
    view = Utils.findRequiredView(source, R.id.icl_my_mood, "field 'iclMyMood' and method 'onViewClicked'");
    fragment.iclMyMood = Utils.castView(view, R.id.icl_my_mood, "field 'iclMyMood'", ItemConstrainLayout.class);
    iclMyMoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icl_my_gift, "field 'iclMyGift' and method 'onViewClicked'");
    fragment.iclMyGift = Utils.castView(view, R.id.icl_my_gift, "field 'iclMyGift'", ItemConstrainLayout.class);
    iclMyGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icl_gold_woman, "field 'iclGoldWoman' and method 'onViewClicked'");
    fragment.iclGoldWoman = Utils.castView(view, R.id.icl_gold_woman, "field 'iclGoldWoman'", ItemConstrainLayout.class);
    iclGoldWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icl_love, "field 'iclLove' and method 'onViewClicked'");
    fragment.iclLove = Utils.castView(view, R.id.icl_love, "field 'iclLove'", ItemConstrainLayout.class);
    iclLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    fragment.iclQuestionTest = Utils.findRequiredViewAsType(source, R.id.icl_question_test, "field 'iclQuestionTest'", ItemConstrainLayout.class);
    // The field name icl_setting differs in style from its neighbours but must match the
    // fragment's field exactly, since it is assigned directly.
    view = Utils.findRequiredView(source, R.id.icl_setting, "field 'icl_setting' and method 'onViewClicked'");
    fragment.icl_setting = Utils.castView(view, R.id.icl_setting, "field 'icl_setting'", ItemConstrainLayout.class);
    iclSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    // The field clFragmentme_head is filled from the id cl_fragment_me; the field name and the id
    // do not match, so renaming either one means updating this line.
    fragment.clFragmentme_head = Utils.findRequiredViewAsType(source, R.id.cl_fragment_me, "field 'clFragmentme_head'", ConstraintLayout.class);
    fragment.bv = Utils.findRequiredViewAsType(source, R.id.bv, "field 'bv'", BannerView.class);
    fragment.iclMakeTask = Utils.findRequiredViewAsType(source, R.id.icl_make_task, "field 'iclMakeTask'", ItemConstrainLayout.class);
    fragment.icl_make_task_woman = Utils.findRequiredViewAsType(source, R.id.icl_make_task_woman, "field 'icl_make_task_woman'", ItemConstrainLayout.class);
    // This lookup only attaches a click listener and stores nothing in the fragment, which is why
    // the description mentions a method and no field.
    view = Utils.findRequiredView(source, R.id.cl_info_head, "method 'onViewClicked'");
    clInfoHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_friend, "method 'onViewClicked'");
    clFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_follow, "method 'onViewClicked'");
    clFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fans, "method 'onViewClicked'");
    clFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_visitors, "method 'onViewClicked'");
    clVisitorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local before the field is cleared, so the nulling below can
    // still reach it while this object is already marked unbound.
    MeFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Nulls every field the constructor assigned, so the fragment holds no references to views
    // from a layout that is being torn down.
    fragment.ivMeHead = null;
    fragment.tvMeNicknameVip = null;
    fragment.tv_charm_wealth_grade = null;
    fragment.dctvUid = null;
    fragment.mgrbPerfInfo = null;
    fragment.ivRedInfo = null;
    fragment.ivRight = null;
    fragment.tvFriend = null;
    fragment.ivRedFriend = null;
    fragment.iv_red_visitors = null;
    fragment.vCloseFriend = null;
    fragment.tvFollow = null;
    fragment.vCloseFollow = null;
    fragment.tvFans = null;
    fragment.tv_visitors_count = null;
    fragment.ivRedFans = null;
    fragment.tvMyWalletWoman = null;
    fragment.ivRedWalletWoman = null;
    fragment.tvVideoChatPrice = null;
    fragment.ivRedVideoChatPrice = null;
    fragment.tvTextChatPrice = null;
    fragment.ivRedTextChatPrice = null;
    fragment.tvMakeMoneyStrategy = null;
    fragment.ivRedMakeMoneyStrategy = null;
    fragment.clBg = null;
    fragment.iclGrade = null;
    fragment.iclVipGrade = null;
    fragment.iclGold = null;
    fragment.iclMyWallet = null;
    fragment.iclInvitePrize = null;
    fragment.iclInviteCode = null;
    fragment.iclMakeMoneyRank = null;
    fragment.iclMyMood = null;
    fragment.iclMyGift = null;
    fragment.iclGoldWoman = null;
    fragment.iclLove = null;
    fragment.iclQuestionTest = null;
    fragment.icl_setting = null;
    fragment.clFragmentme_head = null;
    fragment.bv = null;
    fragment.iclMakeTask = null;
    fragment.icl_make_task_woman = null;

    // Each anonymous listener captures the fragment, so clearing it from the view removes that
    // reference; the view field is then nulled so this object drops the view as well.
    clBgView.setOnClickListener(null);
    clBgView = null;
    iclVipGradeView.setOnClickListener(null);
    iclVipGradeView = null;
    iclGoldView.setOnClickListener(null);
    iclGoldView = null;
    iclMyMoodView.setOnClickListener(null);
    iclMyMoodView = null;
    iclMyGiftView.setOnClickListener(null);
    iclMyGiftView = null;
    iclGoldWomanView.setOnClickListener(null);
    iclGoldWomanView = null;
    iclLoveView.setOnClickListener(null);
    iclLoveView = null;
    iclSettingView.setOnClickListener(null);
    iclSettingView = null;
    clInfoHeadView.setOnClickListener(null);
    clInfoHeadView = null;
    clFriendView.setOnClickListener(null);
    clFriendView = null;
    clFollowView.setOnClickListener(null);
    clFollowView = null;
    clFansView.setOnClickListener(null);
    clFansView = null;
    clVisitorsView.setOnClickListener(null);
    clVisitorsView = null;
  }
}
