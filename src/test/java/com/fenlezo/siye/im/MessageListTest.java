package com.fenlezo.siye.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.im.activity.SubConversationListActivtiy;

import io.rong.imlib.RongIMClient;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ChatSeeds;
import stub.server.Seeds;

/** The messages tab's special rows: strangers, customer service, message-centre cards; and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    private AppDriver driver;
    private int woman, man;

    @Before
    public void start() {
        driver = new AppDriver(0);
        woman = Seeds.user(driver.server, "13800000001", 2, "小红");
        man = Seeds.user(driver.server, "13800000002", 1, "小明");
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void messagesFromAStrangerAreFoldedAndCanBeMarkedReadAndCleared() throws InterruptedException {
        ChatSeeds.imMessage(driver.server, woman, man, "RC:TxtMsg", "{\"content\":\"在吗\"}");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000002"));
        assertTrue(driver.waitFor(() -> RongIMClient.getInstance().getTotalUnreadCount() == 1));
        ChatSeeds.imMessage(driver.server, woman, man, "RC:TxtMsg", "{\"content\":\"你好\"}");
        assertTrue(driver.waitFor(() -> RongIMClient.getInstance().getTotalUnreadCount() == 2));
        // The messages tab asks which of its partners are strangers; they are folded when it is shown again.
        driver.steps("tap:消息;tap:去设置;tap:首页;tap:消息");

        assertTrue(driver.texts().toString(), driver.texts().contains("陌生人消息"));
        assertTrue(driver.texts().contains("2"));
        driver.item(0);
        assertEquals(SubConversationListActivtiy.class, driver.current().getClass());
        assertTrue(driver.texts().containsAll(Arrays.asList("2", "小红", "你好")));
        driver.steps("tap:#iv_point;tap:全部已读");
        assertEquals(0, RongIMClient.getInstance().getTotalUnreadCount());
        assertFalse(driver.texts().contains("2"));
        Thread.sleep(1000); // the menu button takes one tap a second
        driver.steps("tap:#iv_point;tap:清空消息");

        assertFalse(driver.texts().contains("小红"));
        driver.back();
        assertFalse(driver.texts().contains("陌生人消息"));
    }
}
