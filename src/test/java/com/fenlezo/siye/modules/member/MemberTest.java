/*
 * Tests the member centres, VIP plans, gold top-ups and the woman's wallet and withdrawals, both
 * through the app and through direct server posts. Each test starts with the sign-in reward off
 * and two seeded users, a man (type 1) and a woman (type 2), and launches the app. PaidAlipay.paid
 * decides whether the Alipay SDK payment answers paid. stop resets it, so any test that does not
 * set it gets unpaid. MemberSeeds.account returns gold, beans and membership level in that order.
 * MemberSeeds.orders gives the order status: "1" after a paid order and "2" once an unpaid order
 * is cancelled. The tall screen qualifier lets every home topic and every gold package be laid out
 * and reached.
 */
package com.fenlezo.siye.modules.member;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PaidAlipay;
import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.im.ImSteps;
import com.fenlezo.siye.modules.member.activity.HighVipPayActivity;
import com.fenlezo.siye.modules.member.activity.MemberActivity;
import com.fenlezo.siye.modules.member.activity.MemberManActivity;
import com.fenlezo.siye.modules.member.activity.NormalVipPayActivity;
import com.fenlezo.siye.modules.user.activity.GoldBeanDetailActivity;
import com.fenlezo.siye.modules.user.activity.GoldDetailActivity;
import com.fenlezo.siye.modules.user.activity.LooseChangeDetailActivity;
import com.fenlezo.siye.modules.user.activity.MyInfoDetailActivity;
import com.fenlezo.siye.modules.user.activity.MyWalletWomanActivity;
import com.fenlezo.siye.modules.user.activity.WxUploadActivity;
import com.fenlezo.siye.modules.video.activity.VideoAuthActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.MemberSeeds;
import stub.server.ChatSeeds;
import stub.server.HomeSeeds;
import stub.server.Seeds;

/**
 * The member centres of the two user types, the VIP plans bought through Alipay's stand-in, and the VIP gates that lead there; gold
 * and its bill; the wallet of beans and loose change, the identity check and withdrawals. On a tall phone's screen (915dp high), where
 * the home tab shows its three topics and the gold packages get room beside the pay rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h915dp")
public class MemberTest {
    private AppDriver driver;
    private int man, woman;

    @Before
    public void start() {
        driver = new AppDriver(0);
        // With no sign-in reward, accounts start at {0, 0, 0}, which the account assertions depend
        // on.
        HomeSeeds.noSignInReward(driver.server);
        man = Seeds.user(driver.server, "13800000001", 1, "小明");
        woman = Seeds.user(driver.server, "13800000002", 2, "小红");
        driver.launch();
    }

    @After
    public void stop() {
        // Puts the pay answer back to unpaid, so a later test that never sets it does not inherit
        // a paid answer.
        PaidAlipay.paid(false);
        driver.stop();
    }

    /** Alipay's stand-in answered unpaid: the screen says so and the order the server made is cancelled. */
    private void assertPaymentFailedAndOrderCancelled(int user) {
        assertTrue(driver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // Waits for the server to cancel the order (status "2"); the assertion message is the
        // status last read.
        assertTrue(MemberSeeds.orders(driver.server, user), driver.waitFor(() -> "2".equals(MemberSeeds.orders(driver.server, user))));
    }

    /** AppDriver.signIn, waiting for the SMS code where the machine is slow to send it. */
    private void signIn(String phone) {
        // Splits the sign-in steps at the SMS code step, which must be present because steps[1] is
        // used. The code is typed only after the server has sent it.
        String[] steps = AppDriver.signIn(phone).split(";sms:");
        driver.steps(AppDriver.START + ";" + steps[0]);
        driver.waitFor(() -> driver.server.lastSmsCode(phone) != null);
        driver.steps("sms:" + steps[1]);
    }

    @Test
    public void aManSeesHisPrivilegesAndASeniorPlanIsCancelledWhenAlipayAnswersUnpaid() {
        signIn("13800000001");
        driver.steps("tap:我的;tap:会员等级");
        assertEquals(MemberManActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("您还不是会员", "会员标识", "心仪TA")));

        // grb_to_open starts the senior plan purchase. The Alipay row and pay button then make an
        // order that the unpaid answer cancels.
        driver.steps("tap:#grb_to_open;tap:支付宝支付;tap:#btn_to_pay");

        assertEquals(HighVipPayActivity.class, driver.current().getClass());
        assertPaymentFailedAndOrderCancelled(man);
        driver.steps("tap:微信支付;tap:#btn_to_pay");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The WeChat attempt fails before any new order, so the cancelled order's status is still
        // the one read.
        assertEquals("2", MemberSeeds.orders(driver.server, man));
        assertArrayEquals(new int[]{0, 0, 0}, MemberSeeds.account(driver.server, man));
    }

    @Test
    public void aPaidSeniorPlanRaisesTheMembershipAndGivesItsGold() {
        PaidAlipay.paid(true);
        signIn("13800000001");
        driver.steps("tap:我的;tap:会员等级;tap:#grb_to_open;tap:支付宝支付;tap:#btn_to_pay");

        assertEquals(MemberManActivity.class, driver.current().getClass());
        // The centre reloads at once, in parallel with order/pay_notify: it is opened again once the server has the payment.
        assertTrue(driver.waitFor(() -> MemberSeeds.account(driver.server, man)[2] == 2));
        assertEquals("1", MemberSeeds.orders(driver.server, man));
        // The senior plan also credits 100 gold.
        assertArrayEquals(new int[]{100, 0, 2}, MemberSeeds.account(driver.server, man));
        // Going back and reopening the centre makes it load again now that the server has the
        // payment.
        driver.steps("back;tap:会员等级");
        assertTrue(driver.texts().toString(), driver.texts().contains("高级会员"));
        // A senior member is asked before buying again.
        driver.tap("#grb_to_open");
        assertTrue(driver.texts().toString(), driver.texts().contains("您已是高级会员，确定要再次开通吗？"));
    }

    @Test
    public void aWomansRequirementRowsOpenTheProfileWeChatAndVideoAuthScreens() {
        // The third argument 3 is the state that vip_g_validate refuses (see
        // theSeniorPlanWaitsForAPassedAvatar), so the avatar row still asks for an upload.
        MemberSeeds.reviewed(driver.server, woman, 3, false, 0, false);
        signIn("13800000002");
        driver.steps("tap:我的;tap:会员等级");
        assertEquals(MemberActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("上传本人头像并通过审核", "去上传",
                "上传微信二维码", "通过视频认证", "去升级", "1、完成普通会员的条件即成为普通会员")));

        // Two rows show 去上传: the first opens the profile editor and the second the WeChat QR
        // upload. tapNth picks them by their order in the view tree.
        tapNth("去上传", 0);
        assertEquals(MyInfoDetailActivity.class, driver.current().getClass());
        driver.back();
        tapNth("去上传", 1);
        assertEquals(WxUploadActivity.class, driver.current().getClass());
        driver.steps("back;tap:去升级");
        assertEquals(VideoAuthActivity.class, driver.current().getClass());
    }

    @Test
    public void aWomanBecomesAMemberByMeetingTheRequirements() {
        assertEquals(0.0, vipState(woman, "vip/get_vip_level"), 0);
        MemberSeeds.reviewed(driver.server, woman, 2, true, 0, false);
        // Each review state set on the server moves her level up: 0 with nothing, 1 with the
        // states in this call, and 2 once the fifth argument is 2.
        assertEquals(1.0, vipState(woman, "vip/get_vip_level"), 0);
        MemberSeeds.reviewed(driver.server, woman, 2, true, 2, false);
        assertEquals(2.0, vipState(woman, "vip/get_vip_level"), 0);
        // A man's level follows only what he paid for.
        MemberSeeds.reviewed(driver.server, man, 2, true, 2, false);
        // The same review states leave his level at 0 on the male level path.
        assertEquals(0.0, vipState(man, "vip/get_male_vip_level"), 0);
    }

    private double vipState(int user, String path) {
        // Numbers in the parsed reply come back as Double, hence the cast and the 0 tolerance in
        // the level assertions. obj must be a map, or the cast fails.
        return (Double) ((Map<?, ?>) Seeds.post(driver.server, user, path).get("obj")).get("vip_state");
    }

    @Test
    public void theSeniorPlanWaitsForAPassedAvatar() {
        MemberSeeds.reviewed(driver.server, man, 3, false, 0, false);
        // Review state 3 gets error code 200034 from vip_g_validate; state 2 gets the success code
        // 1.
        assertEquals(200034.0, Seeds.post(driver.server, man, "vip/vip_g_validate").get("code"));
        MemberSeeds.reviewed(driver.server, man, 2, false, 0, false);
        assertEquals(1.0, Seeds.post(driver.server, man, "vip/vip_g_validate").get("code"));
    }

    @Test
    public void aNormalPlanIsOrderedAndCancelledWhenUnpaid() {
        // No screen of the app opens the normal plans (MemberActivity's pay row shows only for the type that gets MemberManActivity).
        signIn("13800000002");
        // NormalVipPayActivity is started by intent from the current screen, and settle lets it
        // load its plans.
        driver.current().startActivity(new Intent(driver.current(), NormalVipPayActivity.class));
        driver.settle();
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("1个月", "3个月", "立省22.0")));

        // item:0 picks the first plan.
        driver.steps("item:0;tap:#btn_to_pay");

        assertPaymentFailedAndOrderCancelled(woman);
    }

    @Test
    public void aMembersOnlyTopicOnTheHomeTabLeadsToTheMemberCentre() {
        // Her review states make her one of the verified users behind the members-only topic.
        MemberSeeds.reviewed(driver.server, woman, 2, false, 2, false);
        signIn("13800000001");

        driver.tap("首页");
        // The third topic's "更多": only members may open the verified users.
        tapNth("更多", 2);
        assertTrue(driver.texts().toString(), driver.texts().contains("开通会员后才能查看"));
        driver.tap("开通会员");

        assertEquals(MemberManActivity.class, driver.current().getClass());
    }

    @Test
    public void goldIsOrderedAndCancelledWhenAlipayAnswersUnpaid() {
        signIn("13800000001");
        driver.steps("tap:我的;tap:我的金币");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("1元=10金币，金币可用于视频聊天、文字聊天和送礼物",
                "首充特惠", "￥1.0")));

        // item:0 picks the first-charge package shown at ￥1.0.
        driver.steps("item:0;tap:支付宝支付;tap:立即充值");

        assertPaymentFailedAndOrderCancelled(man);
        driver.steps("tap:微信支付;tap:立即充值");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new int[]{0, 0, 0}, MemberSeeds.account(driver.server, man));
    }

    @Test
    public void paidGoldIsCreditedListedInTheGoldBillAndEndsTheFirstChargeOffer() {
        PaidAlipay.paid(true);
        signIn("13800000001");
        driver.steps("tap:我的;tap:我的金币;item:0;tap:支付宝支付;tap:立即充值");
        // The first charge credits 10 gold plus 10 given with it, as the gold bill line below
        // states, making 20.
        assertTrue(driver.waitFor(() -> MemberSeeds.account(driver.server, man)[0] == 20));

        driver.tap("金币明细");
        assertEquals(GoldDetailActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), driver.texts().contains("充值10金币，赠送10金币"));
        driver.steps("back;back;tap:我的金币");
        assertTrue(driver.texts().toString(), driver.texts().contains("20个"));
        driver.item(0);
        // Picking the first-charge package again is refused, because the offer only applies to the
        // first charge.
        assertTrue(driver.texts().toString(), driver.texts().contains("首充特惠仅限第一次充值"));
    }

    /** The woman opens her chat with the man (who wrote first) and taps its bean badge. */
    private void openWalletFromTheChat() {
        // He sends her a text through the server's IM send with his token and her IM account, so a
        // conversation from him exists before she signs in.
        String token = (String) ((Map<?, ?>) Seeds.post(driver.server, man, "rc_im/get_token").get("obj")).get("token");
        String to = (String) ((Map<?, ?>) Seeds.post(driver.server, woman, "resume/my_center").get("obj")).get("rcim_account");
        Seeds.post(driver.server, man, "im/send", "token", token, "target_id", to, "conversation_type", "1",
                "object_name", "RC:TxtMsg", "content", "{\"content\":\"你好\"}");
        // 125 beans earned are 12.50 in loose change at 10 beans per yuan, as the wallet texts
        // below show.
        MemberSeeds.earn(driver.server, woman, 125, "收到礼物");
        signIn("13800000002");
        ImSteps.openStrangerChat(driver, ChatSeeds.imAccount(man), "");
        driver.tap("#tv_gold");
        assertEquals(MyWalletWomanActivity.class, driver.current().getClass());
    }

    @Test
    public void theWalletFromTheChatBadgeAsksForIdentityBeforeAWithdrawal() {
        openWalletFromTheChat();
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("零钱 12.50￥", "125", "本周收益比例：10%")));

        driver.tap("提现");
        assertTrue(driver.texts().toString(), driver.texts().contains("提现前请先完成实名认证"));
        // Fills in name and ID number, submits and confirms. The server then keeps both, joined by
        // a space.
        driver.steps("tap:去认证;type:姓名:王小红;type:身份证:110101199001011234;tap:#tv_button;tap:确定");

        // The certification goes on in the Alipay app, which is not installed.
        assertTrue(driver.texts().toString(), driver.texts().contains("是否下载并安装支付宝完成认证?"));
        assertEquals("王小红 110101199001011234", MemberSeeds.certification(driver.server, woman));
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndShowsInTheBeanAndLooseChangeDetails() {
        // The last argument true lets her withdraw: with it the wallet goes straight to the
        // withdrawal form, and withdrawal_check answers 32 instead of 200215.
        MemberSeeds.reviewed(driver.server, woman, 2, false, 0, true);
        openWalletFromTheChat();

        // Withdrawing 10 yuan takes 100 beans, leaving 25 beans, or 2.50 in loose change. The form
        // shows a fee of 0.20 for this amount.
        driver.steps("tap:提现;type:实名:王小红;type:支付宝账号:wxh@example.com;type:金额:10");
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("1、提现到实名认证的支付宝账号", "手续费0.20元")));
        driver.steps("tap:#btn_commit_money;tap:OK");

        assertTrue(driver.texts().toString(), driver.texts().contains("零钱 2.50￥"));
        assertArrayEquals(new int[]{0, 25, 0}, MemberSeeds.account(driver.server, woman));
        driver.tap("金豆明细");
        assertEquals(GoldBeanDetailActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("提现到支付宝 wxh@example.com", "-100", "+125")));
        driver.steps("back;tap:零钱明细");
        assertEquals(LooseChangeDetailActivity.class, driver.current().getClass());
        assertTrue(driver.texts().toString(), driver.texts().containsAll(Arrays.asList("-10.00", "收到礼物", "+12.50")));
    }

    @Test
    public void withdrawalsNeedAnIdentityAndStayWithinTheBalance() {
        MemberSeeds.earn(driver.server, woman, 125, "收到礼物");
        assertEquals(200215.0, Seeds.post(driver.server, woman, "wallet/withdrawal_check").get("code"));
        MemberSeeds.reviewed(driver.server, woman, 2, false, 0, true);
        assertEquals(32.0, Seeds.post(driver.server, woman, "wallet/withdrawal_check").get("code"));

        // A fee that is not a number gets 200079. 12.6, above the 12.50 balance, gets 200075 from
        // both the fee check and the withdrawal itself. Exactly 12.50 is accepted (code 33) and
        // empties the account.
        assertEquals(200079.0, Seeds.post(driver.server, woman, "wallet/withdraw_service_fee", "fee", "abc").get("code"));
        assertEquals(200075.0, Seeds.post(driver.server, woman, "wallet/withdraw_service_fee", "fee", "12.6").get("code"));
        assertEquals(200075.0, Seeds.post(driver.server, woman, "wallet/withdrawal", "buyer_name", "王小红",
                "buyer_email", "wxh@example.com", "fee", "12.6").get("code"));
        assertEquals(33.0, Seeds.post(driver.server, woman, "wallet/withdrawal", "buyer_name", "王小红",
                "buyer_email", "wxh@example.com", "fee", "12.5").get("code"));
        assertArrayEquals(new int[]{0, 0, 0}, MemberSeeds.account(driver.server, woman));
    }

    @Test
    public void billsArePagedNewestFirstToTheirEnd() {
        // Twenty-five bill entries with amounts 1 to 25, each named with its number, so order and
        // paging can be checked by name.
        for (int i = 1; i <= 25; i++) {
            MemberSeeds.earn(driver.server, woman, i, "收到礼物" + i);
        }
        // Page 1 holds 20 entries, newest first, and says there is a next page. Its "lp" value has
        // to be passed with page 2.
        Map<String, Object> first = Seeds.post(driver.server, woman, "wallet/list_gold_bean", "page", "1", "lp", "");
        List<?> list = (List<?>) first.get("list");
        assertEquals(20, list.size());
        assertEquals("收到礼物25", ((Map<?, ?>) list.get(0)).get("name"));
        assertEquals(true, first.get("next"));

        Map<String, Object> second = Seeds.post(driver.server, woman, "wallet/list_gold_bean", "page", "2", "lp", (String) first.get("lp"));
        assertEquals(5, ((List<?>) second.get("list")).size());
        assertEquals(false, second.get("next"));
        // Asking past the last page (page 3 after a page with next false) gets code 200000 instead
        // of a list.
        assertEquals(200000.0, Seeds.post(driver.server, woman, "wallet/list_gold_bean", "page", "3", "lp", (String) second.get("lp")).get("code"));
    }

    /** Taps the nth view (from 0) that shows exactly this text. */
    private void tapNth(String text, int n) {
        // Collects matching views depth-first, a parent before its children. found.get(n) throws
        // if fewer than n + 1 views match. settle lets the click's screen change finish.
        List<View> found = new ArrayList<>();
        find(driver.root(), text, found);
        found.get(n).performClick();
        driver.settle();
    }

    private static void find(View view, String text, List<View> found) {
        // contentEquals compares by characters, so styled text still matches. Invisible views are
        // searched too, unlike MoodTest.shownCount.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
