/*
 * Wires SettingActivity to its layout the ButterKnife way: it looks up each annotated view by id,
 * casts it into the activity's field and attaches click listeners. Every listener forwards to
 * onViewClicked. The constructor stores the target and keeps its own reference to each clickable
 * view. unbind clears both the activity fields and those listeners. A binding can be unbound once
 * only, and after that the activity's view fields are null.
 */
package com.fenlezo.siye.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlezo.siye.R;
import com.fenlezo.siye.widge.framelayout.MyFrameLayout;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. A null target means this binding has already been released.
     */
    private SettingActivity target;

    /**
     * Clickable views are held here as well as in the activity, because unbind must remove their
     * listeners after the activity's fields have been nulled. Rows without a field, such as
     * about-us, exist only here.
     */
    private View viewIvBack;
    private View viewMflVideoAnswer;
    private View viewMflSheildContacts;
    private View viewMflDefendHarass;
    private View viewMflBlacklist;
    private View viewMflSpeedReply;
    private View viewMflGreedTerm;
    private View viewMflAboutUs;
    private View viewMflExitLogin;
    private View viewMflOpinionFeedback;
    private View viewMflModifyPassword;

    /**
     * Must run on the UI thread with source already containing the inflated layout. Any missing id
     * makes the lookup throw, and the description string names the field or method affected.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // A view that has both a field and a click handler is looked up once as a plain View. It
        // is then cast for the field and also given the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView, so a layout change of type fails
        // at bind time instead of at first use.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores further clicks that come in right after one has been
        // handled, before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields with no click handler use the combined find-and-cast call and are not tracked in
        // this class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mflCleanCache = Utils.findRequiredViewAsType(source, R.id.mfl_clean_cache, "field 'mflCleanCache'", MyFrameLayout.class);
        target.mfl_check_update = Utils.findRequiredViewAsType(source, R.id.mfl_check_update, "field 'mfl_check_update'", MyFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.mfl_sheild_contacts, "field 'mfl_sheild_contacts' and method 'onViewClicked'");
        target.mfl_sheild_contacts = Utils.castView(view, R.id.mfl_sheild_contacts, "field 'mfl_sheild_contacts'", MyFrameLayout.class);
        viewMflSheildContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mfl_blacklist, "field 'mflBlacklist' and method 'onViewClicked'");
        target.mflBlacklist = Utils.castView(view, R.id.mfl_blacklist, "field 'mflBlacklist'", MyFrameLayout.class);
        viewMflBlacklist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_red_sheild_contacts = Utils.findRequiredViewAsType(source, R.id.iv_red_sheild_contacts, "field 'iv_red_sheild_contacts'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mfl_video_answer, "field 'mfl_video_answer' and method 'onViewClicked'");
        target.mfl_video_answer = Utils.castView(view, R.id.mfl_video_answer, "field 'mfl_video_answer'", MyFrameLayout.class);
        viewMflVideoAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mfl_speed_reply, "field 'mfl_speed_reply' and method 'onViewClicked'");
        target.mfl_speed_reply = Utils.castView(view, R.id.mfl_speed_reply, "field 'mfl_speed_reply'", MyFrameLayout.class);
        viewMflSpeedReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mfl_greed_term, "field 'mfl_greed_term' and method 'onViewClicked'");
        target.mfl_greed_term = Utils.castView(view, R.id.mfl_greed_term, "field 'mfl_greed_term'", MyFrameLayout.class);
        viewMflGreedTerm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_red_greed_term = Utils.findRequiredViewAsType(source, R.id.iv_red_greed_term, "field 'iv_red_greed_term'", ImageView.class);
        target.fl_greed_term = Utils.findRequiredViewAsType(source, R.id.fl_greed_term, "field 'fl_greed_term'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.mfl_defend_harass, "field 'mflDefendHarass' and method 'onViewClicked'");
        target.mflDefendHarass = Utils.castView(view, R.id.mfl_defend_harass, "field 'mflDefendHarass'", MyFrameLayout.class);
        viewMflDefendHarass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mflLogoutAccounts = Utils.findRequiredViewAsType(source, R.id.mfl_logout_accounts, "field 'mflLogoutAccounts'", MyFrameLayout.class);
        // These rows have click handlers but no activity field, so only the listener is attached
        // and the view is kept in a private field for unbind.
        view = Utils.findRequiredView(source, R.id.mfl_about_us, "method 'onViewClicked'");
        viewMflAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mfl_opinion_feedback, "method 'onViewClicked'");
        viewMflOpinionFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mfl_modify_password, "method 'onViewClicked'");
        viewMflModifyPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mfl_exit_login, "method 'onViewClicked'");
        viewMflExitLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses overriding unbind must call this version so the activity's views and listeners
     * are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails loudly instead of dereferencing views that have already been
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so any later unbind call reaches the check
        // above.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.ivBack = null;
        target.tvTitle = null;
        target.mflCleanCache = null;
        target.mfl_check_update = null;
        target.mfl_sheild_contacts = null;
        target.mflBlacklist = null;
        target.iv_red_sheild_contacts = null;
        target.mfl_video_answer = null;
        target.mfl_speed_reply = null;
        target.mfl_greed_term = null;
        target.iv_red_greed_term = null;
        target.fl_greed_term = null;
        target.mflDefendHarass = null;
        target.mflLogoutAccounts = null;

        // Each listener is removed before the reference is dropped, so a click that is still
        // queued does not call into the released activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewMflSheildContacts.setOnClickListener(null);
        viewMflSheildContacts = null;
        viewMflBlacklist.setOnClickListener(null);
        viewMflBlacklist = null;
        viewMflVideoAnswer.setOnClickListener(null);
        viewMflVideoAnswer = null;
        viewMflSpeedReply.setOnClickListener(null);
        viewMflSpeedReply = null;
        viewMflGreedTerm.setOnClickListener(null);
        viewMflGreedTerm = null;
        viewMflDefendHarass.setOnClickListener(null);
        viewMflDefendHarass = null;
        viewMflAboutUs.setOnClickListener(null);
        viewMflAboutUs = null;
        viewMflOpinionFeedback.setOnClickListener(null);
        viewMflOpinionFeedback = null;
        viewMflModifyPassword.setOnClickListener(null);
        viewMflModifyPassword = null;
        viewMflExitLogin.setOnClickListener(null);
        viewMflExitLogin = null;
    }
}
