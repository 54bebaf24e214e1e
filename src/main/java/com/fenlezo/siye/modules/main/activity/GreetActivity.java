/*
 * Lists users to greet in a RecyclerView and lets the user replace the list, batch-send greetings
 * to the selected users, or open the greeting settings and edit screens. onCreate reads the
 * explanation URL and the greet_pass flag from the intent and asks GreetSendPresenter for the
 * list, which reaches the adapter through onDataResult. The GreetView callbacks store results and
 * limit messages in fields, and the click handlers read those fields to decide whether to act or
 * show a toast. The replace and batch buttons are disabled while a request runs and enabled again
 * by relieveClick or onFinish.
 */
package com.fenlezo.siye.modules.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.adapter.GreetAdapter;
import com.fenlezo.siye.modules.main.bean.GoldBeanResult;
import com.fenlezo.siye.modules.main.bean.GreetUserResult;
import com.fenlezo.siye.modules.main.a.GreetSendPresenter;
import com.fenlezo.siye.modules.main.view.GreetView;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SystemUtils;

public class GreetActivity extends BaseActivity<GreetView, GreetSendPresenter> implements GreetView {
    /**
     * Intent extra keys read in onCreate: the explanation page URL and the greet_pass boolean.
     */
    public static String EXPLAIN_URL = "explain_url";
    public static String GREET_PASS = "greet_pass";

    /**
     * Mode argument for loadGreetUsers: GREET_LIST for the first load, error retries and the
     * refresh after a batch send; GREET_REPLACE only for the replace button.
     */
    public static int GREET_LIST = 0;
    public static int GREET_REPLACE = 1;
    @BindView(R.id.rv_say_hello)
    RecyclerView rvSayHello;
    @BindView(R.id.tv_replace)
    TextView tvReplace;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * True until the first onDataResult; noData uses it to choose between showing the empty-state
     * text (nothing shown yet) and a toast (a list is already shown).
     */
    private boolean isNOLoad = true;
    private GreetAdapter adapter;

    /**
     * These start true and are cleared by noData, replaceNumRunOut and batchGreetNumRunOut;
     * nothing here sets them back to true, so a limit lasts for the life of this activity.
     */
    private boolean isCanLoad = true;
    private boolean isCanReplace = true;
    private boolean isCanBatch = true;

    /**
     * Messages passed in by those callbacks and shown as toasts when a blocked button is pressed;
     * null until the matching callback runs.
     */
    private String noNewData;
    private String cannot_replace;
    private String cannto_batch;
    /**
     * Last isRePlace value from noData; when true, batch sending is not blocked by the no-data
     * check.
     */
    private boolean isReplace;

    private GreetUserResult.GreetUserList greetList;
    private View greetTop;
    private String explain_url;
    private LinearLayout layoutBottom;
    private boolean greet_pass;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_greet, R.string.greet_earn_gold_bean, R.string.edit_greet);
        explain_url = getIntent().getStringExtra(EXPLAIN_URL);
        // greet_pass defaults to false, which sends batch and settings clicks to the prompt dialog
        // instead of acting.
        greet_pass = getIntent().getBooleanExtra(GREET_PASS, false);
        getPresenter().loadGreetUsers(GREET_LIST);
    }

    @Override
    protected void initRealView(View view) {
        // Binds the @BindView fields and @OnClick handler before the adapter is attached to
        // rvSayHello.
        ButterKnife.bind(this);
        adapter = new GreetAdapter(mContext);
        rvSayHello.setLayoutManager(new LinearLayoutManager(mContext));
        rvSayHello.setAdapter(adapter);
        initClick();
    }

    private void initClick() {
        // tvBatch is not in @OnClick; its click goes only through this throttled listener.
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(tvBatch, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                //权限判断，打招呼数量是否超出限制,不为空，发送批量打招呼
                if (!isCanLoad && !isReplace) {
                    // Blocked only when the last noData was not from a replace: noData(msg, false)
                    // stops here, while noData(msg, true) falls through to the batch limit check.
                    toast(noNewData);
                    return;
                }
                if (!isCanBatch) {
                    toast(cannto_batch);
                    return;
                }
                // Without greet_pass nothing is sent; a dialog offers the edit screen instead.
                if (greet_pass) {
                    // A null or empty selection shows a prompt and makes no presenter call.
                    if (adapter.getSelectedIds() == null || adapter.getSelectedIds().size() <= 0) {
                        toast(R.string.greet_object);
                    } else {
                        // Disabled so a second tap cannot start another send; onFinish enables it
                        // again.
                        tvBatch.setEnabled(false);
                        getPresenter().batchGreetSend(mContext, adapter.getSelectedIds(),
                                true, new GreetSendPresenter.BatchGreetCallback() {
                                    @Override
                                    public void batchGreetResult(GoldBeanResult.GoldBeanInfo info) {
                                        // The reward toast appears only for a nonzero gold bean
                                        // count with a message; the list is reloaded either way.
                                        if (info.getGold_bean() != 0 && info.getMsgX() != null) {
                                            ToastUtils.show(mContext, SystemUtils.getFormattedString(mContext, R.mipmap.bean_success,
                                                    info.getMsgX(), info.getGold_bean()), 2000);
                                        }
                                        //重新获取数据，刷新adapter
                                        getPresenter().loadGreetUsers(GREET_LIST);
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Restores the button that was disabled before the send.
                                        tvBatch.setEnabled(true);
                                    }
                                });
                    }
                } else {
                    DialogFactory.showOkDialog(mContext, R.string.greet_term_perfect, R.string.go_perfect, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Navigator.startGreetEditActivity(mContext);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void errorClick() {
        // Retrying from the error view reloads the list in GREET_LIST mode.
        getPresenter().loadGreetUsers(GREET_LIST);
    }

    @Override
    public GreetSendPresenter createPresenter() {
        return new GreetSendPresenter();
    }

    @Override
    public GreetView createView() {
        return this;
    }

    private void setTopItem() {
        // The header is inflated and added once, so repeated loads or noData calls don't stack
        // duplicate headers; its click opens explain_url only when it is non-empty.
        if (greetTop == null) {
            greetTop = ViewUtils.inflateLayoutWithParent(mContext, R.layout.item_greet_top, rvSayHello);
            adapter.addHeaderView(greetTop);
            greetTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(explain_url))
                        Navigator.startWebActivity(mContext, null, explain_url);
                }
            });
        }
    }

    @OnClick({R.id.tv_replace, R.id.tv_automatic, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_replace:
                //替换
                if (!isCanLoad) {
                    toast(noNewData);
                    return;
                }
                if (!isCanReplace) {
                    toast(cannot_replace);
                    return;
                }
                // Stays disabled until relieveClick enables it again.
                view.setEnabled(false);
                getPresenter().loadGreetUsers(GREET_REPLACE);
                break;
            case R.id.tv_automatic:
                //设置
                if (greet_pass) {
                    Navigator.startGreetSettingActivity(mContext);
                } else {
                    DialogFactory.showOkDialog(mContext, R.string.greet_term_perfect, R.string.go_perfect, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Navigator.startGreetEditActivity(mContext);
                        }
                    });
                }
                break;
            case R.id.tv_ok:
                // tv_ok opens the edit screen with no checks.
                Navigator.startGreetEditActivity(mContext);
                break;
        }

    }

    @Override
    public void onDataResult(GreetUserResult.GreetUserList greetList) {
        // Marks that a list has been shown, so later noData calls show a toast instead of the
        // empty-state text.
        isNOLoad = false;
        this.greetList = greetList;
        //有数据
        adapter.setNewData(greetList.getGreet_user());
        setTopItem();
        // The footer is added once: an empty LinearLayout, 220 pixels tall, at the end of the
        // list.
        if (layoutBottom == null) {
            layoutBottom = new LinearLayout(mContext);
            LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 220);
            layoutBottom.setLayoutParams(layout_params);
            adapter.addFooterView(layoutBottom);
        }
    }

    @Override
    public void noData(String noNewData, boolean isRePlace) {
        // After any no-data result, replace is refused, and batch is refused unless isRePlace is
        // true.
        isCanLoad = false;
        this.noNewData = noNewData;
        this.isReplace = isRePlace;
        if (isNOLoad) {
            tvNoData.setVisibility(View.VISIBLE);
            setTopItem();

        } else {
            toast(noNewData);
        }
    }

    @Override
    public boolean getAdapterData() {
        // False before initRealView creates the adapter, and false while its list is empty.
        return adapter != null && adapter.getData().size() > 0;
    }

    @Override
    public void replaceNumRunOut(String cannot_replace) {
        isCanReplace = false;
        this.cannot_replace = cannot_replace;

    }

    @Override
    public void batchGreetNumRunOut(String cannto_batch) {
        isCanBatch = false;
        this.cannto_batch = cannto_batch;
    }

    @Override
    public void relieveClick() {
        // Null checks are needed because unbind sets these fields to null.
        if (tvReplace != null) {
            tvReplace.setEnabled(true);
        }
        if (tvBatch != null) {
            tvBatch.setEnabled(true);
        }
    }
}
