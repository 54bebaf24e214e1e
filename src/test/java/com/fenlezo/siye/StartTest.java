package com.fenlezo.siye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlezo.siye.modules.login_regist.activity.GuideActivity;
import com.fenlezo.siye.modules.login_regist.activity.StartUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start as Android runs it, from the manifest's Application and launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void aFirstStartAsksForThePrivacyAgreementThenShowsTheGuide() {
        driver.launch();
        assertEquals(StartUpActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("用户协议与隐私政策"));

        driver.tap("同意");

        assertEquals(GuideActivity.class, driver.current().getClass());
        assertTrue(driver.texts().contains("手机号登录"));
    }
}
