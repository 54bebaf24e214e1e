/*
 * Tests one-to-one video calls from both sides: the man calling from a chat or a profile, the
 * woman calling or answering, and each call's summary screen. Outgoing calls start from the app's
 * buttons. Incoming calls start by posting video_chat/start_call as the man and raising the call
 * on RongCallClient. The server then reports balances, the last callee, and the last call as a
 * state and an amount. openChatAsMan reaches the chat and opens its video option, and talk waits
 * until the call is up and running.
 */
package com.fenlezo.siye.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PaidAlipay;
import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.video_chat.activity.VideoChatOverActivity;
import com.fenlezo.siye.im.video_chat.activity.VideoChatSingleActivity;
import com.fenlezo.siye.modules.user.activity.BuyGoldActivity;
import com.fenlezo.siye.modules.user.activity.InfoDetailUpdateActivity;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.ChatSeeds;
import stub.server.HomeSeeds;
import stub.server.MoodSeeds;
import stub.server.Seeds;

/** One-to-one video calls between two users: placing, answering, the call screen and its summary. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private AppDriver driver;
    private int woman, man;

    @Before
    public void start() {
        driver = new AppDriver(0);
        HomeSeeds.noSignInReward(driver.server);
        woman = Seeds.user(driver.server, "13800000001", 2, "小红");
        man = Seeds.user(driver.server, "13800000002", 1, "小明");
    }

    @After
    public void stop() {
        // PaidAlipay.paid(true), set in one test, is switched back here so later tests start
        // unpaid.
        PaidAlipay.paid(false);
        driver.stop();
    }

    /** Signs the man in and opens his chat with the woman, whose message waits in the messages tab; the steps are taken on the main screen first. */
    private void openChatAsMan(String steps) {
        ChatSeeds.imMessage(driver.server, woman, man, "RC:TxtMsg", "{\"content\":\"在吗\"}");
        ImSteps.openStrangerChat(driver, "13800000002", ChatSeeds.imAccount(woman), steps);
        // Opens the chat's video option; callers then tap the priced entry that appears.
        driver.tap("视频聊天");
    }

    /**
     * Waits for the call to connect, lets the overlay-permission notice go, and talks until the timer shows two seconds; the
     * ringing screen's buttons are gone.
     */
    private void talk() {
        // The overlay-permission notice appears once the call connects, so its text marks the call
        // as up.
        assertTrue(driver.waitFor(() -> driver.texts().contains("去设置")));
        driver.tap("去设置");
        // Polls until the timer reads from 00:02 to 00:09, which proves the call runs past its
        // first second.
        assertTrue(driver.waitFor(() -> shows("00:0[2-9]")));
        // Once talking, the ringing screen's hang-up button is no longer shown.
        assertFalse(driver.current().findViewById(R.id.tv_video_chat_hang_up).isShown());
    }

    private boolean shows(String pattern) {
        return driver.texts().stream().anyMatch(text -> text.matches(pattern));
    }

    @Test
    @Config(qualifiers = "h915dp")
    public void aCallPaidWithBoughtGoldConnectsAndItsSummaryShowsTheGoldSpentAndReportsTheCall() {
        PaidAlipay.paid(true);
        // The tall screen gives the gold packages room; the second one is 60 gold.
        openChatAsMan("tap:我的;tap:我的金币;item:1;tap:支付宝支付;tap:立即充值;back");
        // He started with no gold, so buying the second package leaves exactly 60.
        assertEquals(60, ChatSeeds.goldOf(driver.server, man));
        assertTrue(driver.texts().contains("视频聊天 50金币/分钟"));
        driver.tap("视频聊天 50金币/分钟");
        assertEquals(VideoChatSingleActivity.class, driver.current().getClass());
        talk();
        // Closes the call and confirms the hang-up.
        driver.steps("tap:#iv_video_chat_main_close;tap:OK");

        assertTrue(driver.waitFor(() -> driver.current() instanceof VideoChatOverActivity));
        // A call shorter than a minute is charged a full minute of 50 gold. Duration and cost form
        // one text joined by a newline.
        assertTrue(driver.texts().toString(), shows("通话时长 00:00:0\\d\n共花费50金币"));
        assertEquals("over 50", ChatSeeds.lastCall(driver.server));
        // The balances follow: 60 - 50 = 10 gold left for him, and her 50 beans match the charge.
        assertEquals(10, ChatSeeds.goldOf(driver.server, man));
        assertEquals(50, ChatSeeds.beansOf(driver.server, woman));
        driver.steps("tap:举报;item:0;item:2;tap:#piv_img;item:0;tap:完成;tap:提交");
        // Reporting from the summary leaves him on the summary screen.
        assertEquals(VideoChatOverActivity.class, driver.current().getClass());
        assertEquals(man + ":3:1:1", MoodSeeds.lastReport(driver.server));
    }

    @Test
    public void aFreeCallBetweenTwoMenEndsAtItsFreeTimeAndShowsItsSummary() {
        int other = Seeds.user(driver.server, "13800000003", 1, "小刚");
        // The operator's free time, shortened.
        HomeSeeds.config(driver.server, "free_call_seconds", "3");
        ChatSeeds.imMessage(driver.server, other, man, "RC:TxtMsg", "{\"content\":\"在吗\"}");
        ImSteps.openStrangerChat(driver, "13800000002", ChatSeeds.imAccount(other), "");
        driver.tap("视频聊天");
        assertTrue(driver.waitFor(() -> driver.texts().contains("去设置")));
        driver.tap("去设置");

        assertTrue(driver.waitFor(() -> driver.current() instanceof VideoChatOverActivity));
        // With 3 free seconds configured, the summary shows 4 to 9 seconds and no earnings between
        // two men, and the server records the call as over with amount 0.
        assertTrue(driver.texts().toString(), shows("通话时长 00:00:0[4-9]\n同性之间的视频聊天不产生收益"));
        assertEquals("over 0", ChatSeeds.lastCall(driver.server));
    }

    @Test
    public void aCallFromHerProfileStartsOnceHeHasReadTheInstructions() {
        ChatSeeds.gold(driver.server, man, 120);
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000002") + ";tap:小红;tap:视频聊天");
        // The instructions are one text with blank lines between them. Until he taps, no call is
        // recorded.
        assertTrue(driver.texts().toString(), driver.texts().contains("视频聊天按分钟计费，不足一分钟按一分钟计算\n\n通话中可以发送文字和礼物\n\n金币不足时通话将自动结束"));
        assertNull(ChatSeeds.lastCall(driver.server));
        driver.tap("我知道了");

        assertEquals(VideoChatSingleActivity.class, driver.current().getClass());
        assertTrue(driver.texts().contains("小红"));
        assertEquals(woman, ChatSeeds.lastCallee(driver.server));
    }

    @Test
    public void withoutGoldForAMinuteTheCallStopsAtTheLackGoldDialog() {
        // 49 gold is one short of a minute at 50, so the lack-of-gold dialog appears and no call
        // is placed.
        ChatSeeds.gold(driver.server, man, 49);
        openChatAsMan("");
        driver.tap("视频聊天 50金币/分钟");

        assertTrue(driver.texts().toString(), driver.texts().contains("视频聊天需要 50 金币/分钟"));
        assertNull(ChatSeeds.lastCall(driver.server));
    }

    @Test
    public void aWomanCallingAManWithoutGoldForHerPriceIsToldSoAndOnlyAVerifiedWomanMayCall() {
        // Before her video auth is seeded, the server's recommend check answers with this code.
        // After the auth is seeded, the man, who has no gold, cannot meet her price.
        assertEquals(200258.0, Seeds.post(driver.server, woman, "video_chat/check_recommend", "to_user_id", String.valueOf(man)).get("code"));
        ChatSeeds.videoAuthPassed(driver.server, woman);
        ChatSeeds.imMessage(driver.server, man, woman, "RC:TxtMsg", "{\"content\":\"在吗\"}");
        ImSteps.openStrangerChat(driver, "13800000001", ChatSeeds.imAccount(man), "");
        driver.tap("视频聊天");

        assertTrue(driver.texts().containsAll(Arrays.asList("对方金币不足，暂时无法视频聊天", "对方充值后就可以和你视频聊天了")));
        assertNull(ChatSeeds.lastCall(driver.server));
    }

    @Test
    public void aWomansCallThatHePaysForLastsBeyondItsFirstSecond() {
        ChatSeeds.gold(driver.server, man, 100);
        ChatSeeds.videoAuthPassed(driver.server, woman);
        ChatSeeds.imMessage(driver.server, man, woman, "RC:TxtMsg", "{\"content\":\"在吗\"}");
        ImSteps.openStrangerChat(driver, "13800000001", ChatSeeds.imAccount(man), "");
        driver.tap("视频聊天");

        // Her side pays nothing; the call lasts while his gold does, not a second.
        talk();
    }

    @Test
    public void aWomanWhoTakesNoCallsIsReplacedByAnotherWhoIsOnline() {
        ChatSeeds.gold(driver.server, man, 120);
        // Her setting refuses calls, and a second woman exists, so the replacement dialog offers
        // her, and tapping her picture calls her.
        ChatSeeds.setting(driver.server, woman, "accept_video", 0);
        int other = Seeds.user(driver.server, "13800000003", 2, "小兰");
        openChatAsMan("");
        driver.tap("视频聊天 50金币/分钟");
        assertTrue(driver.texts().contains("小红 现在不方便视频，和她们聊聊吧"));
        driver.tap("#iv_img");

        assertEquals(VideoChatSingleActivity.class, driver.current().getClass());
        assertTrue(driver.texts().contains("小兰"));
        assertEquals(other, ChatSeeds.lastCallee(driver.server));
    }

    @Test
    public void theWomanAnswersACallAndHerSummaryShowsTheBeansEarned() {
        ChatSeeds.gold(driver.server, man, 120);
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001"));
        // The man's side is played by posting start_call as him. The incoming call is then raised
        // locally from his IM account.
        Seeds.post(driver.server, man, "video_chat/start_call", "to_user_id", String.valueOf(woman));
        RongCallClient.getInstance().raiseIncomingCall(ChatSeeds.imAccount(man), RongCallCommon.CallMediaType.VIDEO, null);
        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.texts().contains("立即接听可获收益50金豆/分钟\n金豆转换成零钱可提现")));
        driver.tap("接听");
        talk();
        driver.steps("tap:#iv_video_chat_main_close;tap:OK");

        // Her summary shows one charged minute as 50 beans, and the server records the call as
        // over with 50.
        assertTrue(driver.texts().toString(), driver.waitFor(() -> shows("通话时长 00:00:0\\d\n共收获50金豆")));
        assertEquals("over 50", ChatSeeds.lastCall(driver.server));
        assertEquals(50, ChatSeeds.beansOf(driver.server, woman));
    }

    @Test
    public void theWomanRejectsACall() {
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001"));
        ChatSeeds.gold(driver.server, man, 120);
        Seeds.post(driver.server, man, "video_chat/start_call", "to_user_id", String.valueOf(woman));
        RongCallClient.getInstance().raiseIncomingCall(ChatSeeds.imAccount(man), RongCallCommon.CallMediaType.VIDEO, null);
        driver.settle();
        // She hangs up and confirms; the app returns to the main screen, and the server records
        // the call as rejected with 0.
        driver.steps("tap:挂断;tap:OK");

        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.texts().contains("首页")));

        assertTrue(ChatSeeds.lastCall(driver.server), driver.waitFor(() -> "rejected 0".equals(ChatSeeds.lastCall(driver.server))));
    }

    @Test
    public void duringACallTheManOpensHerProfileSendsAGiftAndATextTriesTheBeautyFilterAndTopsUpWhenHisGoldRunsLow() {
        // With 60 gold, the rose sent later costs 10, which leaves 50 for him and gives her 10
        // beans.
        ChatSeeds.gold(driver.server, man, 60);
        openChatAsMan("");
        driver.tap("视频聊天 50金币/分钟");
        talk();
        driver.tap("#iv_video_chat_main_head");
        assertEquals(InfoDetailUpdateActivity.class, driver.current().getClass());
        assertEquals(woman, driver.current().getIntent().getIntExtra("to_user_id", 0));
        driver.steps("back;tap:#iv_video_chat_gift;item:0;tap:#tv_gift_send");
        assertTrue(driver.texts().toString(), shows(".*:送出了玫瑰"));
        assertEquals(50, ChatSeeds.goldOf(driver.server, man));
        assertEquals(10, ChatSeeds.beansOf(driver.server, woman));
        // The gift and the text both go out as custom_video_chat_message, the gift first.
        driver.steps("tap:#iv_video_chat_main_input;tap:说点什么…;type:说点什么:你好呀;tap:发送");
        assertTrue(driver.waitFor(() -> ChatSeeds.messages(driver.server, man, woman).size() == 2));
        assertTrue(ChatSeeds.messages(driver.server, man, woman).get(0).matches("custom_video_chat_message: .*送出了玫瑰.*"));
        assertTrue(ChatSeeds.messages(driver.server, man, woman).get(1).matches("custom_video_chat_message: .*你好呀.*"));
        driver.steps("tap:#iv_video_chat_main_rotate;tap:#ll_video_chat_main_beauty");
        // The beauty filter's failure to start shows as a toast.
        assertEquals("美颜开启失败", ShadowToast.getTextOfLatestToast());
        // With his gold low, the remaining time reads under a minute, and the top-up button leads
        // to the gold page.
        assertTrue(driver.texts().toString(), shows("剩余通话时长：00:00:[0-5]\\d"));
        driver.tap("去充值");

        assertEquals(BuyGoldActivity.class, driver.current().getClass());
    }
}
