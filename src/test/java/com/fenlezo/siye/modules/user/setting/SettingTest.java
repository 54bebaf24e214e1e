/*
 * Drives the signed-in app through the settings screen with taps and typing, then checks both what
 * the screen shows and what the seeded server kept. Each test gets a fresh AppDriver and one
 * seeded user in start, and stop ends the driver afterwards. openSettings launches the app, signs
 * in, waits for the Me tab, opens settings and then runs the given steps. kept reads one field of
 * a server reply for the same user, and switchedOn reads a switch's state from the current screen.
 * Where a control is tapped again soon after, the test first calls aSecondLater.
 */
package com.fenlezo.siye.modules.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.activity.GuideActivity;
import com.fenlezo.siye.modules.user.activity.EditPassWdActivity;
import com.fenlezo.siye.modules.user.activity.SettingActivity;
import com.fenlezo.siye.widge.button.SwitchButtonView;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.HomeSeeds;
import stub.server.Seeds;
import stub.server.SettingSeeds;

/** The settings screen's jobs, from the Me tab: password, feedback, about us, blacklist, contacts, switches, cache, update, log out, close the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private AppDriver driver;
    /**
     * The server id Seeds.user returns for the account the tests sign in as; posts made through
     * kept and Seeds.post act as this user.
     */
    private int me;

    @Before
    public void start() {
        driver = new AppDriver(0);
        // This phone number must match the one openSettings signs in with, or posts made as me
        // would belong to another account than the one the screen shows.
        me = Seeds.user(driver.server, "13800000001", 1, "小明");
    }

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Steps are one semicolon-separated string; waiting for the Me tab's label keeps the later
     * taps from starting before sign-in has reached the main screen.
     */
    private void openSettings(String steps) {
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001"));
        driver.waitFor(() -> driver.texts().contains("我的"));
        driver.steps("tap:我的;tap:设置;" + steps);
    }

    /** A second passes, as between two taps of a person: the app ignores a repeated tap within one. */
    private void aSecondLater() throws InterruptedException {
        // A real wall-clock sleep, so each call adds a full second to the test's run time.
        Thread.sleep(1000);
    }

    private Object kept(String path, String key) {
        // Posts path as me and returns one key of the reply's obj map; a missing key gives null,
        // and an obj that is not a map throws ClassCastException.
        return ((Map<?, ?>) Seeds.post(driver.server, me, path).get("obj")).get(key);
    }

    private boolean switchedOn(int id) {
        // Looks the switch up on the current activity only, so call it while the screen holding
        // that switch is shown; otherwise findViewById returns null and the call throws.
        return ((SwitchButtonView) driver.current().findViewById(id)).isSelectState();
    }

    @Test
    public void aNewPasswordIsKeptAfterAMismatchedRepeatAndThenAWrongOldOneIsRefused() throws Exception {
        // The repeat differs from the new password in one character (abc124), so submission is
        // refused before the old password is checked, and the password screen stays open.
        openSettings("tap:修改密码;type:旧密码:123456;type:请输入新密码:abc123;type:再次输入:abc124;tap:提交");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(EditPassWdActivity.class, driver.current().getClass());

        // Without this pause the second submit would fall within a second of the first and be
        // ignored.
        aSecondLater();
        // Only the repeat field is retyped; the old and new fields keep what was typed before.
        driver.steps("type:再次输入:abc123;tap:提交");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class, driver.current().getClass());

        // The old password 123456 was replaced by abc123 above, so it is now refused.
        driver.steps("tap:修改密码;type:旧密码:123456;type:请输入新密码:xyz789;type:再次输入:xyz789;tap:提交");
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        aSecondLater();
        // With the current password abc123 the change to xyz789 goes through and the screen
        // returns to settings.
        driver.steps("type:旧密码:abc123;tap:提交");
        assertEquals(SettingActivity.class, driver.current().getClass());
    }

    @Test
    public void feedbackWithAPhotoReachesTheServerAndAnEmptyOneIsRefused() {
        // Submitting with no text leaves the screen open with its hint showing, and a toast asks
        // for content.
        openSettings("tap:意见反馈;tap:提交");
        assertTrue(driver.texts().contains("如有问题，请在此留言，客服会尽快处理"));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        // item:0 picks the first entry of the photo picker opened from #piv_img.
        driver.steps("type:意见:视频通话时画面卡顿;tap:#piv_img;item:0;tap:完成;tap:提交");

        assertEquals(SettingActivity.class, driver.current().getClass());
        assertEquals(me + ":视频通话时画面卡顿:1", SettingSeeds.lastAdvice(driver.server));
        // A direct post whose message is a single space is refused with code 200001; reply numbers
        // come back as Double, hence the .0 literal.
        assertEquals(200001.0, Seeds.post(driver.server, me, "advice/add", "msg", " ").get("code"));
    }

    @Test
    public void aboutUsShowsTheServiceContacts() {
        openSettings("tap:关于我们");
        // containsAll passes only if both lines appear as whole texts on the screen.
        assertTrue(driver.texts().containsAll(List.of("客服QQ：800012345", "客服邮箱：service@siye.example")));
    }

    @Test
    public void theBlacklistShowsTheLatestBlockFirstAndUnblocks() {
        // Both users are blocked by me; the larger last argument goes with earlier, and the list
        // is expected to show later above it.
        int earlier = Seeds.user(driver.server, "13800000002", 2, "小红"), later = Seeds.user(driver.server, "13800000003", 2, "小丽");
        SettingSeeds.block(driver.server, me, earlier, 30);
        SettingSeeds.block(driver.server, me, later, 5);

        openSettings("tap:屏蔽手机联系人;tap:黑名单");
        List<String> texts = driver.texts();
        // The index must be at least 0, so 小丽 is present and not just missing, and below 小红's
        // index; the texts serve as the failure message.
        assertTrue(texts.toString(), texts.indexOf("小丽") >= 0 && texts.indexOf("小丽") < texts.indexOf("小红"));

        // The first 解除 button belongs to the top row, 小丽, so only that block is lifted.
        driver.steps("tap:解除;tap:OK");
        assertFalse(driver.texts().contains("小丽"));
        assertFalse(SettingSeeds.hidden(driver.server, me, later));
        assertTrue(SettingSeeds.hidden(driver.server, me, earlier));

        // The remaining row is unblocked the same way, which leaves the empty-list text.
        driver.steps("tap:解除;tap:OK");
        assertTrue(driver.texts().contains("黑名单为空"));
    }

    @Test
    public void theBlacklistPagesByItsCursorAndUnblockingSomeoneNotBlockedIsRefused() {
        // 21 blocks, with last arguments 0 to 20, make one full page of 20 plus a single row on
        // page two.
        for (int i = 0; i < 21; i++) {
            SettingSeeds.block(driver.server, me, Seeds.user(driver.server, "1390000" + (1000 + i), 2, "用户" + i), i);
        }
        Map<String, Object> first = Seeds.post(driver.server, me, "user_black/list_black", "page", "1", "lp", "");
        assertEquals(20, ((List<?>) first.get("list")).size());
        assertEquals(true, first.get("next"));
        // Page two must pass back page one's lp cursor; its only row is 用户20, the block with the
        // largest last argument, listed last.
        Map<String, Object> second = Seeds.post(driver.server, me, "user_black/list_black", "page", "2", "lp", (String) first.get("lp"));
        assertEquals("用户20", ((Map<?, ?>) ((List<?>) second.get("list")).get(0)).get("nick_name"));
        assertEquals(false, second.get("next"));
        // Asking past the last page is answered with code 200000 instead of a list.
        assertEquals(200000.0, Seeds.post(driver.server, me, "user_black/list_black", "page", "3", "lp", (String) second.get("lp")).get("code"));

        // A del_black for to_user_id 1 is refused with code 200138.
        assertEquals(200138.0, Seeds.post(driver.server, me, "user_black/del_black", "to_user_id", "1").get("code"));
    }

    @Test
    public void hidingFromPhoneContactsSyncsThePhoneBookAndHidesThoseUsers() {
        int contact = Seeds.user(driver.server, "13800000002", 2, "小红"), stranger = Seeds.user(driver.server, "13800000003", 2, "小丽");

        // Tapping the switch raises a confirmation; OK starts reading and sending the phone book.
        openSettings("tap:屏蔽手机联系人;tap:屏蔽手机联系人;tap:#sb_shield_contacts;tap:OK");

        assertTrue(driver.texts().contains("开启后，将为你屏蔽通讯录中的联系人"));
        // The phone book is read on a background thread before it is sent.
        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.texts().contains("最后一次更新于  " + kept("contacts/get", "lastSync"))));
        // hidden(a, b) reads whether b is hidden from a: the contact can no longer see me, while
        // the stranger still can.
        assertTrue(SettingSeeds.hidden(driver.server, contact, me));
        assertFalse(SettingSeeds.hidden(driver.server, stranger, me));

        // Turning the switch off also needs OK, and it lifts the hiding for the contact.
        driver.steps("tap:#sb_shield_contacts;tap:OK");
        assertFalse(switchedOn(R.id.sb_shield_contacts));
        assertFalse(SettingSeeds.hidden(driver.server, contact, me));
    }

    @Test
    public void antiHarassSwitchesTurnOffOnlyAfterConfirmingAndAreKept() throws Exception {
        openSettings("tap:防骚扰");
        // The greeting switch starts selected before anything is tapped.
        assertTrue(switchedOn(R.id.sb_defend_woman_accost));

        // Confirming turns the first switch off; cancelling leaves the video-invite switch on.
        driver.steps("tap:#sb_defend_woman_accost;tap:确定;tap:#sb_defend_woman_video_invite;tap:取消");

        assertFalse(switchedOn(R.id.sb_defend_woman_accost));
        assertTrue(switchedOn(R.id.sb_defend_woman_video_invite));
        // Both values are read back from the server, so the screen and the stored setting agree.
        assertEquals(0.0, kept("user_setting/get_anti_harass", "accept_greet"));
        assertEquals(1.0, kept("user_setting/get_anti_harass", "accept_video_chat_invite"));

        // Turning the switch back on needs no confirmation: one tap, after the one-second gap,
        // restores 1.
        aSecondLater();
        driver.steps("tap:#sb_defend_woman_accost");
        assertEquals(1.0, kept("user_setting/get_anti_harass", "accept_greet"));
    }

    @Test
    public void turningVideoAnsweringOffIsKeptAndShownInAntiHarass() {
        // Turning video answering off needs OK and then shows a toast.
        openSettings("tap:视频接听;tap:#sb_video_answer;tap:OK");
        assertEquals("已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(0.0, kept("user_setting/get_video", "video_setting"));

        // The anti-harass screen reads the same stored value, so its video switch shows off as
        // well.
        driver.steps("back;tap:防骚扰");
        assertFalse(switchedOn(R.id.sb_defend_video_function));
    }

    @Test
    public void turningQuickReplyOffIsKeptAndNoQuickReplyIsOffered() {
        // Three incoming messages from new users; before the switch changes, the server reports
        // quick reply on.
        for (int i = 0; i < 3; i++) {
            HomeSeeds.message(driver.server, Seeds.user(driver.server, "1390000001" + i, 2, "女士" + i), me, "在吗");
        }
        assertEquals(true, kept("chat/check_quick_reply", "reply_switch"));
        // Reopening 快捷回复 shows the switch as read anew, not from the screen that was closed.
        openSettings("tap:快捷回复;tap:#sb_speed_reply;back;tap:快捷回复");
        assertFalse(switchedOn(R.id.sb_speed_reply));
        assertEquals(0.0, kept("user_setting/get_reply", "reply_setting"));
        assertEquals(false, kept("chat/check_quick_reply", "reply_switch"));
    }

    @Test
    public void clearingTheCacheEmptiesTheImageCache() throws Exception {
        // Backing out of settings lets the cache file be written before settings is opened again
        // and measured.
        openSettings("back");
        File cache = new File(driver.app.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture"))) {
            // 3000 bytes is expected to read 3.00 kB, which counts 1000 bytes to a kB.
            out.write(new byte[3000]);
        }
        driver.tap("设置");
        // The cache is measured on a background thread.
        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.texts().contains("3.00 kB")));
        assertFalse(driver.texts().contains("0 B"));

        driver.tap("清除缓存");
        // Clearing also finishes off the main thread, hence waitFor.
        assertTrue(driver.waitFor(() -> driver.texts().contains("0 B")));
    }

    @Test
    public void checkingForAnUpdateOffersTheNewerReleaseToDownloadOrSaysThereIsNone() throws Exception {
        openSettings("tap:检查更新");
        // The update dialog shows the release notes of the server's latest version.
        assertTrue(driver.texts().contains("1. 优化视频通话体验\n2. 修复已知问题"));

        driver.tap("确定");
        DownloadManager downloads = (DownloadManager) driver.app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming queues exactly one request with the system DownloadManager, counted through
        // Robolectric's shadow.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // After latestVersion is set to 38, the same check answers with a toast instead of a
        // dialog.
        SettingSeeds.latestVersion(driver.server, 38);
        aSecondLater();
        driver.tap("检查更新");
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutOpensTheGuideAndARestartStaysSignedOut() {
        openSettings("tap:退出登录;tap:OK");
        assertEquals(GuideActivity.class, driver.current().getClass());

        // restart relaunches the app; with the sign-in cleared, the guide is again the first
        // screen.
        driver.steps("restart");
        assertEquals(GuideActivity.class, driver.current().getClass());
    }

    @Test
    public void closingTheAccountEndsTheAppAndTheAccountCanNoLongerSignIn() {
        openSettings("tap:注销账号");
        // The app ends its process once the account is closed; the test JVM lives on past that exit.
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException so the JVM keeps running;
        // checkPermission is overridden empty so every other permission check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app ended its process");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            driver.tap("OK");
        } finally {
            // Restored in finally so a failing tap cannot leave the exit-blocking manager in place
            // for later tests.
            System.setSecurityManager(before);
        }
        // showedToast searches every toast shown so far, not only the latest one.
        assertTrue(ShadowToast.showedToast("账号已注销"));

        driver.steps("restart");
        assertEquals(GuideActivity.class, driver.current().getClass());
        // Signing in again with the closed account's number is refused and leaves the guide
        // screen.
        driver.steps("tap:我已阅读并同意;" + AppDriver.signIn("13800000001"));
        assertEquals("该账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals(GuideActivity.class, driver.current().getClass());
    }
}
