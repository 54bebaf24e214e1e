package com.fenlezo.siye.modules.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.HomeSeeds;
import stub.server.Seeds;

/** The main screen at its start (sign-in reward, greeting popup) and the home tab's lists. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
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
    public void theFirstStartOfADayEarnsTheSignInReward() {
        HomeSeeds.config(driver.server, "daily_sign_beans", "5");
        int me = Seeds.user(driver.server, "13900000002", 2, "小红");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002"));

        TextView reward = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_success_num);
        assertEquals("+5", reward.getText().toString());
        assertArrayEquals(new int[]{0, 5}, HomeSeeds.balance(driver.server, me));

        driver.steps("restart");
        assertArrayEquals(new int[]{0, 5}, HomeSeeds.balance(driver.server, me));
    }

    @Test
    public void theGreetingPopupSendsTheGreetingToTheUsersLeftSelected() {
        int liLi = Seeds.user(driver.server, "13900000001", 2, "丽丽");
        int fangFang = Seeds.user(driver.server, "13900000003", 2, "芳芳");
        int me = Seeds.user(driver.server, "13900000002", 1, "小明");
        HomeSeeds.greeting(driver.server, me, "你好，交个朋友吧");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002"));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("丽丽", "芳芳", "今日不再提示")));

        driver.steps("tap:芳芳;tap:今日不再提示;tap:#rb_hail");

        assertEquals(Collections.singletonList("你好，交个朋友吧"), HomeSeeds.texts(driver.server, me, liLi));
        assertEquals(Collections.emptyList(), HomeSeeds.texts(driver.server, me, fangFang));
        driver.steps("restart");
        assertTrue(driver.texts().toString(), !driver.texts().contains("今日不再提示"));
    }
}
