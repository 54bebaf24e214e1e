/*
 * Signs a woman in during start, then has the server end or block her session and checks that the
 * app's next request returns her to the guide with the right notice. Each test changes server
 * state directly through Seeds or SessionSeeds, then taps the 动态 tab so the app makes a request.
 * start also seeds a second user that no test uses directly.
 */
package com.fenlezo.siye.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.modules.login_regist.activity.GuideActivity;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Seeds;
import stub.server.SessionSeeds;

/** The server ends a session (another device, expiry) or blocks an account, and the app follows. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private AppDriver driver;
    private int userId;

    @Before
    public void start() {
        driver = new AppDriver(0);
        userId = Seeds.user(driver.server, "13800000001", 2, "小红");
        Seeds.user(driver.server, "13800000002", 1, "小明");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001"));
        // This assertion in start fails every test early if sign-in did not reach the main screen.
        assertEquals(MainActivity.class, driver.current().getClass());
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void aSignInOnAnotherDeviceLogsThisOneOutToTheGuide() {
        // The login code is requested and used with a different single value, which the app treats
        // as another device.
        Seeds.post(driver.server, userId, "sms/send_login", "phone", "13800000001", "single", "other-device");
        Map<String, Object> login = Seeds.post(driver.server, userId, "user/login_by_code", "phone", "13800000001",
                "code", driver.server.lastSmsCode("13800000001"), "single", "other-device");
        // Reply numbers decode as Double, hence 8.0.
        assertEquals(8.0, login.get("code"));

        driver.tap("动态");

        assertEquals(GuideActivity.class, driver.current().getClass());
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        // After this logout the stored user id reads 0.
        assertEquals(0, UserPrefs.getUserId());
    }

    @Test
    public void aSessionUnusedForAMonthHasExpired() {
        // 31 idle days puts the session past the month in the test's name.
        SessionSeeds.idle(driver.server, userId, 31);

        driver.tap("动态");

        assertEquals(GuideActivity.class, driver.current().getClass());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBlockedAccountSeesTheBlockNoticeAndCannotSignInAgain() {
        // Long.MAX_VALUE as the block's end is shown as a permanent block.
        SessionSeeds.block(driver.server, userId, Long.MAX_VALUE);
        driver.tap("动态");
        assertTrue(driver.texts().toString(), driver.texts().contains("您的账号因违规已被永久封禁"));

        // Changing the block to end an hour from now is expected to give the dated notice on the
        // next sign-in.
        SessionSeeds.block(driver.server, userId, System.currentTimeMillis() + 3600 * 1000L);
        // The notice can be shown more than once, so every 我知道了 is dismissed before logging out.
        while (driver.texts().contains("我知道了")) {
            driver.tap("我知道了");
        }
        driver.steps(AppDriver.LOG_OUT + ";" + AppDriver.signIn("13800000001"));
        assertEquals(GuideActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), driver.texts().toString().contains("您的账号因违规已被封禁至"));
    }
}
