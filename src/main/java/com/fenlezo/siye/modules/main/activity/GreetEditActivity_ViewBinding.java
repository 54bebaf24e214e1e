/*
 * Wires GreetEditActivity's views to its fields and click handling, and later undoes that wiring.
 * The constructor looks up each view by id in the given root and stores it in the activity's
 * field. For ten clickable views it also attaches a listener that passes the clicked view to the
 * activity's single onViewClicked method. Those clickable views are kept in this object's own
 * fields so that unbind can detach their listeners. The constructor runs first, and unbind may run
 * only once, because a second call throws.
 */
package com.fenlezo.siye.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;

public class GreetEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private GreetEditActivity target;

  /**
   * Clickable views are held here as well as in the activity because unbind clears the activity's
   * fields before it detaches the listeners. The back button has no activity field at all.
   */
  private View firstGreetTermView;

  private View secondGreetTermView;

  private View thirdGreetTermView;

  private View firstPhotoView;

  private View firstFreeView;

  private View photoPriceView;

  private View secondPhotoView;

  private View secondFreeView;

  private View secondPhotoPriceView;

  private View backView;

  /**
   * Runs on the main thread, since it touches views and sets listeners. Every lookup is required:
   * a missing id or a view of another type makes the lookup throw, and the error message quotes
   * the description string passed with it.
   */
  @UiThread
  public GreetEditActivity_ViewBinding(GreetEditActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    target.tvAuditorTips = Utils.findRequiredViewAsType(source, R.id.tv_auditor_tips, "field 'tvAuditorTips'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_first_greet_term, "field 'tvFirstGreetTerm' and method 'onViewClicked'");
    target.tvFirstGreetTerm = Utils.castView(view, R.id.tv_first_greet_term, "field 'tvFirstGreetTerm'", TextView.class);
    firstGreetTermView = view;
    // The debouncing listener ignores clicks that arrive right after an accepted one, so a quick
    // double tap reaches onViewClicked once. The anonymous class captures target, which keeps the
    // activity reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFirstState = Utils.findRequiredViewAsType(source, R.id.tv_first_state, "field 'tvFirstState'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_second_greet_term, "field 'tvSecondGreetTerm' and method 'onViewClicked'");
    target.tvSecondGreetTerm = Utils.castView(view, R.id.tv_second_greet_term, "field 'tvSecondGreetTerm'", TextView.class);
    secondGreetTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSecondState = Utils.findRequiredViewAsType(source, R.id.tv_second_state, "field 'tvSecondState'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_third_greet_term, "field 'tvThirdGreetTerm' and method 'onViewClicked'");
    target.tvThirdGreetTerm = Utils.castView(view, R.id.tv_third_greet_term, "field 'tvThirdGreetTerm'", TextView.class);
    thirdGreetTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvThirdState = Utils.findRequiredViewAsType(source, R.id.tv_third_state, "field 'tvThirdState'", TextView.class);
    target.tvFirstPhoto = Utils.findRequiredViewAsType(source, R.id.tv_first_photo, "field 'tvFirstPhoto'", TextView.class);
    target.tvFirstPhotoFrame = Utils.findRequiredViewAsType(source, R.id.tv_first_photo_frame, "field 'tvFirstPhotoFrame'", TextView.class);
    target.tvFirstPhotoState = Utils.findRequiredViewAsType(source, R.id.tv_first_photo_state, "field 'tvFirstPhotoState'", TextView.class);
    // The clickable photo views are cast to ImageView, while the other clickable views here are
    // TextViews.
    view = Utils.findRequiredView(source, R.id.iv_first_photo, "field 'ivFirstPhoto' and method 'onViewClicked'");
    target.ivFirstPhoto = Utils.castView(view, R.id.iv_first_photo, "field 'ivFirstPhoto'", ImageView.class);
    firstPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSeePrice = Utils.findRequiredViewAsType(source, R.id.tv_see_price, "field 'tvSeePrice'", TextView.class);
    target.tvPriceExplain = Utils.findRequiredViewAsType(source, R.id.tv_price_explain, "field 'tvPriceExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_first_free, "field 'tvFirstFree' and method 'onViewClicked'");
    target.tvFirstFree = Utils.castView(view, R.id.tv_first_free, "field 'tvFirstFree'", TextView.class);
    firstFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_price, "field 'tvPhotoPrice' and method 'onViewClicked'");
    target.tvPhotoPrice = Utils.castView(view, R.id.tv_photo_price, "field 'tvPhotoPrice'", TextView.class);
    photoPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSecondPhoto = Utils.findRequiredViewAsType(source, R.id.tv_second_photo, "field 'tvSecondPhoto'", TextView.class);
    target.tvSecondPhotoFrame = Utils.findRequiredViewAsType(source, R.id.tv_second_photo_frame, "field 'tvSecondPhotoFrame'", TextView.class);
    target.tvSecondPhotoState = Utils.findRequiredViewAsType(source, R.id.tv_second_photo_state, "field 'tvSecondPhotoState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_second_photo, "field 'ivSecondPhoto' and method 'onViewClicked'");
    target.ivSecondPhoto = Utils.castView(view, R.id.iv_second_photo, "field 'ivSecondPhoto'", ImageView.class);
    secondPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSecondSeePrice = Utils.findRequiredViewAsType(source, R.id.tv_second_see_price, "field 'tvSecondSeePrice'", TextView.class);
    target.tvSecondPriceExplain = Utils.findRequiredViewAsType(source, R.id.tv_second_price_explain, "field 'tvSecondPriceExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_second_free, "field 'tvSecondFree' and method 'onViewClicked'");
    target.tvSecondFree = Utils.castView(view, R.id.tv_second_free, "field 'tvSecondFree'", TextView.class);
    secondFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_photo_price, "field 'tvSecondPhotoPrice' and method 'onViewClicked'");
    target.tvSecondPhotoPrice = Utils.castView(view, R.id.tv_second_photo_price, "field 'tvSecondPhotoPrice'", TextView.class);
    secondPhotoPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'tvExplainTitle'", TextView.class);
    target.tvGreedExplain = Utils.findRequiredViewAsType(source, R.id.tv_greed_explain, "field 'tvGreedExplain'", TextView.class);
    // rbRefer is bound as a field only, and no listener is attached to it in this class.
    target.rbRefer = Utils.findRequiredViewAsType(source, R.id.rb_refer, "field 'rbRefer'", MyGradientRoundButton.class);
    // The back button gets a listener but no activity field, so backView is the only reference to
    // it here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings. It first clears the activity's view fields, then removes every listener
   * this object set, so views that outlive the activity no longer hold it through those listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    GreetEditActivity target = this.target;
    // Only one unbind is allowed: the target nulled by the first call makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding already counts as released if a later step
    // throws.
    this.target = null;

    target.tvAuditorTips = null;
    target.tvTips = null;
    target.tvFirst = null;
    target.tvFirstGreetTerm = null;
    target.tvFirstState = null;
    target.tvSecond = null;
    target.tvSecondGreetTerm = null;
    target.tvSecondState = null;
    target.tvThird = null;
    target.tvThirdGreetTerm = null;
    target.tvThirdState = null;
    target.tvFirstPhoto = null;
    target.tvFirstPhotoFrame = null;
    target.tvFirstPhotoState = null;
    target.ivFirstPhoto = null;
    target.tvSeePrice = null;
    target.tvPriceExplain = null;
    target.tvFirstFree = null;
    target.tvPhotoPrice = null;
    target.tvSecondPhoto = null;
    target.tvSecondPhotoFrame = null;
    target.tvSecondPhotoState = null;
    target.ivSecondPhoto = null;
    target.tvSecondSeePrice = null;
    target.tvSecondPriceExplain = null;
    target.tvSecondFree = null;
    target.tvSecondPhotoPrice = null;
    target.tvExplainTitle = null;
    target.tvGreedExplain = null;
    target.rbRefer = null;

    // Each listener is removed before its view reference is dropped. Doing these two steps the
    // other way round would lose the handle needed to detach the listener.
    firstGreetTermView.setOnClickListener(null);
    firstGreetTermView = null;
    secondGreetTermView.setOnClickListener(null);
    secondGreetTermView = null;
    thirdGreetTermView.setOnClickListener(null);
    thirdGreetTermView = null;
    firstPhotoView.setOnClickListener(null);
    firstPhotoView = null;
    firstFreeView.setOnClickListener(null);
    firstFreeView = null;
    photoPriceView.setOnClickListener(null);
    photoPriceView = null;
    secondPhotoView.setOnClickListener(null);
    secondPhotoView = null;
    secondFreeView.setOnClickListener(null);
    secondFreeView = null;
    secondPhotoPriceView.setOnClickListener(null);
    secondPhotoPriceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
