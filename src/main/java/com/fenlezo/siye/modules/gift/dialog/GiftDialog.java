/*
 * Content is built in show after the dialog is shown, and the gift list is requested each time;
 * GiftShopHelper answers through onShopListLoaded or onShopListFailed. Tapping a gift stores it in
 * selectedGift and highlights its cell. Send checks the selection and the call reserve, then asks
 * the helper to buy; the helper's updateGold callback announces the gift over RongIM and EventBus,
 * informs the listener and closes the panel. The gold value is kept by setGold and drawn only once
 * tvGold exists.
 */
package com.fenlezo.siye.modules.gift.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenlezo.lib.util.ToastUtils;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.dialog.BaseDialog;
import com.fenlezo.siye.im.video_chat.bean.CustomizeGiftMessage;
import com.fenlezo.siye.im.video_chat.bean.CustomizeVideoChatMessage;
import com.fenlezo.siye.modules.gift.adapter.GiftDialogGVAdapter;
import com.fenlezo.siye.modules.gift.bean.GiftDialogResult;
import com.fenlezo.siye.modules.gift.bean.GiftSendResult;
import com.fenlezo.siye.modules.gift.bean.GoldInfo;
import com.fenlezo.siye.modules.gift.presenter.GiftShopHelper;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Gift panel: pages of gifts from gift/list_shop_v2 and the gold balance. Sending buys the gift for
 * the target user and tells the target over IM. fromType 2 is a running video call, where needGold
 * is the gold the call still needs and a gift may not eat into it.
 */
public class GiftDialog extends BaseDialog implements View.OnClickListener,
        GiftShopHelper.ShopListCallback, GiftShopHelper.GoldChangeListener {

    public static final int FROM_VIDEO_CHAT = 2;
    /**
     * Gifts per ViewPager page; with PAGE_SIZE / 2 columns, each page holds two rows of four.
     */
    private static final int PAGE_SIZE = 8;

    private Context context;
    private AlertDialog dialog;
    private String targetId;
    private String nickname;
    private int fromType;
    /**
     * A value of zero or less turns the reserve check in sendGift off.
     */
    private int needGold;
    private int gold;
    private OnGiftSentListener listener;
    private GiftShopHelper shopHelper = new GiftShopHelper();

    private TextView tvGold;
    private TextView tvSend;
    private ViewPager vpGift;
    private GiftDialogResult.ObjBean.GiftsBean selectedGift;
    private View selectedView;

    /**
     * targetId is the target's IM id, the encrypted user id.
     */
    public GiftDialog(Context context, String targetId, String nickname, int fromType, int needGold,
                      OnGiftSentListener listener) {
        super(context);
        this.context = context;
        this.targetId = targetId;
        this.nickname = nickname;
        this.fromType = fromType;
        this.needGold = needGold;
        this.listener = listener;
        dialog = super.getDialog();
    }

    @Override
    public void show() {
        // BaseDialog may give no dialog; then nothing is shown and no request is made.
        if (dialog == null) return;
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_gift);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_gift_to);
        if (!TextUtils.isEmpty(nickname)) {
            tvTitle.setText(context.getString(R.string.gift_send_to, nickname));
        }
        tvGold = (TextView) window.findViewById(R.id.tv_gift_gold);
        tvSend = (TextView) window.findViewById(R.id.tv_gift_send);
        vpGift = (ViewPager) window.findViewById(R.id.vp_gift);
        tvSend.setOnClickListener(this);
        window.findViewById(R.id.tv_gift_recharge).setOnClickListener(this);
        window.findViewById(R.id.v_gift_space).setOnClickListener(this);
        // A balance set before show was only stored, since tvGold was still null; this call draws
        // it, and the server value from onShopListLoaded replaces it later.
        setGold(gold);
        shopHelper.loadShopList(context, this);
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
        if (tvGold != null) {
            tvGold.setText(context.getString(R.string.gift_price, String.valueOf(gold)));
        }
    }

    @Override
    public void onShopListLoaded(GiftDialogResult data) {
        if (data.getObj() == null) return;
        setGold(data.getObj().getGoldAccount());
        final ArrayList<GiftDialogResult.ObjBean.GiftsBean> gifts = data.getObj().getGifts();
        // Both guards return quietly: a missing gift list leaves the pager empty, and a reply that
        // arrives while vpGift is null drops the list after the balance has already been updated.
        if (gifts == null || vpGift == null) return;
        final List<View> pages = new ArrayList<>();
        // One page per started block of eight. For example, 10 gifts give i = 0 and 1 (16 is not
        // below 10), so two pages; 8 gifts give one page; an empty list gives none.
        for (int i = 0; i * PAGE_SIZE < gifts.size(); i++) {
            GridView gridView = new GridView(context);
            gridView.setNumColumns(PAGE_SIZE / 2);
            // Each adapter gets the whole list and its page index i, and the click handler asks
            // this same adapter for the gift at the tapped position.
            final GiftDialogGVAdapter adapter = new GiftDialogGVAdapter(context, gifts, i);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectGift(adapter.getItem(position), view);
                }
            });
            pages.add(gridView);
        }
        // The pages are prebuilt views, so instantiateItem just attaches the stored view and
        // destroyItem detaches it; isViewFromObject matches by identity because the stored view
        // itself is the key.
        vpGift.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void onShopListFailed() {
        ToastUtils.showToast(context, R.string.net_error);
    }

    private void selectGift(GiftDialogResult.ObjBean.GiftsBean gift, View view) {
        // Only one cell is highlighted at a time: the previous cell, possibly on another page, is
        // reset to transparent before the new one is coloured.
        if (selectedView != null) {
            selectedView.setBackgroundColor(Color.TRANSPARENT);
        }
        selectedGift = gift;
        selectedView = view;
        view.setBackgroundColor(context.getResources().getColor(R.color.c_f5));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gift_send:
                sendGift(v);
                break;
            case R.id.tv_gift_recharge:
                Navigator.startBuyGoldActivity(context);
                break;
            case R.id.v_gift_space:
                dismiss();
                break;
        }
    }

    private void sendGift(View v) {
        if (selectedGift == null) {
            ToastUtils.showToast(context, R.string.please_select_gift);
            return;
        }
        // In a call the gift must leave the gold the call still needs.
        if (needGold > 0 && gold - selectedGift.getPrice() < needGold) {
            // Example: gold 100, price 30 and needGold 80 leave 70, which is below 80, so the
            // dialog offers the gold purchase page instead of buying.
            DialogFactory.showGoldLackDialog(context, R.string.gold_not_enough, R.string.go_know, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.startBuyGoldActivity(context);
                }
            });
            return;
        }
        // Buying goes through the server, and this dialog is passed as the callback whose
        // updateGold runs on success. The target id is converted to an int with
        // UserPrefs.parseIntOrZero.
        shopHelper.buyGift(context, selectedGift.getId(), UserPrefs.parseIntOrZero(targetId), v, this);
    }

    /**
     * The gift was bought (code 51); gold is the new balance.
     */
    @Override
    public void updateGold(int gold) {
        setGold(gold);
        GiftDialogResult.ObjBean.GiftsBean gift = selectedGift;
        MessageContent content;
        // A running call gets a video chat message carrying the user id, a text naming the gift,
        // and the gift's image and name; other conversations get a plain gift message built from
        // the gift.
        if (fromType == FROM_VIDEO_CHAT) {
            content = CustomizeVideoChatMessage.obtain(UserPrefs.getUid(),
                    context.getString(R.string.gift_send_wenan, gift.getName()), gift.getImage(), gift.getName(), 1);
        } else {
            content = new CustomizeGiftMessage(gift);
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content),
                null, null, null);
        // Other screens learn the new balance and the successful send through EventBus before the
        // listener runs and the panel closes.
        EventBus.getDefault().post(new GoldInfo(gold));
        EventBus.getDefault().post(new GiftSendResult(true));
        if (listener != null) {
            listener.onGiftSent(gift);
        }
        dismiss();
    }

    public interface OnGiftSentListener {
        void onGiftSent(GiftDialogResult.ObjBean.GiftsBean gift);
    }
}
