/*
 * Covers messages-tab rows that are not ordinary chats, and a push notification. Each test seeds
 * two users on driver.server, plus IM or system messages where needed, then signs in and walks the
 * tab. The paths covered are the stranger folder with its read-all and clear actions, the customer
 * service chat, notice cards that open web pages, and a broadcast push whose notification opens a
 * list page.
 */
package com.fenlezo.siye.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.im.activity.SubConversationListActivtiy;

import com.fenlezo.siye.modules.user.activity.LoveListActivity;

import io.rong.imkit.tools.RongWebviewActivity;
import io.rong.imlib.RongIMClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.io.ByteArrayOutputStream;
import java.net.URL;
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
    public void messagesFromAStrangerAreFoldedAndCanBeMarkedReadAndCleared() throws Exception {
        ChatSeeds.imMessage(driver.server, woman, man, "RC:TxtMsg", "{\"content\":\"在吗\"}");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000002"));
        // The first relayed message is awaited before the second is seeded, so the unread count
        // steps from 1 to 2 within the same conversation.
        assertTrue(driver.waitFor(() -> RongIMClient.getInstance().getTotalUnreadCount() == 1));
        ChatSeeds.imMessage(driver.server, woman, man, "RC:TxtMsg", "{\"content\":\"你好\"}");
        assertTrue(driver.waitFor(() -> RongIMClient.getInstance().getTotalUnreadCount() == 2));
        // The messages tab asks which of its partners are strangers; they are folded when it is shown again.
        driver.steps("tap:消息;tap:去设置;tap:首页;tap:消息");

        assertTrue(driver.texts().toString(), driver.texts().contains("陌生人消息"));
        // The folder row carries the unread count of 2.
        assertTrue(driver.texts().contains("2"));
        driver.item(0);
        assertEquals(SubConversationListActivtiy.class, driver.current().getClass());
        // Her name comes with her user info.
        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("2", "小红", "你好"))));
        driver.steps("tap:#iv_point;tap:全部已读");
        // Marking all as read clears the count at once, so it is checked without waiting.
        assertEquals(0, RongIMClient.getInstance().getTotalUnreadCount());
        assertFalse(driver.texts().contains("2"));
        Thread.sleep(1000); // the menu button takes one tap a second
        driver.steps("tap:#iv_point;tap:清空消息");

        assertFalse(driver.texts().contains("小红"));
        driver.back();
        // Back on the tab after clearing, the stranger folder row is gone.
        assertFalse(driver.texts().contains("陌生人消息"));
    }

    @Test
    public void customerServiceAnswersInItsOwnChatWithNoPrice() {
        // The service account's message is the only conversation, so item 0 opens it.
        ChatSeeds.systemMessage(driver.server, "sys.customer.service.1", man, "RC:TxtMsg", "{\"content\":\"您好，有什么可以帮您？\"}");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000002") + ";tap:消息;tap:去设置");
        assertTrue(driver.waitFor(() -> driver.texts().contains("在线客服")));
        driver.item(0);
        // The chat's first two texts are the back button, listed by its id, and the title.
        assertEquals(Arrays.asList("#iv_back", "在线客服"), driver.texts().subList(0, 2));
        // No price notice appears here, unlike in chats between users.
        assertFalse(driver.texts().toString().contains("和对方聊天每条消息"));
        driver.steps("type:说点什么:怎么充值;tap:发送");

        // The relay records what he sent to the service account; the test waits for that before
        // reading it.
        assertTrue(driver.waitFor(() -> !ChatSeeds.toService(driver.server, man, "sys.customer.service.1").isEmpty()));
        assertTrue(ChatSeeds.toService(driver.server, man, "sys.customer.service.1").get(0).contains("怎么充值"));
    }

    @Test
    public void theNoticesOfASignUpAreCardsThatOpenTheirPages() throws Exception {
        driver.launch();
        // A new sign-up receives the system notices, so this test signs up rather than signs in.
        driver.steps(AppDriver.START + ";" + AppDriver.signUp("13800000003", "男", "小刚") + ";tap:消息;tap:去设置");
        assertTrue(driver.waitFor(() -> driver.texts().contains("系统通知")));
        driver.item(0);
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("欢迎加入，交友请遵守用户协议，文明聊天", "主动打招呼，更快认识新朋友")));
        driver.tap("查看打招呼说明");

        assertEquals(RongWebviewActivity.class, driver.current().getClass());
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        // The page's URL comes from the activity's url extra. Fetching it checks that the server
        // serves the expected text.
        new URL(driver.current().getIntent().getStringExtra("url")).openStream().transferTo(page);
        assertTrue(page.toString("UTF-8").contains("一键发送你的招呼语"));
    }

    @Test
    public void aTappedPushNotificationOpensTheLoveList() throws Exception {
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000002"));
        PushNotificationMessage push = new PushNotificationMessage();
        push.setPushContent("有人对你表达了爱意");
        push.setPushData("{\"app_node\":\"LOVE_LIST_2\"}");
        // The intent is limited to the app's package, so it reaches the app's own push receiver
        // with the message in its extra.
        driver.app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).setPackage(driver.app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, push));
        driver.settle();
        // Takes the first notification posted after the broadcast and checks its text.
        Notification shown = shadowOf((NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("有人对你表达了爱意", shown.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent acts as a tap on the notification; settle then lets the
        // activity start.
        shown.contentIntent.send();
        driver.settle();

        assertEquals(LoveListActivity.class, driver.current().getClass());
    }
}
