/*
 * Drives the app under Robolectric through AppDriver against a stub server to check the video tab
 * for both sexes. Each test seeds users, settings and posts on driver.server through Seeds,
 * LiveSeeds and ChatSeeds, and signs in by running a scripted step string. It then checks two
 * things: what the screen shows, and what the server recorded. The helpers build on each other:
 * authWoman adds a passed video auth to a seeded woman, and liveWoman then opens her live. shows
 * and toasted poll through waitFor because replies arrive later, and pause spaces out repeated
 * taps on throttled buttons.
 */
package com.fenlezo.siye.modules.secretlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.video_chat.activity.VideoChatSingleActivity;
import com.fenlezo.siye.modules.faceunity.activity.VideoBeautySettingActivity;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.modules.main.activity.WebActivity;
import com.fenlezo.siye.modules.secretlive.activity.AliVideoInvitedActivity;
import com.fenlezo.siye.modules.secretlive.activity.RecommendForYouActivity;
import com.fenlezo.siye.modules.secretlive.activity.SecretLiveAnnouncementActivity;
import com.fenlezo.siye.modules.user.activity.InfoDetailUpdateActivity;
import com.fenlezo.siye.modules.video.activity.VideoAuthActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.LiveSeeds;
import stub.server.ChatSeeds;
import stub.server.Seeds;

/** The secret-live (video) tab: its user lists, the live settings and announcement, free recommendation and radar invitations. */
@RunWith(RobolectricTestRunner.class)
public class SecretLiveTest {
    /**
     * Replaced before every test; its server field is the stub that every seed call and direct
     * post in this class writes to or reads from.
     */
    private AppDriver driver;

    @Before
    public void start() {
        driver = new AppDriver(0);
    }

    @After
    public void stop() {
        // JUnit runs this after each test even when the test fails, so the driver is stopped
        // either way.
        driver.stop();
    }

    /** A woman whose video auth passed; returns her id. */
    private int authWoman(String phone, String nickname) {
        // The tests pass 2 for the women they seed and 1 for the men.
        int id = Seeds.user(driver.server, phone, 2, nickname);
        LiveSeeds.videoAuthPassed(driver.server, id);
        return id;
    }

    /** A woman whose video auth passed and who opened her live; returns her id. */
    private int liveWoman(String phone, String nickname) {
        int id = authWoman(phone, nickname);
        // The live is switched on by a request posted as her, after her auth is seeded, so the
        // lists the men load treat her as live.
        Seeds.post(driver.server, id, "secret_live/switch_live");
        return id;
    }

    private void signIn(String phone, String steps) {
        driver.launch();
        // The whole script is one ';'-separated string run after the start and sign-in steps, so
        // steps passed in here must not hold a ';' of their own.
        driver.steps(AppDriver.START + ";" + AppDriver.signIn(phone) + ";" + steps);
    }

    /** Whether the screen comes to show all the texts (replies may take a while). */
    private boolean shows(String... texts) {
        // containsAll ignores order and extra texts, so the call only proves that each text is
        // present; it is false if waitFor gives up first.
        return driver.waitFor(() -> driver.texts().containsAll(Arrays.asList(texts)));
    }

    private boolean toasted(String text) {
        // Only the latest toast is compared, so a matching toast followed by any other toast does
        // not count.
        return driver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void pause() {
        try {
            // Submit buttons take one tap a second.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so it is not lost; the pause may then end early.
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void aManSeesTheWomenWhoTakeVideoChatsAndOpensAProfile() {
        int lan = liveWoman("13900000001", "小兰");
        Seeds.post(driver.server, lan, "secret_live/submit_live_sign", "content", "晚上八点后在线");
        Seeds.user(driver.server, "13900000002", 2, "小青");
        LiveSeeds.vipType(driver.server, liveWoman("13900000003", "小紫"), 2);
        Seeds.user(driver.server, "13800000001", 1, "小明");

        signIn("13800000001", "tap:视频");
        assertTrue(driver.texts().toString(), shows("小兰", "晚上八点后在线", "小紫"));
        // This is checked only after the wait above has seen the list load, so her absence is not
        // just a list still loading.
        assertFalse(driver.texts().contains("小青"));

        driver.tap("附近");
        assertTrue(driver.texts().toString(), shows("教师 | 50金币"));
        driver.tap("晚上八点后在线");
        assertEquals(InfoDetailUpdateActivity.class, driver.current().getClass());
        // The profile is opened for the woman whose announcement was tapped, so her seeded id must
        // come through as to_user_id (0 would mean it is missing).
        assertEquals(lan, driver.current().getIntent().getIntExtra("to_user_id", 0));
    }

    @Test
    public void theGridLoadsTheNextPageAtItsEnd() {
        // Seeds one woman more than a page: i runs 0 to 20, giving phones 13900000010 to
        // 13900000030.
        for (int i = 0; i < 21; i++) {
            liveWoman("139000000" + (10 + i), "女" + i);
        }
        Seeds.user(driver.server, "13800000001", 1, "小明");
        signIn("13800000001", "tap:视频");
        RecyclerView grid = ((SwipeRefRecyclerView) driver.current().findViewById(R.id.rl_secret_live)).getRecyclerView();
        // The first reply fills the adapter with 20 of the 21 women.
        assertEquals(20, ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size());

        // Scrolling to the last item reaches the end of the grid, which triggers the next page's
        // request.
        grid.smoothScrollToPosition(grid.getAdapter().getItemCount() - 1);
        // Lets the scroll and the second page's reply finish before the data is counted again: 20
        // plus 1 makes 21.
        driver.settle();
        assertEquals(21, ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size());
    }

    @Test
    public void aManSeesTheRecommendedWomenTheOneOnFreeRecommendationFirstAndTodaysTask() {
        liveWoman("13900000001", "小兰");
        int zi = liveWoman("13900000002", "小紫");
        // Only 小紫 is on free recommendation, which is why she must come before 小兰 in the list
        // order below.
        Seeds.post(driver.server, zi, "user_setting/update_free", "state", "1");
        Seeds.user(driver.server, "13800000001", 1, "小明");

        signIn("13800000001", "tap:视频");
        assertTrue(driver.texts().toString(), shows("小紫", "小兰"));
        List<String> texts = driver.texts();
        // driver.texts() is in screen order, so comparing the indexes checks that 小紫 is placed
        // first.
        assertTrue(texts.toString(), texts.indexOf("小紫") < texts.indexOf("小兰"));

        driver.tap("查看全部");
        assertEquals(RecommendForYouActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), shows("小紫", "小兰"));
        driver.back();
        // A leading # taps a view by its id name instead of by its text.
        driver.tap("#iv_task_gold");
        assertEquals(WebActivity.class, driver.current().getClass());
    }

    @Test
    public void aWomanSeesTheRecommendedMenAndTodaysTask() {
        Seeds.user(driver.server, "13900000001", 1, "小明");
        authWoman("13800000001", "小红");

        signIn("13800000001", "tap:视频;back");
        assertTrue(driver.texts().toString(), shows("小明", "写一段直播公告，让更多人认识你"));

        driver.tap("赚金豆");
        assertEquals(WebActivity.class, driver.current().getClass());
        // The web screen gets the address as its url extra; only its path part is checked.
        assertTrue(driver.current().getIntent().getStringExtra("url").contains("/pages/today_task?"));
    }

    @Test
    public void anEmptyAnnouncementIsRefusedAndAWrittenOneTakesThePromptsPlace() {
        int red = authWoman("13800000001", "小红");
        Seeds.user(driver.server, "13900000001", 1, "小明");

        signIn("13800000001", "tap:视频;back;tap:写一段直播公告");
        assertEquals(SecretLiveAnnouncementActivity.class, driver.current().getClass());
        driver.tap("提交");
        // The empty submit must be refused on the device side with a toast, before anything is
        // stored.
        assertTrue(ShadowToast.getTextOfLatestToast(), toasted("请输入公告内容"));
        // Waits out the one-second limit on the submit button, or the second tap below would be
        // ignored.
        pause();
        driver.steps("type:公告:晚上八点后在线;tap:提交");

        assertEquals(MainActivity.class, driver.current().getClass());
        // The server must now hold exactly the typed announcement for her.
        assertEquals("晚上八点后在线", LiveSeeds.liveSign(driver.server, red));
        // The prompt to write an announcement goes away once one exists.
        assertTrue(driver.waitFor(() -> !driver.texts().contains("写一段直播公告，让更多人认识你")));
        driver.steps("tap:设置;tap:编辑");
        assertTrue(driver.texts().toString(), shows("晚上八点后在线"));
    }

    @Test
    public void sheOpensAndClosesHerLiveAndMenSeeHerOnlyWhileItIsOpen() {
        int red = authWoman("13800000001", "小红");
        int ming = Seeds.user(driver.server, "13900000001", 1, "小明");

        signIn("13800000001", "tap:我的;tap:视频;back;tap:设置;tap:开启视频接听");
        assertTrue(driver.texts().toString(), shows("关闭视频接听"));
        // The setting is switched on by the tap itself, not by a seed.
        assertEquals(1, LiveSeeds.setting(driver.server, red, "secret_live", 0));
        // While her live is open, the man's first page of hot lives lists exactly her.
        assertEquals(1.0, ((List<?>) Seeds.post(driver.server, ming, "secret_live/live_hot", "page", "1").get("list")).size(), 0);

        pause();
        driver.steps("tap:关闭视频接听;tap:OK");
        assertTrue(driver.texts().toString(), shows("开启视频接听"));
        // Once closed, the same request returns a reply whose code is 200000 rather than a list;
        // numbers in these replies are read as Double, hence the cast.
        assertEquals(200000.0, (Double) Seeds.post(driver.server, ming, "secret_live/live_hot", "page", "1").get("code"), 0);

        // The price page, from the link in the earnings.
        TextView earnings = driver.current().findViewById(R.id.tv_earnings_show_three);
        // The link is a ClickableSpan inside the earnings text, so its onClick is called directly;
        // a tap on the TextView would not aim at the span.
        Spanned text = (Spanned) earnings.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(earnings);
        // Lets the new web screen start before it is checked.
        driver.settle();
        assertEquals(WebActivity.class, driver.current().getClass());
    }

    @Test
    public void withoutTheVideoAuthTheLiveSettingsTheRadarAndFreeRecommendationAskForIt() {
        int red = Seeds.user(driver.server, "13800000001", 2, "小红");

        signIn("13800000001", "tap:视频;tap:Cancel;back;tap:设置");
        assertTrue(driver.texts().toString(), shows("完成视频认证后才能开启，是否去认证？"));
        driver.tap("Cancel");
        driver.tap("免费上推荐");
        assertTrue(driver.texts().toString(), shows("完成视频认证后才能免费上推荐，是否去认证？"));
        driver.tap("去认证");
        assertEquals(VideoAuthActivity.class, driver.current().getClass());
        driver.steps("back;tap:邀请雷达;tap:#sb_radar");
        // The radar switch is refused without the auth, and the server setting stays at 0.
        assertTrue(driver.texts().toString(), shows("你还没有完成视频认证"));
        assertEquals(0, LiveSeeds.setting(driver.server, red, "radar_invite", 0));
    }

    @Test
    public void freeRecommendationCountsDownUntilSheCancelsIt() {
        int red = authWoman("13800000001", "小红");

        signIn("13800000001", "tap:视频;back;tap:免费上推荐");
        assertTrue(driver.texts().toString(), shows("推荐中"));
        // The countdown starts at 30:00, but a second may pass before the texts are read, so any
        // 29:xx is accepted as well.
        assertTrue(driver.texts().toString(), driver.texts().stream().anyMatch(text -> text.matches("30:00|29:\\d\\d")));
        assertEquals(1, LiveSeeds.setting(driver.server, red, "free_recommend", 0));

        driver.steps("tap:推荐中;tap:确定");
        assertTrue(driver.texts().toString(), shows("免费上推荐"));
        // Cancelling takes the setting back to 0 on the server, not just on the screen.
        assertEquals(0, LiveSeeds.setting(driver.server, red, "free_recommend", 0));
    }

    @Test
    public void theRadarSendsNoInvitationUntilItIsOnThenItsSwitchAndGreetingAreKept() {
        int red = authWoman("13800000001", "小红");
        Seeds.user(driver.server, "13900000001", 1, "小明");

        signIn("13800000001", "tap:视频");
        driver.tap("发送视频邀请");
        // The send button is refused with a toast while the radar is still off.
        assertTrue(ShadowToast.getTextOfLatestToast(), toasted("请先在邀请雷达中开启视频邀请"));

        driver.steps("tap:邀请雷达;tap:#sb_radar;tap:确定;tap:#tv_greetings_content;type:招呼:你好呀;tap:保存");
        assertEquals(1, LiveSeeds.setting(driver.server, red, "radar_invite", 0));
        assertEquals("你好呀", LiveSeeds.inviteGreet(driver.server, red));
        driver.steps("back;tap:邀请雷达");
        // Coming back to the radar screen shows the stored state and greeting, so both were kept
        // and not only shown.
        assertTrue(driver.texts().toString(), shows("可使用", "你好呀"));
    }

    @Test
    public void theRadarInvitesTheMenWhoAcceptInvitationsWithHerGreeting() {
        int red = authWoman("13800000001", "小红");
        Seeds.post(driver.server, red, "user_setting/update_video_chat_invite", "state", "1");
        Seeds.post(driver.server, red, "user_setting/submit_invite_greet", "content", "你好呀", "id", "0");
        int ming = Seeds.user(driver.server, "13900000001", 1, "小明");
        int gang = Seeds.user(driver.server, "13900000002", 1, "小刚");
        // 小刚 has declined invitations, so he must get nothing, and the toast counts only 1 user.
        LiveSeeds.putSetting(driver.server, gang, "accept_video_chat_invite", 0);

        signIn("13800000001", "tap:视频");
        driver.tap("发送视频邀请");

        assertTrue(ShadowToast.getTextOfLatestToast(), toasted("已向1位用户发送视频邀请"));
        List<String> received = LiveSeeds.received(driver.server, ming);
        assertEquals(received.toString(), 2, received.size());
        // The invitation itself arrives first, as a command message naming VIDEO_CHAT_INVITE.
        assertTrue(received.get(0), received.get(0).startsWith("RC:CmdMsg") && received.get(0).contains("VIDEO_CHAT_INVITE"));
        // Her greeting follows as a plain text message with exactly this body.
        assertEquals("RC:TxtMsg {\"content\":\"你好呀\"}", received.get(1));
        assertTrue(LiveSeeds.received(driver.server, gang).isEmpty());
    }

    @Test
    public void anInvitedManRejectsTheInvitationAndAsAMemberAcceptsTheNext() {
        int red = authWoman("13900000001", "小红");
        Seeds.post(driver.server, red, "user_setting/update_video_chat_invite", "state", "1");
        int ming = Seeds.user(driver.server, "13800000001", 1, "小明");
        // She sends it from her radar's popup; he signs in afterwards and has it.
        signIn("13900000001", "tap:视频;tap:发送视频邀请;" + AppDriver.LOG_OUT + ";" + AppDriver.signIn("13800000001"));
        // Polls because the invited screen opens only when the message is delivered.
        assertTrue(driver.waitFor(() -> driver.current() instanceof AliVideoInvitedActivity));
        assertTrue(driver.texts().toString(), shows("小红", "邀请你视频聊天"));
        driver.tap("#iv_receive");
        // Without membership, the receive button brings up the membership prompt instead of a
        // call.
        assertTrue(driver.texts().toString(), shows("开通会员后即可接受视频邀请"));
        driver.steps("tap:#iv_close;tap:#iv_hangup;tap:OK");
        assertFalse(driver.current() instanceof AliVideoInvitedActivity);
        // Each invitation is recorded as sender>receiver:state; his refusal is stored with state
        // 2.
        assertEquals(Arrays.asList(red + ">" + ming + ":2"), LiveSeeds.invites(driver.server));

        LiveSeeds.vipType(driver.server, ming, 1);
        ChatSeeds.gold(driver.server, ming, 100);
        // A second invitation is sent by a direct post, after he is given membership and 100 gold.
        Seeds.post(driver.server, red, "video_chat_invite/send", "state", "0");
        assertTrue(driver.waitFor(() -> driver.current() instanceof AliVideoInvitedActivity));
        driver.tap("#iv_receive");
        assertEquals(VideoChatSingleActivity.class, driver.current().getClass());
        assertTrue(driver.texts().contains("小红"));
        // Accepting adds a record with state 1 after the earlier refusal, so both remain in order.
        assertEquals(Arrays.asList(red + ">" + ming + ":2", red + ">" + ming + ":1"), LiveSeeds.invites(driver.server));
        // The call is placed to her, the woman who sent the invitation.
        assertEquals(red, ChatSeeds.lastCallee(driver.server));
        // The call connects, and the screen asks for the overlay permission.
        assertTrue(driver.texts().toString(), shows("去设置"));
    }

    @Test
    public void beautySettingsSayThatBeautyIsUnavailable() {
        authWoman("13800000001", "小红");
        Seeds.user(driver.server, "13900000001", 1, "小明");

        signIn("13800000001", "tap:视频;back;tap:#piv_img_bg");

        assertEquals(VideoBeautySettingActivity.class, driver.current().getClass());
        // The beauty screen opens, but its toast reports that beauty could not be turned on.
        assertTrue(ShadowToast.getTextOfLatestToast(), toasted("美颜开启失败"));
    }
}
