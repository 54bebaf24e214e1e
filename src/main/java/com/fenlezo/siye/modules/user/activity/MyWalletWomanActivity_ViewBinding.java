/*
 * Connects MyWalletWomanActivity's annotated fields to views in a given root by id and forwards
 * four views' clicks to onViewClicked. The constructor looks up every required view, casts it to
 * the field's type and stores it on the target. For each clickable view it also keeps the view, so
 * that unbind can later detach the listener. unbind clears the target reference first, so a second
 * call fails instead of running twice.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;

public class MyWalletWomanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the guard against being called
   * twice.
   */
  private MyWalletWomanActivity target;

  /**
   * Held only so that unbind can remove the click listener it attached.
   */
  private View viewLooseChangeDetail;

  private View viewChangeExplain;

  private View viewGoldBeanDetail;

  private View viewSpecify;

  /**
   * Each description string is the text used in the error thrown when an id is missing from source
   * or has the wrong type, so every listed view must exist in the layout.
   */
  @UiThread
  public MyWalletWomanActivity_ViewBinding(final MyWalletWomanActivity target, View source) {
    this.target = target;

    View view;
    target.tvWalletTip = Utils.findRequiredViewAsType(source, R.id.tv_wallet_tip, "field 'tvWalletTip'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_spare_money, "field 'tvMoney'", TextView.class);
    // No listener is set on this button here; the activity sets its throttled click itself in
    // initClick.
    target.tv_get_cash = Utils.findRequiredViewAsType(source, R.id.tv_get_cash, "field 'tv_get_cash'", TextView.class);
    // The lookup and the cast are split so that the same View can both fill the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.mfl_loose_change_detail, "field 'mflLooseChangeDetail' and method 'onViewClicked'");
    target.mflLooseChangeDetail = Utils.castView(view, R.id.mfl_loose_change_detail, "field 'mflLooseChangeDetail'", MyFrameLayout.class);
    viewLooseChangeDetail = view;
    // Debouncing drops repeated clicks that arrive too quickly, then passes the clicked view on,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTodayGoldBean = Utils.findRequiredViewAsType(source, R.id.tv_today_gold_bean, "field 'tvTodayGoldBean'", TextView.class);
    // The field is named tvBalanceAccountFor but is bound to the tv_change_explain id; the binding
    // goes by id.
    view = Utils.findRequiredView(source, R.id.tv_change_explain, "field 'tvBalanceAccountFor' and method 'onViewClicked'");
    target.tvBalanceAccountFor = Utils.castView(view, R.id.tv_change_explain, "field 'tvBalanceAccountFor'", TextView.class);
    viewChangeExplain = view;
    // Same forwarding as above; onViewClicked sends this id to the explanation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYesterdayGoldBean = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_gold_bean, "field 'tvYesterdayGoldBean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mfl_gold_bean_detail, "field 'mflGoldBeanDetail' and method 'onViewClicked'");
    target.mflGoldBeanDetail = Utils.castView(view, R.id.mfl_gold_bean_detail, "field 'mflGoldBeanDetail'", MyFrameLayout.class);
    viewGoldBeanDetail = view;
    // Clicks on the gold-bean detail frame go to the same handler and are told apart there by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTodayExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_today_exchange_rate, "field 'tvTodayExchangeRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_specify, "field 'tvSpecify' and method 'onViewClicked'");
    target.tvSpecify = Utils.castView(view, R.id.tv_specify, "field 'tvSpecify'", TextView.class);
    viewSpecify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are bound for display only, with no click handling attached.
    target.ivRedWalletDetail = Utils.findRequiredViewAsType(source, R.id.iv_red_wallet_detail, "field 'ivRedWalletDetail'", ImageView.class);
    target.iv_red_gold_bean_detail = Utils.findRequiredViewAsType(source, R.id.iv_red_gold_bean_detail, "field 'iv_red_gold_bean_detail'", ImageView.class);
    target.tvGoldBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_bean_num, "field 'tvGoldBeanNum'", TextView.class);
    target.tvLastWeekGoldBean = Utils.findRequiredViewAsType(source, R.id.tv_last_week_gold_bean, "field 'tvLastWeekGoldBean'", TextView.class);
    target.tvLastWeekEarn = Utils.findRequiredViewAsType(source, R.id.tv_last_week_earn, "field 'tvLastWeekEarn'", TextView.class);
    target.tvLatelyEarn = Utils.findRequiredViewAsType(source, R.id.tv_lately_earn, "field 'tvLatelyEarn'", TextView.class);
    target.tvHighestEarn = Utils.findRequiredViewAsType(source, R.id.tv_highest_earn, "field 'tvHighestEarn'", TextView.class);
  }

  /**
   * Must be called at most once; subclasses that override it have to call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyWalletWomanActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.tvWalletTip = null;
    target.tvMoney = null;
    target.tv_get_cash = null;
    target.mflLooseChangeDetail = null;
    target.tvTodayGoldBean = null;
    target.tvBalanceAccountFor = null;
    target.tvYesterdayGoldBean = null;
    target.mflGoldBeanDetail = null;
    target.tvTodayExchangeRate = null;
    target.tvSpecify = null;
    target.ivRedWalletDetail = null;
    target.iv_red_gold_bean_detail = null;
    target.tvGoldBeanNum = null;
    target.tvLastWeekGoldBean = null;
    target.tvLastWeekEarn = null;
    target.tvLatelyEarn = null;
    target.tvHighestEarn = null;

    // Removing the listeners ends the link from each view back to target through the anonymous
    // listener.
    viewLooseChangeDetail.setOnClickListener(null);
    viewLooseChangeDetail = null;
    viewChangeExplain.setOnClickListener(null);
    viewChangeExplain = null;
    viewGoldBeanDetail.setOnClickListener(null);
    viewGoldBeanDetail = null;
    viewSpecify.setOnClickListener(null);
    viewSpecify = null;
  }
}
