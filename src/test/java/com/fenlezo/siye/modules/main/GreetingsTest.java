/*
 * Tests cover the greeting page and its batches, writing and pricing the greeting, and automatic
 * greetings. Each test seeds its own users and settings before launching, because seeds made after
 * launch would miss the first load. greeter makes the signed-in man and stores his greeting text.
 * openGreetingPage launches the app and reaches the page. HomeSeeds.texts lists the messages one
 * user sent another, which is how each test checks who got the greeting.
 */
package com.fenlezo.siye.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.modules.main.activity.GreetActivity;

import java.util.Arrays;
import java.util.Collections;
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

/** The greeting page, batch greetings, the greeting's content and automatic greetings. */
@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {
    private AppDriver driver;

    @Before
    public void start() {
        // Unlike GiftTest, nothing is seeded or launched here, since each test needs different
        // users in place before launch.
        driver = new AppDriver(0);
    }

    @After
    public void stop() {
        driver.stop();
    }

    /** A man who wrote a greeting. */
    private int greeter() {
        // The phone number matches the one openGreetingPage signs in with.
        int me = Seeds.user(driver.server, "13900000002", 1, "小明");
        HomeSeeds.greeting(driver.server, me, "你好，交个朋友吧");
        return me;
    }

    /**
     * He signs in and opens the greeting page from home, closing the greeting popup of each start. The
     * greet button shows from the start after the one that loaded the common settings.
     */
    private void openGreetingPage() {
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002") + ";tap:#iv_close;restart;tap:#iv_close;tap:打招呼");
        assertEquals(GreetActivity.class, driver.current().getClass());
    }

    @Test
    public void theGreetingPageSwapsItsSuggestionsAndGreetsThoseChosen() {
        int me = greeter();
        int[] women = new int[11];
        for (int i = 0; i < women.length; i++) {
            // Eleven women, labelled 0 to 10 in seeding order, each with a distinct phone number.
            women[i] = Seeds.user(driver.server, "139000010" + (10 + i), 2, "女士" + i);
        }
        openGreetingPage();
        // The first batch shows the last seeded woman, and swapping replaces her with the first
        // seeded one, so the eleven do not fit in one batch.
        assertTrue(driver.texts().toString(), driver.texts().contains("女士10"));

        driver.steps("tap:换一批");
        assertTrue(driver.texts().toString(), driver.texts().contains("女士0"));
        assertFalse(driver.texts().contains("女士10"));
        driver.steps("tap:一键打招呼");

        // The current batch gets exactly one greeting, while the woman from the swapped-out batch
        // gets none.
        assertEquals(Collections.singletonList("你好，交个朋友吧"), HomeSeeds.texts(driver.server, me, women[0]));
        assertEquals(Collections.emptyList(), HomeSeeds.texts(driver.server, me, women[10]));
    }

    @Test
    public void greetingsLeaveOutThoseWhoTakeNoneOrBlockAndStopAtTheDailyLimit() throws Exception {
        int me = greeter();
        // With accept_greet at 0, this woman opts out and never appears among the suggestions.
        HomeSeeds.setting(driver.server, Seeds.user(driver.server, "13900000001", 2, "不收招呼"), "accept_greet", 0);
        // She has blocked me, so she is also left out of the suggestions.
        HomeSeeds.block(driver.server, Seeds.user(driver.server, "13900000003", 2, "拉黑了我"), me);
        int liLi = Seeds.user(driver.server, "13900000004", 2, "丽丽");
        int fangFang = Seeds.user(driver.server, "13900000005", 2, "芳芳");
        // Allows one batch greeting a day, so the second send below is refused.
        HomeSeeds.config(driver.server, "greet_times", "1");
        openGreetingPage();
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("丽丽", "芳芳")));
        assertFalse(driver.texts().contains("不收招呼"));
        assertFalse(driver.texts().contains("拉黑了我"));

        // 芳芳 comes first; she is left out of this batch.
        driver.steps("tap:#iv_choice;tap:一键打招呼");
        assertEquals(Collections.singletonList("你好，交个朋友吧"), HomeSeeds.texts(driver.server, me, liLi));
        // A woman already greeted drops off the page's list.
        assertFalse(driver.texts().contains("丽丽"));

        // The button takes one tap a second: the first is refused, the next says why.
        Thread.sleep(1000);
        driver.steps("tap:一键打招呼");
        Thread.sleep(1000);
        driver.steps("tap:一键打招呼");
        assertEquals("今日打招呼次数已用完", ShadowToast.getTextOfLatestToast());
        // The refused batch sent nothing to the woman left out earlier.
        assertEquals(Collections.emptyList(), HomeSeeds.texts(driver.server, me, fangFang));
    }

    @Test
    public void theGreetingIsWrittenAndChargedPhotosAreForSeniorMembers() {
        // No greeting is stored, so the settings page starts empty.
        int me = Seeds.user(driver.server, "13900000002", 1, "小明");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002") + ";tap:我的;tap:设置;tap:设置招呼语");
        driver.steps("tap:#tv_first_greet_term;type:请输入招呼语:你好，交个朋友吧;tap:确定");
        assertTrue(driver.texts().toString(), driver.texts().contains("你好，交个朋友吧"));

        driver.steps("tap:#tv_photo_price");
        // A member who is not senior gets a prompt instead of a price setting.
        assertTrue(driver.texts().toString(), driver.texts().contains("开通高级会员才能设置收费照片"));
        // Both photos are taken with the device's camera.
        driver.steps("tap:取消;tap:#iv_first_photo;tap:#iv_second_photo;tap:#rb_refer");

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String[] greeting = HomeSeeds.greeting(driver.server, me);
        // The stored greeting has its text first, two empty fields, then the two photos'
        // addresses.
        assertEquals(Arrays.asList("你好，交个朋友吧", "", ""), Arrays.asList(greeting).subList(0, 3));
        assertTrue(greeting[3].contains("/files/") && greeting[4].contains("/files/"));

        // A senior member charges for the first photo and deletes the second.
        HomeSeeds.vip(driver.server, me, 2);
        // On the second photo's menu, item 2 removes the photo, leaving one photo in the saved
        // greeting.
        driver.steps("tap:设置招呼语;tap:#tv_photo_price;tap:#iv_second_photo;item:2;tap:#rb_refer");
        // The second photo's field is now empty.
        assertEquals("", HomeSeeds.greeting(driver.server, me)[4]);
        // Reads the first photo entry of the greeting info and checks that it is marked as
        // charged.
        Map<?, ?> first = (Map<?, ?>) ((List<?>) ((Map<?, ?>) Seeds.post(driver.server, me, "greet/getGreetingsInfo").get("obj")).get("img_greetings")).get(0);
        assertEquals(true, first.get("is_charge"));
    }

    @Test
    public void automaticGreetingGreetsEachNewUser() {
        int me = greeter();
        Seeds.user(driver.server, "13900000003", 2, "丽丽");
        openGreetingPage();
        // Opens the automatic tab and turns its switch on.
        driver.steps("tap:自动打招呼;tap:#sb_greet");
        assertEquals("已开启自动打招呼", ShadowToast.getTextOfLatestToast());

        int newcomer = Seeds.user(driver.server, "13900000001", 2, "新来的");
        // Completing registration is what triggers the greeting: the newcomer receives exactly one
        // message.
        Seeds.post(driver.server, newcomer, "resume/add_reg_skip_avatar", "a.nick_name", "新来的", "a.city", "北京",
                "a.birthdate", "2000-01-01", "a.height", "165", "sex", "2", "job_id", "2");
        assertEquals(Collections.singletonList("你好，交个朋友吧"), HomeSeeds.texts(driver.server, me, newcomer));
    }
}
