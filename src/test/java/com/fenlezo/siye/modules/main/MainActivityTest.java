/*
 * Each test has a new woman accept the agreement prompts and sign up. The test then taps through
 * the main screen's tabs and checks which fragment is visible after each tap. Finally it posts a
 * TabSwitchEvent on the default EventBus to check that the main screen switches tabs on request.
 */
package com.fenlezo.siye.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.modules.main.bean.TabSwitchEvent;
import com.fenlezo.siye.modules.main.fragment.HomeFragment;
import com.fenlezo.siye.modules.main.fragment.MsgFragment;
import com.fenlezo.siye.modules.mood.fragment.MoodFragment;
import com.fenlezo.siye.modules.secretlive.fragment.SecretLiveFragment;
import com.fenlezo.siye.modules.user.fragment.MeFragment;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's five tabs, its publish button and the tab switches that pages ask for. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppDriver driver;

    @Before
    public void start() {
        driver = new AppDriver(0);
        driver.launch();
        // The two agreement taps come before sign-up, because the dialogs cover the screen on a
        // fresh start.
        driver.steps("tap:同意;tap:我已阅读并同意;" + AppDriver.signUp("13800000001", "女", "小红"));
    }

    @After
    public void stop() {
        driver.stop();
    }

    /**
     * Returns the class of the first visible fragment in the manager's list, or null if none is
     * visible.
     */
    private Class<?> shownTab() {
        for (Fragment fragment : ((MainActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsPageAndThePublishButtonOpensItsChoices() {
        assertEquals(HomeFragment.class, shownTab());
        driver.tap("视频");
        assertEquals(SecretLiveFragment.class, shownTab());
        // A woman who has not verified by video is asked to; she can put it off, and closes the radar's popup.
        driver.steps("tap:Cancel;back");
        driver.tap("动态");
        assertEquals(MoodFragment.class, shownTab());
        driver.tap("#iv_mood_publish");
        // The publish button opens a chooser with text and image options, and closing it removes
        // them.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("文字", "图片")));
        driver.tap("#iv_mood_select_close");
        assertFalse(driver.texts().contains("文字"));
        driver.tap("我的");
        assertEquals(MeFragment.class, shownTab());
        driver.tap("消息");
        assertEquals(MsgFragment.class, shownTab());
        driver.tap("去设置");

        // Index 0 is the home tab; settle lets the main looper deliver the event before the check.
        EventBus.getDefault().post(new TabSwitchEvent(0));
        driver.settle();
        assertEquals(HomeFragment.class, shownTab());
    }
}
