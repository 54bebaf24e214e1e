/*
 * Tests cover what the main screen does on start, namely the daily sign-in reward and the greeting
 * popup, and then the home tab's lists. Each test seeds users, settings and membership on the stub
 * server before launching the app, then signs in with one seeded number. Restarts check what the
 * app keeps between starts: the reward, the popup's opt-out and the list filter. scrollToEnd and
 * shownUsers inspect the home RecyclerView directly, to drive paging and count loaded users.
 */
package com.fenlezo.siye.modules.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.activity.GreetActivity;
import com.fenlezo.siye.modules.main.activity.HomeActivity;
import com.fenlezo.siye.modules.user.activity.InfoDetailUpdateActivity;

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
        int me = Seeds.user(driver.server, "13900000002", 2, "小红");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002"));

        // The reward toast uses a custom view, whose count field reads "+5".
        TextView reward = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_success_num);
        assertEquals("+5", reward.getText().toString());
        // The reward of 5 goes to the second slot of the balance.
        assertArrayEquals(new int[]{0, 5}, HomeSeeds.balance(driver.server, me));

        driver.steps("restart");
        // A second start on the same day adds nothing, so the balance stays at 5.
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

        // Tapping a woman unselects her, and the opt-out box is ticked before sending to the rest.
        driver.steps("tap:芳芳;tap:今日不再提示;tap:#rb_hail");

        assertEquals(Collections.singletonList("你好，交个朋友吧"), HomeSeeds.texts(driver.server, me, liLi));
        assertEquals(Collections.emptyList(), HomeSeeds.texts(driver.server, me, fangFang));
        driver.steps("restart");
        // After the opt-out, the popup does not return on the next start.
        assertTrue(driver.texts().toString(), !driver.texts().contains("今日不再提示"));
    }

    /** Lets the list come to rest at its end, as a finger that scrolled it there does. */
    private void scrollToEnd() throws Exception {
        RecyclerView list = driver.current().findViewById(R.id.recyclerView);
        // Scrolling alone moves the list without a drag, so listeners that wait for a settled
        // scroll would not fire. This needs a non-empty adapter, or the position becomes -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.settle();
        // setScrollState is private in RecyclerView, so reflection drives a drag followed by idle,
        // the sequence a finger leaves behind.
        java.lang.reflect.Method setScrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        setScrollState.setAccessible(true);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        driver.settle();
    }

    private int shownUsers() {
        RecyclerView list = driver.current().findViewById(R.id.recyclerView);
        // Counts data items through the app's base adapter rather than getItemCount.
        return ((com.fenlezo.lib.base.BaseRecyclerAdapter<?, ?>) list.getAdapter()).getDataCount();
    }

    @Test
    public void theHomeGridPagesThroughTheOtherSexAndOpensAProfile() throws Exception {
        int newest = 0;
        for (int i = 0; i < 21; i++) {
            // Twenty-one men; newest keeps the id of the last one seeded.
            newest = Seeds.user(driver.server, "139000010" + (10 + i), 1, "男士" + i);
        }
        Seeds.user(driver.server, "13900000002", 2, "小红");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002"));
        assertTrue(driver.texts().toString(), driver.texts().contains("男士20"));
        // The first page holds 20 of the 21. The first scroll loads the one left, giving 21, and a
        // second scroll finds no more, so the count stays at 21.
        assertEquals(20, shownUsers());

        scrollToEnd();
        assertEquals(21, shownUsers());
        scrollToEnd();
        assertEquals(21, shownUsers());

        // After a restart, the first grid item is the newest man, and his id arrives as the
        // profile's to_user_id extra.
        driver.steps("restart;item:0");
        assertEquals(InfoDetailUpdateActivity.class, driver.current().getClass());
        assertEquals(newest, driver.current().getIntent().getIntExtra("to_user_id", 0));
    }

    @Test
    public void aShowcaseRowOpensItsListWhoseFilterIsKeptBetweenStarts() {
        int shanghai = Seeds.user(driver.server, "13900000001", 2, "上海妹");
        // Only this woman is moved to another city; the other keeps her seeded city.
        HomeSeeds.city(driver.server, shanghai, "上海", "上海");
        Seeds.user(driver.server, "13900000003", 2, "北京妹");
        // A senior membership for the signed-in man opens the filtered list.
        HomeSeeds.vip(driver.server, Seeds.user(driver.server, "13900000002", 1, "小明"), 2);
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002"));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("新人", "上海妹", "北京妹")));

        driver.steps("tap:更多");
        assertEquals(HomeActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("上海妹", "北京妹")));
        // After the city filter, only the woman in the other city remains.
        driver.steps("tap:筛选;tap:城市;tap:OK;tap:确定");
        assertTrue(driver.texts().toString(), driver.texts().contains("北京妹"));
        assertTrue(driver.texts().toString(), !driver.texts().contains("上海妹"));

        // The filter is kept across the restart, so the list stays filtered.
        driver.steps("restart;tap:更多");
        assertTrue(driver.texts().toString(), driver.texts().contains("北京妹"));
        assertTrue(driver.texts().toString(), !driver.texts().contains("上海妹"));
    }

    @Test
    public void aRowForMembersAsksForAMembershipAndTheGreetButtonForAPassedProfile() {
        Seeds.user(driver.server, "13900000001", 2, "丽丽");
        // State 3 marks his profile as not passed, which the greet check at the end relies on.
        HomeSeeds.state(driver.server, Seeds.user(driver.server, "13900000002", 1, "小明"), 3);
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13900000002"));
        RecyclerView rows = driver.current().findViewById(R.id.recyclerView);
        // A row must be bound before findViewHolderForAdapterPosition can return it, or the call
        // yields null.
        rows.scrollToPosition(2);
        driver.settle();

        // The third row, 认证, is for members.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_more).performClick();
        driver.settle();
        assertTrue(driver.texts().toString(), driver.texts().contains("开通会员后才能查看"));

        driver.steps("restart;tap:打招呼");
        // The greet button sends a man whose profile was not passed to amend it.
        assertTrue(driver.texts().toString(), driver.texts().contains("你的资料未通过审核，请修改后重新提交"));
    }
}
