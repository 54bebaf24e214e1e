/*
 * Drives the app from its launcher with a fresh AppDriver for each test, and checks which activity
 * is current and which texts the screen shows. A first launch goes through the privacy agreement
 * to the guide. A launch after sign-in goes straight to the main activity, whose list comes from
 * the users on driver.server.
 */
package com.fenlezo.siye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlezo.siye.modules.login_regist.activity.GuideActivity;
import com.fenlezo.siye.modules.login_regist.activity.StartUpActivity;
import com.fenlezo.siye.modules.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start as Android runs it, from the manifest's Application and launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppDriver driver;

    /**
     * Each test builds its own driver with port 0, and stop() shuts it down whatever the test's
     * outcome.
     */
    @Before
    public void start() {
        driver = new AppDriver(0);
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void aFirstStartAsksForThePrivacyAgreementThenShowsTheGuide() {
        driver.launch();
        assertEquals(StartUpActivity.class, driver.current().getClass());
        // The screen's texts also serve as the failure message, so a failing run shows what the
        // screen held.
        assertTrue(driver.texts().toString(), driver.texts().contains("用户协议与隐私政策"));

        driver.tap("同意");

        assertEquals(GuideActivity.class, driver.current().getClass());
        assertTrue(driver.texts().contains("手机号登录"));
    }

    @Test
    public void afterASignInTheStartOpensTheHomeTabWithUsersFromTheServer() {
        driver.launch();
        // Signs up a woman and then a man, logging out after each, and signs the woman back in
        // with an SMS code, so the server holds both users.
        driver.steps("tap:同意;tap:我已阅读并同意;" + AppDriver.signUp("13800000001", "女", "小红") + ";" + AppDriver.LOG_OUT
                + ";" + AppDriver.signUp("13800000002", "男", "小明") + ";" + AppDriver.LOG_OUT
                + ";tap:手机号登录;type:手机号:13800000001;tap:#btnCountDown;sms:13800000001;tap:#dialog_guide_login");
        assertEquals(MainActivity.class, driver.current().getClass());

        driver.steps("restart");

        assertEquals(MainActivity.class, driver.current().getClass());
        // After the restart she sees the man in the list but not herself.
        assertTrue(driver.texts().toString(), driver.texts().contains("小明"));
        assertFalse(driver.texts().contains("小红"));
    }
}
