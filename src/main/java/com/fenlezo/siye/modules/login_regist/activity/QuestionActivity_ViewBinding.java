/*
 * Fills the four view fields of a QuestionActivity by id from a source view and later clears them.
 * Each lookup is required, so a missing or wrongly typed view fails at bind time. unbind nulls the
 * fields and the target reference.
 */
package com.fenlezo.siye.modules.login_regist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.MyGradientRoundButton;
import com.fenlezo.siye.widge.MyQuestionView;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", TextView.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.questionView, "field 'questionView'", MyQuestionView.class);
    target.btnNextQuestion = Utils.findRequiredViewAsType(source, R.id.btn_next_question, "field 'btnNextQuestion'", MyGradientRoundButton.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind call finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.tvQuestionNumber = null;
    target.questionView = null;
    target.btnNextQuestion = null;
    target.iv_back = null;
  }
}
