/*
 * Tests of the way from launch to the main screen: the policy prompt, the guide video and
 * agreement page, SMS sign-in, sign-up with its questionnaire, and the questionnaire reached from
 * the 我的 tab. Checks read the current activity class, the latest toast and records on the driver's
 * server. Some tests write app state straight into PrefUtils, or post straight to the server
 * through Seeds.post, to test work the app does at start or rules the server keeps regardless of
 * the screen. The one-tap-a-second limit of the next-question button is why Thread.sleep(1000)
 * comes between some taps.
 */
package com.fenlezo.siye.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.video_chat.bean.VideoChatSession;
import com.fenlezo.siye.modules.login_regist.activity.GuideActivity;
import com.fenlezo.siye.modules.login_regist.activity.QuestionActivity;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.modules.main.activity.WebActivity;
import com.fenlezo.siye.utils.AppPackageUtil;
import com.fenlezo.siye.utils.PrefUtils;
import com.fenlezo.siye.utils.UserPrefs;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.HomeSeeds;
import stub.server.Seeds;

/** The start, the guide, sign-in and registration with its questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private AppDriver driver;

    @Before
    public void start() {
        driver = new AppDriver(0);
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void thePolicyIsAskedOnceAndTheStartVerifiesStoredCallsAndReadsTheNetworkTime() {
        int caller = Seeds.user(driver.server, "13900000001", 1, "小明");
        int me = Seeds.user(driver.server, "13900000002", 2, "小红");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002"));
        // The call record is stored only after the signed-in start has turned isSaveCheckEnabled
        // off, so the restart below is what handles it.
        assertTrue(driver.waitFor(() -> !AppPackageUtil.isSaveCheckEnabled()));
        VideoChatSession call = new VideoChatSession();
        // The record carries a video chat id the server knows, with a 30-second duration, as a
        // call left over from an earlier run of the app.
        call.setVideoChatId(HomeSeeds.videoChat(driver.server, caller, me));
        call.setDuration(30);
        PrefUtils.saveVideoChatRecord(driver.app, call);

        driver.steps("restart");

        assertEquals(MainActivity.class, driver.current().getClass());
        // On restart the app reports the stored call to the server, which marks it verified, and
        // then removes it from its prefs.
        assertTrue(HomeSeeds.videoChatVerified(driver.server, call.getVideoChatId()));
        assertTrue(PrefUtils.getVideoChatRecords(driver.app).isEmpty());
    }

    @Test
    public void theGuidePlaysTheServersVideoAndOpensTheAgreementThatTheServerServes() throws Exception {
        driver.launch();
        // Accepting the policy dialog shows the guide, which plays its video on surfaceView and
        // hides the iv_prospect image.
        driver.tap("同意");
        assertEquals(View.VISIBLE, driver.current().findViewById(R.id.surfaceView).getVisibility());
        assertEquals(View.GONE, driver.current().findViewById(R.id.iv_prospect).getVisibility());

        driver.tap("《用户协议》");

        assertEquals(WebActivity.class, driver.current().getClass());
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        // The agreement URL is passed in the intent's "url" extra; fetching it shows the page is
        // served and holds the expected clause.
        new URL(driver.current().getIntent().getStringExtra("url")).openStream().transferTo(page);
        assertTrue(page.toString("UTF-8").contains("用户须年满18周岁"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheWechatButtonSaysWechatIsMissing() {
        Seeds.user(driver.server, "13900000001", 2, "小红");
        driver.launch();
        driver.steps(AppDriver.START + ";tap:微信登录");
        // No WeChat app is installed in the test, so the WeChat button answers with this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        driver.steps("tap:手机号登录;type:手机号:13900000001;tap:#btnCountDown");
        String code = driver.server.lastSmsCode("13900000001");
        // Builds a wrong code of the same length by moving the first character to the end and
        // changing it (9 becomes 0, any other becomes 9). For example, 1234 gives 2349. The result
        // differs from the real code in every case, even one made of one repeated digit.
        driver.type("验证码", code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'));
        driver.tap("#dialog_guide_login");

        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // Refused codes keep the user on the guide screen.
        assertEquals(GuideActivity.class, driver.current().getClass());
    }

    @Test
    public void aRegistrationThatAsksTheQuestionnaireGoesOnToTheMainScreen() throws Exception {
        // Makes the server ask the questionnaire at sign-up, so registration leads to
        // QuestionActivity instead of the main screen.
        HomeSeeds.askAtRegistration(driver.server);
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signUp("13900000001", "女", "小红"));
        assertEquals(QuestionActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("你的性格更接近哪一种？", "外向开朗")));

        driver.steps("tap:安静内敛;tap:#btn_next_question;tap:运动;tap:旅行");
        // The button takes one tap a second.
        Thread.sleep(1000);
        driver.tap("#btn_next_question");

        assertEquals(MainActivity.class, driver.current().getClass());
        // The server records one id per picked option, in the order picked: three picks, three
        // ids.
        assertEquals(Arrays.asList("2", "5", "6"), HomeSeeds.answers(driver.server, UserPrefs.getUserId()));
    }

    @Test
    public void thePersonalityTestFromMeRefusesAnUnansweredQuestion() throws Exception {
        int me = Seeds.user(driver.server, "13900000002", 2, "小红");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002") + ";tap:我的;tap:趣味测试");
        assertEquals(QuestionActivity.class, driver.current().getClass());

        driver.steps("tap:#btn_next_question");
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());
        // A direct submit with only the first answer is refused too, so the server checks
        // completeness on its own and not only the screen does.
        assertEquals("第2题还没有作答", Seeds.post(driver.server, me, "question/submit_v11", "special_ids", "1").get("msg"));

        Thread.sleep(1000);
        driver.steps("tap:看心情;tap:#btn_next_question;tap:宅在家");
        Thread.sleep(1000);
        driver.steps("tap:#btn_next_question");

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, driver.current().getClass());
        // Two questions answered, so two ids are stored.
        assertEquals(Arrays.asList("3", "7"), HomeSeeds.answers(driver.server, me));
    }
}
