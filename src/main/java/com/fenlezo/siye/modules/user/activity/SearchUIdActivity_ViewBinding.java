/*
 * Binds SearchUIdActivity's view fields to views found by id in source and clears them again on
 * unbind. v_bottom is declared as a plain View, so it is fetched with findRequiredView and no
 * cast. Every other field is looked up and cast to its declared type, and a missing or mismatched
 * view fails with that field's name.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.PowerfulEditText;

public class SearchUIdActivity_ViewBinding implements Unbinder {
  private SearchUIdActivity target;

  /**
   * Marked to run on the UI thread; it reads views directly from the hierarchy passed as source.
   */
  @UiThread
  public SearchUIdActivity_ViewBinding(SearchUIdActivity target, View source) {
    this.target = target;

    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    target.petSearch = Utils.findRequiredViewAsType(source, R.id.pet_search, "field 'petSearch'", PowerfulEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCharmWealthGrade = Utils.findRequiredViewAsType(source, R.id.tv_charm_wealth_grade, "field 'tvCharmWealthGrade'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvUserSign'", TextView.class);
    target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
    target.ll_no_data_match = Utils.findRequiredViewAsType(source, R.id.ll_no_data_match, "field 'll_no_data_match'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUIdActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are released; the
    // fields are then nulled in the same order they were bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_bottom = null;
    target.petSearch = null;
    target.tvSearch = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvCharmWealthGrade = null;
    target.ivVip = null;
    target.tvUserSign = null;
    target.clItem = null;
    target.ll_no_data_match = null;
    target.tv_no_data = null;
  }
}
