/*
 * Looks up a user by the id typed into the search box and shows the match as a tappable card. A
 * search starts from the throttled search button or from the keyboard's search action, and both
 * pass the raw text to UidSearchPresenter.searchByUid. The presenter answers through onDataResult,
 * which fills the card or falls back to the no-data panel via dealNodata. Tapping the card opens
 * the detail screen for toUserId.
 */
package com.fenlezo.siye.modules.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.user.bean.UserInfoResult;
import com.fenlezo.siye.modules.user.presenter.UidSearchPresenter;
import com.fenlezo.siye.modules.user.view.NodataView;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.VipUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.PowerfulEditText;

import java.util.Timer;
import java.util.TimerTask;

public class SearchUIdActivity extends BaseActivity<NodataView, UidSearchPresenter> implements NodataView {

    @BindView(R.id.pet_search)
    PowerfulEditText petSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_charm_wealth_grade)
    TextView tvCharmWealthGrade;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_user_sign)
    TextView tvUserSign;
    @BindView(R.id.cl_item)
    ConstraintLayout clItem;

    @BindView(R.id.v_bottom)
    View v_bottom;

    /**
     * Id of the last user shown; it is set only when onDataResult receives a non-null user and
     * stays 0 before any match.
     */
    private int toUserId;
    @BindView(R.id.ll_no_data_match)
    LinearLayout ll_no_data_match;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_search_uid, R.string.user_serach, true);
        showRealView();
        initClick();
    }

    @Override
    public void onDataResult(UserInfoResult.UserInfo2 info) {

        // The keyboard is hidden on every result, whether a user was found or not.
        SystemUtils.hideKeyboard(petSearch, mContext);

        // A null user hides the card and shows the no-data panel; otherwise the panel is hidden
        // before the card is filled and made visible.
        if (SystemUtils.isNull(info)) {
            clItem.setVisibility(View.GONE);
            dealNodata(true);
        } else {
            dealNodata(false);

            InfoShow.showCharmWealth(mContext, tvCharmWealthGrade, info.getSex(), info.getWealthGrade(), info.getCharmGrade());
            ImageLoaderUtil.displayCircleImage(ivHead, info.getAvatarSmall(), mContext, R.mipmap.info_default_head);
            tvNickname.setText(info.getNickName());
            VipUtils.setVipIcon(info.getVipType(), ivVip);

            // TextUtils.isEmpty treats both a null and an empty signature as missing, and either
            // one shows the no-sign placeholder.
            if (!TextUtils.isEmpty(info.getUserSign())) {
                tvUserSign.setText(info.getUserSign());
            } else {
                tvUserSign.setText(R.string.no_sign_tip);
            }
            clItem.setVisibility(View.VISIBLE);
            toUserId = info.getId();
        }
    }

    private void initClick() {

        //搜索
        ViewUtils.setOnClickThrottled(tvSearch, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // Sends the text exactly as typed; no trimming or emptiness check is made here.
                getPresenter().searchByUid(petSearch.getText().toString());
            }
        });
        //详情
        ViewUtils.setOnClickThrottled(clItem, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                Navigator.startInfoDetailUpdateActivity(mContext, toUserId);
            }
        });
    }

    @Override
    public void dealNodata(boolean isEmpty) {
        // Besides showing the error message on a white background, the empty case also hides the
        // card, so the card is not shown together with the panel.
        if (isEmpty) {
            clItem.setVisibility(View.GONE);
            tv_no_data.setText(R.string.search_id_error);
            ll_no_data_match.setBackgroundResource(R.color.white);
            ll_no_data_match.setVisibility(View.VISIBLE);
        } else {
            ll_no_data_match.setVisibility(View.GONE);
        }
    }

    @Override
    protected void errorClick() {

    }

    @Override
    protected void initRealView(View contentView) {
        ButterKnife.bind(this);
        v_bottom.setVisibility(View.GONE);
        petSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Shows the soft keyboard 200 ms after setup. The task runs on the Timer's own thread and
        // cancels that Timer, so it runs only once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) petSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(petSearch, 0);
            }
        }, 200);

        petSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed and returns true; other editor actions return
                // false and keep their default handling.
                boolean resule = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard through the window token, then moves the cursor to the
                    // end and searches with the same text the button would send.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }

                    petSearch.setSelection(petSearch.getText().length());
                    getPresenter().searchByUid(petSearch.getText().toString());
                    resule = true;
                }
                return resule;
            }

        });

    }

    @Override
    public UidSearchPresenter createPresenter() {
        return new UidSearchPresenter();
    }

    @Override
    public NodataView createView() {
        return this;
    }
}
