/*
 * Tests private chat as the man or the woman sees it, with users, gold, greetings and messages
 * seeded into driver.server before the app is driven. openChat seeds her message first, so the
 * chat is reached through the messages tab's stranger folder. Each test then checks both the
 * screen and what the server recorded: chat records, relayed messages, gold and beans, reports,
 * SMS notices and calls. unlockTheNewestPhoto uses last to find a clickable picture by walking the
 * view tree.
 */
package com.fenlezo.siye.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.im.activity.ConversationActivity;
import com.fenlezo.siye.im.video_chat.activity.VideoChatSingleActivity;
import com.fenlezo.siye.modules.main.activity.ImagePreviewActivity;
import com.fenlezo.siye.modules.main.activity.WebActivity;
import com.fenlezo.siye.modules.user.activity.BuyGoldActivity;
import com.fenlezo.siye.modules.user.activity.InfoDetailUpdateActivity;

import io.rong.imkit.widget.AsyncImageView;

import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ChatSeeds;
import stub.server.HomeSeeds;
import stub.server.MoodSeeds;
import stub.server.Seeds;

/** Private chat between two users through the stand-in server's IM relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private AppDriver driver;
    private int woman, man;

    @Before
    public void start() {
        driver = new AppDriver(0);
        // noSignInReward is seeded before the users are made, so the balances asserted later start
        // only from what each test seeds and spends.
        HomeSeeds.noSignInReward(driver.server);
        woman = Seeds.user(driver.server, "13800000001", 2, "小红");
        man = Seeds.user(driver.server, "13800000002", 1, "小明");
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void aTextAndAGalleryPhotoReachThePartnerAndTheTextCostsHerPrice() {
        ChatSeeds.gold(driver.server, man, 10);
        openChat();
        // The device's picker answers with the gallery's photo.
        driver.steps("type:说点什么:你好;tap:发送;tap:+;tap:图片");
        // Both sends finish asynchronously, so the test polls until the server has two records
        // before reading them or the balances.
        assertTrue(driver.waitFor(() -> ChatSeeds.chatRecords(driver.server, man, woman).size() == 2));

        assertTrue(driver.texts().toString(), driver.texts().contains("你好"));
        assertEquals("1: 你好", ChatSeeds.chatRecords(driver.server, man, woman).get(0));
        // The photo's record is a URL under the server's files path ending in .jpg. It is matched
        // by pattern because the host and file name vary.
        assertTrue(ChatSeeds.chatRecords(driver.server, man, woman).toString(), ChatSeeds.chatRecords(driver.server, man, woman).get(1).matches("2: http://.*/files/.*\\.jpg"));
        assertTrue(ChatSeeds.messages(driver.server, man, woman).get(1).startsWith("RC:ImgMsg"));
        // Her price is 2 gold a message, so the two messages take 10 - 2 - 2 = 6 from him and give
        // her 4 beans.
        assertEquals(6, ChatSeeds.goldOf(driver.server, man));
        assertEquals(4, ChatSeeds.beansOf(driver.server, woman));
    }

    /** Opens the man's chat with the woman, who has written to him first. */
    private void openChat() {
        // Her message is on the server before the app starts, so her chat shows up as a stranger's
        // chat. The empty steps string adds nothing on the main screen.
        ChatSeeds.imMessage(driver.server, woman, man, "RC:TxtMsg", "{\"content\":\"在吗\"}");
        ImSteps.openStrangerChat(driver, "13800000002", ChatSeeds.imAccount(woman), "");
    }

    @Test
    public void aChatFromHerProfileOpensTheConversationAndHisTextReachesHer() {
        ChatSeeds.gold(driver.server, man, 10);
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000002") + ";tap:小红;tap:私信");
        // The notice states her price of 2 a message against his 10 gold before the chat opens.
        assertTrue(driver.texts().toString(), driver.texts().contains("和对方聊天每条消息 2 金币，你当前有 10 金币"));
        driver.steps("tap:知道了;type:说点什么:你好;tap:发送");

        assertEquals(ConversationActivity.class, driver.current().getClass());
        assertTrue(driver.waitFor(() -> ChatSeeds.chatRecords(driver.server, man, woman).size() == 1));
        assertEquals("RC:TxtMsg: {\"content\":\"你好\"}", ChatSeeds.messages(driver.server, man, woman).get(0));
        // One text costs 2, leaving 10 - 2 = 8 gold.
        assertEquals(8, ChatSeeds.goldOf(driver.server, man));
    }

    @Test
    public void aWomanWithoutTheVideoAuthIsAskedForItWhenSheWritesFromAProfile() {
        driver.launch();
        // Here the woman is signed in and writes to the man. With no video auth seeded she is
        // stopped before anything is sent, which the empty message list confirms.
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001") + ";tap:小明;tap:私信");

        assertTrue(driver.texts().toString(), driver.texts().contains("完成视频认证后才能和对方聊天"));
        assertTrue(ChatSeeds.messages(driver.server, woman, man).isEmpty());
    }

    @Test
    public void theMoreMenuReportsHerWithAReasonAndAPhotoAndOpensHerProfile() {
        openChat();
        driver.steps("tap:#iv_setting;tap:举报;tap:提交");
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        // Picks two reasons, attaches a photo from the picker and submits. The earlier submit with
        // no reason chosen only produced the toast.
        driver.steps("item:0;item:1;tap:#piv_img;item:0;tap:完成;tap:提交");
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertEquals(man + ":4:" + woman + ":1", MoodSeeds.lastReport(driver.server));
        // The menu button takes one tap a second.
        driver.steps("wait:1000;tap:#iv_setting;tap:查看资料");

        assertEquals(InfoDetailUpdateActivity.class, driver.current().getClass());
        // The profile is opened for her id, passed as the to_user_id extra.
        assertEquals(woman, driver.current().getIntent().getIntExtra("to_user_id", 0));
    }

    @Test
    public void theFriendLevelDialogShowsTheLevelAndCallsFromThere() {
        ChatSeeds.gold(driver.server, man, 100);
        openChat();
        // The badge reads level 0, so the dialog shows the 19 chats still needed for level 1 and
        // her video price.
        driver.tap("亲密度0级");
        assertTrue(driver.texts().toString(), driver.texts().contains("距离1级还需19条聊天"));
        assertTrue(driver.texts().contains("视频聊天50金币/分钟"));
        // Confirming places the call. His 100 gold covers 50 a minute, and the server records her
        // as callee.
        driver.tap("确定");

        assertEquals(VideoChatSingleActivity.class, driver.current().getClass());
        assertEquals(woman, ChatSeeds.lastCallee(driver.server));
    }

    @Test
    public void theWomansMoreMenuOpensHerTextPricePage() {
        // The roles are swapped: the man writes first and the woman signs in, so the more menu
        // offers her own text price.
        ChatSeeds.imMessage(driver.server, man, woman, "RC:TxtMsg", "{\"content\":\"在吗\"}");
        ImSteps.openStrangerChat(driver, "13800000001", ChatSeeds.imAccount(man), "");
        driver.tap("#iv_setting");
        // The menu holds exactly these three texts, in this order.
        assertEquals(Arrays.asList("查看资料", "举报", "2金豆/条"), driver.texts());
        driver.tap("2金豆/条");

        assertEquals(WebActivity.class, driver.current().getClass());
        assertTrue(driver.texts().containsAll(Arrays.asList("文字聊天价格", "改价记录")));
    }

    @Test
    public void theGoldBadgeAndAManShortOfHerTextPriceLeadToTheTopUp() {
        // One gold is less than her price of 2, so the send is refused and no message reaches the
        // server.
        ChatSeeds.gold(driver.server, man, 1);
        openChat();
        // The gold badge shows his balance of 1, and tapping it opens the top-up page.
        driver.tap("1");
        assertEquals(BuyGoldActivity.class, driver.current().getClass());
        driver.steps("back;type:说点什么:你好;tap:发送");
        assertTrue(driver.texts().contains("和对方聊天每条消息 2 金币，你当前有 1 金币"));
        driver.tap("去充值");

        assertEquals(BuyGoldActivity.class, driver.current().getClass());
        assertTrue(ChatSeeds.messages(driver.server, man, woman).isEmpty());
    }

    @Test
    public void herGreetingsPaidPhotoAsksHimToUnlockItSendsHimToTopUpAndOpensOnceHePays() {
        // Seeds a greeting with two photos, indexes 0 and 1, the second flagged true. The test
        // later unlocks the newest picture.
        HomeSeeds.greeting(driver.server, woman, "你好，交个朋友吧");
        HomeSeeds.greetingPhoto(driver.server, woman, 0, false);
        HomeSeeds.greetingPhoto(driver.server, woman, 1, true);
        ChatSeeds.gold(driver.server, man, 5);
        driver.launch();
        // She greets him from the main screen's greeting popup; then he signs in on the device.
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001") + ";tap:#rb_hail;" + AppDriver.LOG_OUT + ";" + AppDriver.signIn("13800000002"));
        // This shorter openStrangerChat starts from the main screen he has already reached,
        // without launching again.
        ImSteps.openStrangerChat(driver, ChatSeeds.imAccount(woman), "");
        assertTrue(driver.texts().toString(), driver.texts().contains("你好，交个朋友吧"));
        unlockTheNewestPhoto();
        // With 5 gold, the 10-gold unlock sends him to the top-up page.
        assertEquals(BuyGoldActivity.class, driver.current().getClass());
        ChatSeeds.gold(driver.server, man, 10);
        driver.back();
        // After the second unlock, the asserted 5 gold counts 5 seeded, 10 more seeded and 10
        // spent, and her 10 beans equal the price.
        unlockTheNewestPhoto();

        assertEquals(ImagePreviewActivity.class, driver.current().getClass());
        assertTrue(ChatSeeds.unlocked(driver.server, woman, man));
        assertEquals(5, ChatSeeds.goldOf(driver.server, man));
        assertEquals(10, ChatSeeds.beansOf(driver.server, woman));
    }

    /** Taps the newest message's picture (the sender's portrait comes before it) and agrees to unlock it. */
    private void unlockTheNewestPhoto() {
        // performClick runs the picture's listener directly; settle then lets the unlock dialog
        // appear before its text is read.
        last(driver.root(), v -> v instanceof AsyncImageView && v.hasOnClickListeners()).performClick();
        driver.settle();
        assertTrue(driver.texts().toString(), driver.texts().contains("解锁这张照片需要 10 金币"));
        driver.tap("OK");
    }

    @Test
    public void aSeniorVipNotifiesAnOfflinePartnerBySmsFromTheTip() {
        ChatSeeds.gold(driver.server, man, 10);
        // She is marked last seen yesterday, so his send brings up the offline tip.
        ChatSeeds.lastSeenYesterday(driver.server, woman);
        // Before he is a senior VIP, the server itself refuses the SMS check, as read from the
        // reply's msg field.
        assertEquals("开通高级会员后才能短信通知对方",
                Seeds.post(driver.server, man, "chat/send_chat_msg_check", "to_user_id", String.valueOf(woman)).get("msg"));
        ChatSeeds.seniorVip(driver.server, man);
        openChat();
        driver.steps("type:说点什么:你好;tap:发送");
        // The tip comes after the send's round trip, so the test polls the screen texts for it.
        assertTrue(driver.waitFor(() -> driver.texts().toString().contains("对方最近不在线")));
        driver.tap("通知对方");
        assertTrue(driver.texts().contains("对方不在线，是否发送短信提醒对方？"));
        driver.tap("OK");

        assertEquals(1, ChatSeeds.smsNotices(driver.server, man));
    }

    /** The last view on the screen that is shown and is what is wanted. */
    private static View last(View view, Predicate<View> wanted) {
        // A view may match itself, but any match found later among its children replaces it. The
        // result is the last match in depth-first order, children after their parent. For example,
        // a matching root with a matching child A and a non-matching child B yields A.
        View found = wanted.test(view) ? view : null;
        // Children are searched only while this view is VISIBLE, so nothing inside an invisible or
        // gone group is returned.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = last(((ViewGroup) view).getChildAt(i), wanted);
            found = inner != null ? inner : found;
        }
        // A view that is not visible returns null even when it matched itself.
        return view.getVisibility() == View.VISIBLE ? found : null;
    }
}
