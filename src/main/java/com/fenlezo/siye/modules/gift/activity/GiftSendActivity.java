/*
 * Screen for sending one gift to another user. onCreate reads the receiver's id, display name and
 * avatar from the intent extras, then asks the presenter to load the gift shop; onDataResult fills
 * the three-column grid and preselects the first item marked as default. The adapter reports taps
 * through adapterHandler as messages carrying a shop item, and setSendData stores it as sendGift
 * and updates the button colors and price text. The give button buys sendGift for toUserId through
 * the presenter, and sendGiftSuccess posts a GiftSendResult event and closes the screen.
 */
package com.fenlezo.siye.modules.gift.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.gift.adapter.GiftSendAdapter;
import com.fenlezo.siye.modules.gift.presenter.GiftShopPresenter;
import com.fenlezo.siye.modules.gift.bean.GiftSendResult;
import com.fenlezo.siye.modules.gift.bean.GiftShopResult;
import com.fenlezo.siye.modules.gift.view.GiftSendView;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.ViewUtils;
import com.fenlezo.siye.widge.MyGradientRoundButton;

/**
 * 功能：送礼物
 **/

public class GiftSendActivity extends BaseActivity<GiftSendView,GiftShopPresenter> implements GiftSendView{
    @BindView(R.id.rv_send_gift)
    RecyclerView mRvSendGift;
    @BindView(R.id.tv_send_info)
    TextView mTvSendInfo;
    @BindView(R.id.iv_my_head)
    ImageView mIvMyHead;
    @BindView(R.id.gbtn_default_give)
    MyGradientRoundButton mGbtnDefaultGive;
    @BindView(R.id.tv_send_gold)
    TextView mTvSendGold;
    private int toUserId;//对谁
    private String name;
    private String toUserAvatar;//当前人头像
    public static final String TO_USER_ID = "to_user_id";
    public static final String NAME = "name";
    public static final String TO_USER_AVATAR = "to_user_avatar";
    private GiftSendAdapter mAdapter;
    private GiftShopResult.GiftShopItem sendGift;//礼物
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_send_gift,R.string.send_gift);
        if (getIntent()!=null){
            // A missing extra leaves the receiver id at 0.
            toUserId = getIntent().getIntExtra(TO_USER_ID,0);
            name = getIntent().getStringExtra(NAME);
            toUserAvatar = getIntent().getStringExtra(TO_USER_AVATAR);
        }
        // Loading is asynchronous; the list arrives later in onDataResult, and errorClick repeats
        // this same call.
        getPresenter().loadShop();
    }


    @Override
    protected void initRealView(View view) {
        ButterKnife.bind(this);
        // The adapter gets the handler rather than a listener, so a selection comes back as a
        // Message whose obj is the chosen item.
        mAdapter = new GiftSendAdapter(mContext,adapterHandler);
        mRvSendGift.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        mRvSendGift.setAdapter(mAdapter);
        ImageLoaderUtil.displayCircleImage(mIvMyHead,toUserAvatar,mContext);
        SpanTextBuilder.getInstance()
                .append("送给")
                .appendColor(name,mContext.getResources().getColor(R.color.c_249ffd))
                .append("一份礼物")
                .into(mTvSendInfo);
        // Placeholder until a gift is selected; setSendData overwrites this text.
        SpanTextBuilder.getInstance().append("请选择礼物").into(mTvSendGold);
        initPrClick();
    }
    private void initPrClick(){
        // Without a selection only a toast is shown; otherwise the presenter buys the gift for
        // toUserId and also receives the button.
        ViewUtils.setOnClickThrottled(mGbtnDefaultGive, new CallbackConsumer() {
            @Override
            public void call(Object o) {
                if (sendGift!=null){
                    getPresenter().buyGift(sendGift.getId(),toUserId,mGbtnDefaultGive);
                }else{
                    toast(R.string.please_select_gift);
                }

            }
        });
    }

    private Handler adapterHandler = new Handler(){//适配器的回调
        @Override
        public void handleMessage(Message msg){
            // Messages whose obj is not a shop item, including a null obj, are ignored.
            if (msg!=null&&msg.obj instanceof GiftShopResult.GiftShopItem){
                setSendData((GiftShopResult.GiftShopItem) msg.obj);
            }
        }
    };
    /** 设置礼物信息 */
    private void setSendData(GiftShopResult.GiftShopItem data){
        // The item becomes the selection even when its id is not positive; only the button styling
        // and price text below are limited to positive ids.
        sendGift = data;
        if (sendGift.getId()>0){//选中有效礼物
            mGbtnDefaultGive.setGradientColors(mContext.getResources().getColor(R.color.btn_color_start),
                    mContext.getResources().getColor(R.color.btn_color_end));
            mGbtnDefaultGive.setTextColor(mContext.getResources().getColor(R.color.black));
            // For gold 100 and name Rose this reads 价值100金币的Rose, with the amount in the highlight
            // color.
            SpanTextBuilder.getInstance()
                    .append("价值")
                    .appendColor(sendGift.getGold()+"金币",mContext.getResources().getColor(R.color.c_f7ae00))
                    .append("的"+sendGift.getName())
                    .into(mTvSendGold);
        }
    }
    /** 点击后重试 */
    @Override
    protected void errorClick() {
        getPresenter().loadShop();
    }

    @Override
    public GiftShopPresenter createPresenter() {
        return new GiftShopPresenter();
    }

    @Override
    public GiftSendView createView() {
        return this;
    }

    @Override
    public void onDataResult(GiftShopResult result) {
        // A missing or empty list leaves the grid and the current selection unchanged.
        if (SystemUtils.hasElementsArrayList(result.getList())){
            mAdapter.setData(result.getList());
            // 默认选中第一个标记为默认的礼物
            for (GiftShopResult.GiftShopItem item : result.getList()){
                // Only an item whose flag equals exactly 1 counts as default, and break stops at
                // the first one, so later default items are never applied.
                if (item.getIsDefault()==1){
                    setSendData(item);
                    break;
                }
            }
        }
    }



    @Override
    public void sendGiftSuccess() {
        // The event is posted before finish, so listeners learn of the gift while this screen is
        // closing.
        org.greenrobot.eventbus.EventBus.getDefault().post(new GiftSendResult(true));//通知已送礼物
        finish();
    }
}
