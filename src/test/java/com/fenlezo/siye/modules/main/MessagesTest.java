/*
 * Robolectric tests that run the app through AppDriver against the driver's server, seeding users
 * and messages with Seeds and HomeSeeds and then checking screen texts, views and server records.
 * Each test gets a fresh driver in start and stops it in stop. Users who must exist at sign-in are
 * seeded before driver.launch. Messages can also be seeded after the messages tab is open, to test
 * what the open list picks up. Step strings join actions with semicolons, such as "tap:" with a
 * text or a "#id", and AppDriver.steps runs them in order.
 */
package com.fenlezo.siye.modules.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.conversation.ConversationHelper;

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

/** The messages tab: the conversation list, the online-time reward and the quick reply. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private AppDriver driver;

    @Before
    public void start() {
        // One driver per test, so no server state or open screen carries over from an earlier
        // test.
        driver = new AppDriver(0);
    }

    @After
    public void stop() {
        // Runs after failing tests too, so a failed test still stops its driver.
        driver.stop();
    }

    @Test
    public void aMessageFromAnotherUserIsCountedOnTheTabAndListedWithHerName() {
        int liLi = Seeds.user(driver.server, "13900000001", 2, "丽丽");
        int me = Seeds.user(driver.server, "13900000002", 1, "小明");
        driver.launch();
        // Sign-in and opening the messages tab come before the messages are seeded, so the check
        // below is on messages reaching a list that is already shown.
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002") + ";tap:消息;tap:去设置");

        // He wrote to her before, so she is no stranger and her answer is listed on its own.
        HomeSeeds.message(driver.server, me, liLi, "在吗");
        // Only this message counts as unread for him; his own message above is not counted, hence
        // the count of "1" on the tab.
        HomeSeeds.message(driver.server, liLi, me, "你好呀");
        // Her name comes with her user info, after the message.
        assertTrue(driver.texts().toString(), driver.waitFor(() -> driver.texts().containsAll(Arrays.asList("丽丽", "你好呀", "1"))));
        // tv_red_message is the unread badge on the messages tab.
        TextView tabCount = driver.current().findViewById(R.id.tv_red_message);
        assertEquals(View.VISIBLE, tabCount.getVisibility());
        assertEquals("1", tabCount.getText().toString());
    }

    @Test
    public void theOnlineTimeRewardIsClaimedOnceAndThenCountsDown() throws Exception {
        int me = Seeds.user(driver.server, "13900000002", 1, "小明");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002") + ";tap:消息;tap:去设置");

        driver.steps("tap:#ll_time_reward;tap:我知道了");

        // The reward toast has a custom view, so the amount is read from its tv_receive_num rather
        // than from the toast text.
        TextView reward = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_receive_num);
        assertEquals("+10", reward.getText().toString());
        // 5 of them came with the day's sign-in.
        assertArrayEquals(new int[]{15, 0}, HomeSeeds.balance(driver.server, me));
        // Its countdown starts from ten minutes.
        assertTrue(driver.texts().toString(), driver.texts().stream().anyMatch(text -> text.matches("10:00|09:[0-5]\\d")));
        // The reward takes one tap a second.
        Thread.sleep(1000);
        driver.steps("tap:#ll_time_reward");
        // The second tap is refused, and the unchanged balance below shows nothing was credited
        // twice.
        assertEquals("暂时无法领取", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new int[]{15, 0}, HomeSeeds.balance(driver.server, me));
    }

    @Test
    public void theQuickReplyAnswersEachUnreadConversation() {
        int[] women = new int[3];
        int me = Seeds.user(driver.server, "13900000002", 1, "小明");
        for (int i = 0; i < women.length; i++) {
            // Each woman gets a phone number differing in its last digit (i), and each writes to
            // him before launch, so all three conversations are unread at sign-in.
            women[i] = Seeds.user(driver.server, "1390000001" + i, 2, "女士" + i);
            HomeSeeds.message(driver.server, women[i], me, "在吗");
        }
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002"));
        // Three unread conversations, one message each; the total must be reached before the tab
        // is opened, because the banner counts people.
        assertTrue(driver.waitFor(() -> ConversationHelper.getTotalUnreadCount() == 3));

        driver.steps("tap:消息");
        assertTrue(driver.texts().toString(), driver.texts().contains("目前有3个人发来的消息未处理，你可以通过以下的内容统一回复"));
        // 换一换 swaps the offered reply, and rb_reply sends it. The expected text below is the one
        // the swap leads to.
        driver.steps("tap:换一换;tap:#rb_reply");
        for (int woman : women) {
            // Exactly one message from him in each conversation shows the quick reply went once to
            // every unread sender.
            assertEquals(Collections.singletonList("在忙吗？有空聊聊天吧"), HomeSeeds.texts(driver.server, me, woman));
        }
    }
}
