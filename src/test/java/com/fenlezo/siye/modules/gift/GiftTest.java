/*
 * Robolectric tests drive the app through AppDriver step strings against a stub server, then check
 * gift sending and the gift lists both on screen and in the server's records. Before each test,
 * start seeds a fresh server with two users and launches the app. After each test, stop resets the
 * stubbed Alipay outcome so a paid state from one test does not carry into the next. Wallets come
 * back as two-element arrays: a send lowers the sender's first element by the gift's price and
 * raises the receiver's second element by the same amount.
 */
package com.fenlezo.siye.modules.gift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PaidAlipay;
import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.im.ImSteps;
import com.fenlezo.siye.modules.user.activity.BuyGoldActivity;
import com.fenlezo.siye.modules.user.activity.InfoDetailUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.ChatSeeds;
import stub.server.HomeSeeds;
import stub.server.Seeds;
import stub.server.VideoGiftSeeds;

/** Gifts: the gift panel of a profile and of the chat, the gifts received and sent. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    private AppDriver driver;
    /**
     * Server ids returned by Seeds.user; her id also serves as the view id that tapAvatar finds.
     */
    private int her, me;

    @Before
    public void start() {
        driver = new AppDriver(0);
        // Turns off the sign-in reward that a day's first start otherwise pays, so the wallet sums
        // asserted below come only from seeded gold, the recharge and gifts.
        HomeSeeds.noSignInReward(driver.server);
        her = Seeds.user(driver.server, "13800000002", 2, "小红");
        // Both users are seeded before launch, and the phone number here is the one every test
        // signs in with.
        me = Seeds.user(driver.server, "13800000001", 1, "小明");
        driver.launch();
    }

    /** He signs in, opens her conversation from the messages tab and its gift panel. */
    private void openGifts() {
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001"));
        // The conversation is looked up by her IM account, so it needs her server id from start.
        ImSteps.openStrangerChat(driver, ChatSeeds.imAccount(her), "");
        driver.steps("tap:+;tap:送礼物");
    }

    @After
    public void stop() {
        // Reset even when a test fails midway, because the paid flag is set through a static call.
        PaidAlipay.paid(false);
        driver.stop();
    }

    /** The gold packages show below the payment header on a tall screen only, as MemberTest finds. */
    @Test
    @Config(qualifiers = "h915dp")
    public void aGiftFromHerProfileIsPaidWithBoughtGoldAndShowsInHerGiftSummary() {
        // Without a successful stubbed payment, the recharge below would credit no gold and the
        // wait would fail.
        PaidAlipay.paid(true);
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001") + ";tap:我的;tap:我的金币;item:0;tap:支付宝支付;tap:立即充值");
        // Polls the server until the recharge lands: the first package brings the wallet from 0 to
        // 20.
        assertTrue(driver.waitFor(() -> VideoGiftSeeds.wallet(driver.server, me)[0] == 20));
        // From her profile's received-gifts panel, item 0 is the rose, the same gift the chat test
        // sends.
        driver.steps("back;tap:首页;tap:小红;tap:收到的礼物;item:0;tap:#tv_gift_send");

        assertTrue(driver.texts().toString(), driver.texts().contains("x1"));
        // Worked numbers: 20 bought minus the rose's 10 leaves 10, and she gains 10 in her second
        // slot.
        assertArrayEquals(new int[]{10, 0}, VideoGiftSeeds.wallet(driver.server, me));
        assertArrayEquals(new int[]{0, 10}, VideoGiftSeeds.wallet(driver.server, her));
        // Type "0" asks for gifts she received, while the last test uses type "1" for those she
        // sent; lp is left empty.
        String received = Seeds.post(driver.server, her, "gift/list_user", "type", "0", "page", "1", "lp", "").toString();
        assertTrue(received, received.contains("玫瑰") && received.contains("小明"));
    }

    /** Taps the avatar of the user in a gift list: the list sets the user's id as the avatar's view id. */
    private void tapAvatar(int userId) {
        // If no view in the root carries this id, findViewById returns null and the click throws.
        driver.root().findViewById(userId).performClick();
        driver.settle();
    }

    @Test
    public void aProfileNotPassedIsSentToMendItInsteadOfTheGiftPanel() {
        VideoGiftSeeds.gold(driver.server, her, 100);
        // She sends me a gift first, so her avatar appears in my gift list for tapAvatar to open.
        Seeds.post(driver.server, her, "gift/buy_gift", "to_user_id", String.valueOf(me), "id", "1", "sex", "2");
        // State 3 marks my profile as not passed, which the assertions below show blocks the gift
        // panel.
        HomeSeeds.state(driver.server, me, 3);
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001") + ";tap:我的;tap:我的礼物");
        tapAvatar(her);
        driver.tap("收到的礼物");

        // The profile opens a prompt to amend my own profile instead of the panel, and the send
        // button's text never shows.
        assertTrue(driver.texts().toString(), driver.texts().contains("你的资料未通过审核，请修改后重新提交"));
        assertFalse(driver.texts().contains("送礼物"));
    }

    @Test
    public void aGiftFromTheChatSpendsGoldShowsInTheChatAndInTheReceiversList() {
        VideoGiftSeeds.gold(driver.server, me, 100);
        // A message from her gives openGifts a conversation to open from the messages tab.
        VideoGiftSeeds.message(driver.server, her, me, "你好呀");
        openGifts();
        driver.steps("item:0;tap:#tv_gift_send");

        assertTrue(driver.texts().toString(), driver.texts().contains("送了你玫瑰礼物"));
        // The panel shows the balance left: 100 minus 10 is 90.
        assertTrue(driver.texts().contains("90"));
        assertArrayEquals(new int[]{90, 0}, VideoGiftSeeds.wallet(driver.server, me));
        assertArrayEquals(new int[]{0, 10}, VideoGiftSeeds.wallet(driver.server, her));
        String received = Seeds.post(driver.server, her, "gift/list_user", "type", "0", "page", "1", "lp", "").toString();
        assertTrue(received, received.contains("玫瑰") && received.contains("小明"));
    }

    @Test
    public void tooLittleGoldOpensBuyGoldAndABlockRefusesTheGift() {
        // Five gold is below the rose's price of 10, so the send is refused before any gold moves.
        VideoGiftSeeds.gold(driver.server, me, 5);
        VideoGiftSeeds.message(driver.server, her, me, "你好呀");
        openGifts();
        driver.steps("item:0;tap:#tv_gift_send");

        assertTrue(driver.texts().toString(), driver.texts().contains("金币不足，请先充值"));

        driver.steps("tap:去了解");

        // The low-gold dialog's button leads to the gold purchase screen.
        assertEquals(BuyGoldActivity.class, driver.current().getClass());

        // Adds to the earlier 5, giving 105, so that only the block can refuse the second attempt.
        VideoGiftSeeds.gold(driver.server, me, 100);
        VideoGiftSeeds.block(driver.server, her, me);
        driver.steps("back;item:0;tap:#tv_gift_send");

        assertEquals("你们之间有拉黑关系，无法送礼物", ShadowToast.getTextOfLatestToast());
        // Still 105: the refused gift spent nothing.
        assertArrayEquals(new int[]{105, 0}, VideoGiftSeeds.wallet(driver.server, me));
    }

    @Test
    public void giftsReceivedAndSentAreListedAndADeletedRecordLeavesOnlyTheOwnList() {
        VideoGiftSeeds.gold(driver.server, her, 100);
        VideoGiftSeeds.gold(driver.server, me, 100);
        Seeds.post(driver.server, her, "gift/buy_gift", "to_user_id", String.valueOf(me), "id", "1", "sex", "2");
        Seeds.post(driver.server, me, "gift/buy_gift", "to_user_id", String.valueOf(her), "id", "2", "sex", "1");
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001") + ";tap:我的;tap:我的礼物");

        // Each row shows the sender's name and a time-plus-gift label.
        assertTrue(driver.texts().toString(), driver.texts().contains("小红") && driver.texts().contains("刚刚 玫瑰"));

        tapAvatar(her);
        assertEquals(InfoDetailUpdateActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("小红") && driver.texts().contains("x1"));
        driver.back();

        // Deletes the single received record, then confirms the dialog.
        driver.steps("tap:#iv_delete_gift;tap:OK");

        assertTrue(driver.texts().toString(), driver.texts().contains("还没有收到礼物"));
        // Her sent list still holds the rose, so the deletion removed the record from my list
        // alone.
        String hers = Seeds.post(driver.server, her, "gift/list_user", "type", "1", "page", "1", "lp", "").toString();
        assertTrue(hers, hers.contains("玫瑰"));

        driver.steps("tap:送出的礼物");

        assertTrue(driver.texts().toString(), driver.texts().contains("刚刚 棒棒糖"));
    }
}
