/*
 * Runs the Me tab, profiles, photo albums, contact cards, love, block and report flows end to end
 * against the stub server. Before each test it seeds three users, the woman me and the men ming
 * and gang, and launches the app. Each test then signs one of them in, taps through a step script,
 * and checks the records through ProfileSeeds and Seeds. The view helpers walk the live view tree:
 * first finds a shown TextView by its text, nth counts visible views that share an id name, and
 * tapInRow climbs from a text up to the nearest ancestor holding a wanted id. The teardown resets
 * RxJavaPlugins, because one test installs a global error handler there.
 */
package com.fenlezo.siye.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.widge.recyclerview.SwipeRefRecyclerView;
import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.activity.WebActivity;
import com.fenlezo.siye.modules.user.activity.BuyGoldActivity;
import com.fenlezo.siye.modules.user.activity.ImgListActivity;
import com.fenlezo.siye.modules.user.activity.InfoDetailUpdateActivity;
import com.fenlezo.siye.modules.user.activity.WxDownActivity;
import com.fenlezo.siye.modules.video.activity.VideoBasePlayActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.HomeSeeds;
import stub.server.LiveSeeds;
import stub.server.ProfileSeeds;
import stub.server.Seeds;

/** The Me tab, profiles, albums, WeChat cards and the social lists, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private AppDriver driver;
    /**
     * Server ids returned by Seeds.user; they go into posts such as to_user_id and into the
     * ProfileSeeds lookups.
     */
    private int me, ming, gang;

    @Before
    public void start() {
        driver = new AppDriver(0);
        HomeSeeds.noSignInReward(driver.server);
        me = Seeds.user(driver.server, "13800000001", 2, "小红");
        ming = Seeds.user(driver.server, "13800000002", 1, "小明");
        gang = Seeds.user(driver.server, "13800000003", 1, "小刚");
        // The app is already launched here, so signIn only has to run the start and sign-in steps.
        driver.launch();
    }

    @After
    public void stop() {
        // RxJavaPlugins is global static state; without this reset, the error handler installed by
        // the block test would carry on into later tests.
        RxJavaPlugins.reset();
        driver.stop();
    }

    private void signIn(String phone) {
        driver.steps(AppDriver.START + ";" + AppDriver.signIn(phone));
    }

    /** Settles until a photo picked or cropped on another thread has arrived. */
    private void waitForPhoto() {
        // A fixed ten rounds with no condition: if the photo has still not arrived after them, the
        // next steps run anyway.
        for (int i = 0; i < 10; i++) {
            driver.settle();
        }
    }

    /** Lets a view's one-second tap throttle pass before it is tapped again. */
    private static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt fails the test at once rather than letting the pause end early.
            throw new IllegalStateException(e);
        }
    }

    /** The n-th shown view (from 0) with this id on the screen. */
    private View nth(View root, String id, int[] n) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children are counted.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // n is one counter shared by the whole recursion, and the && only lowers it on an id
        // match. For example, with n = {2} the first match takes it to 1, the second to 0, and the
        // third is returned as it goes to -1. The id name is looked up in the app's package on
        // every call.
        if (root.getId() == driver.app.getResources().getIdentifier(id, "id", driver.app.getPackageName()) && n[0]-- == 0) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth-first in child order, which fixes what counts as the n-th
                // view.
                View found = nth(((ViewGroup) root).getChildAt(i), id, n);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when fewer than n + 1 visible matches exist; tapNth and the casts in the
        // tests then fail on the null.
        return null;
    }

    /** Taps the view with this id in the list row that shows the text. */
    private void tapInRow(String text, String id) {
        // If the text is not on screen, row is null and the first getParent throws.
        View row = first(driver.root(), text);
        View found = null;
        // Climbs one parent at a time until some ancestor holds a visible view with the id. The
        // first such ancestor is taken as the row, so the button nearest the text wins over the
        // same button in other rows.
        while (found == null) {
            row = (View) row.getParent();
            // A fresh counter per level, so the first match inside this ancestor is taken.
            found = nth(row, id, new int[]{0});
        }
        found.performClick();
        driver.settle();
    }

    private static View first(View root, String text) {
        // The text must match exactly, and the view must be shown with some part inside the
        // screen, so a list row scrolled out of sight is not picked.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())
                && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tapNth(String id, int n) {
        // n counts from 0, so tapNth("piv_photo", 3) taps the fourth visible piv_photo.
        nth(driver.root(), id, new int[]{n}).performClick();
        driver.settle();
    }

    private static int count(Map<String, Object> reply) {
        // A reply without a list counts as 0 entries, the same as an empty list.
        return reply.get("list") == null ? 0 : ((List<?>) reply.get("list")).size();
    }

    @Test
    public void theMeTabCountsWhatOthersDidAndItsListsRemoveFansAndVisitors() {
        // Seeds two fans and one visitor for me, and a follow from me to ming, which makes ming
        // her only mutual follow.
        Seeds.post(driver.server, ming, "resume/follow", "to_user_id", "" + me);
        Seeds.post(driver.server, gang, "resume/follow", "to_user_id", "" + me);
        Seeds.post(driver.server, gang, "resume/visit", "to_user_id", "" + me);
        Seeds.post(driver.server, me, "resume/follow", "to_user_id", "" + ming);
        signIn("13800000001");

        driver.tap("我的");
        List<String> texts = driver.texts();
        // Each count is the text just before its label in screen order: 1 friend, 1 followed, 2
        // fans, 1 visitor.
        assertEquals(texts.toString(), "1", texts.get(texts.indexOf("好友") - 1));
        assertEquals("1", texts.get(texts.indexOf("关注") - 1));
        assertEquals("2", texts.get(texts.indexOf("粉丝") - 1));
        assertEquals("1", texts.get(texts.indexOf("访客") - 1));

        driver.tap("好友");
        assertTrue(driver.texts().contains("小明"));
        assertTrue(driver.texts().toString(), driver.texts().contains("密友等级：1 级"));
        driver.back();
        driver.tap("粉丝");
        assertTrue(driver.texts().contains("小刚"));
        // The row is found by the man's name, so the cancel button in his own row is the one
        // tapped.
        tapInRow("小刚", "iv_cancel");
        driver.tap("OK");
        assertFalse(ProfileSeeds.linked(driver.server, "follows", gang, me));
        driver.back();
        driver.tap("访客");
        tapInRow("小刚", "iv_cancel");
        driver.tap("OK");
        assertFalse(ProfileSeeds.linked(driver.server, "visits", gang, me));
        driver.back();
        texts = driver.texts();
        assertEquals(texts.toString(), "1", texts.get(texts.indexOf("粉丝") - 1));
        // With gang's follow and visit removed, the fans fall from 2 to 1 and the visitors from 1
        // to 0.
        assertEquals("0", texts.get(texts.indexOf("访客") - 1));
    }

    @Test
    public void theMeTabsPagesOpenInTheWebScreenFromTheServer() {
        // The banner is seeded with no address, which the end of this test relies on.
        ProfileSeeds.banner(driver.server, 2, null);
        signIn("13800000001");
        driver.steps("tap:我的;tap:我的等级");

        assertEquals(WebActivity.class, driver.current().getClass());
        WebView web = (WebView) nth(driver.root(), "wv_main", new int[]{0});
        // The page shown comes from the address in the server's reply, which must carry her own
        // user id.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/pages/my_level_url?user_id=" + me));
        driver.steps("back;tap:邀请有奖");
        web = (WebView) nth(driver.root(), "wv_main", new int[]{0});
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/pages/invite_award_url?user_id=" + me));

        // A banner to an outside page that came without an address says so.
        driver.back();
        ((ViewGroup) nth(driver.root(), "vp_pager", new int[]{0})).getChildAt(0).performClick();
        assertEquals(driver.app.getString(R.string.url_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myProfileEditsTheNicknameRefusesAnEmptyOneAndKeepsTheSlogan() {
        signIn("13800000001");
        // The empty nickname is refused and the editor is left with 取消, so the save that follows
        // must keep the old name.
        driver.steps("tap:我的;tap:小红;tap:编辑资料;tap:昵称;type:昵称:;tap:确定;tap:取消;tap:保存");
        // Waits out the save button's one-second limit before it is tapped again in the next
        // script.
        pause();
        assertEquals("小红", ProfileSeeds.field(driver.server, me, "nick_name"));

        driver.steps("tap:昵称;type:昵称:红红;tap:确定;tap:保存");
        assertTrue(driver.texts().contains("红红"));
        assertEquals("红红", ProfileSeeds.field(driver.server, me, "nick_name"));

        driver.steps("tap:个性签名;type:签名:喜欢旅行和摄影;tap:保存");
        assertTrue(driver.texts().contains("喜欢旅行和摄影"));
        assertEquals("喜欢旅行和摄影", ProfileSeeds.field(driver.server, me, "sign"));
    }

    @Test
    public void aNewAvatarFromTheGalleryReplacesTheOldOne() {
        // Read before the change, so the wait below can tell that the server replaced it.
        Object old = ProfileSeeds.field(driver.server, me, "avatar");
        signIn("13800000001");
        driver.steps("tap:我的;tap:小红;tap:编辑资料;tap:头像;tap:#fl_upload_image;tap:从相册选择;item:0");
        waitForPhoto();
        driver.steps("tap:#btn_upload;tap:保存");

        assertTrue(driver.waitFor(() -> !old.equals(ProfileSeeds.field(driver.server, me, "avatar"))));
    }

    @Test
    public void lifePhotosComeAsAStoryOrDirectlySecretOnesGoToTheirOwnAlbumAndTheWholeAlbumDeletesThem() {
        signIn("13800000001");
        driver.steps("tap:我的;tap:小红;tap:#piv_photo;tap:从相册选择;item:0;tap:完成");
        waitForPhoto();
        driver.steps("type:说说:今天去爬山了;tap:发布");
        // Publishing as a story stores the photo in the public album and posts the text where
        // ming's feed shows it.
        assertTrue(driver.waitFor(() -> ProfileSeeds.photos(driver.server, me, false) == 1));
        Map<String, Object> moods = Seeds.post(driver.server, ming, "zone/list_new", "page", "1");
        assertTrue(moods.toString(), moods.toString().contains("今天去爬山了"));

        driver.steps("tap:#piv_photo;tap:从相册选择;item:0;tap:完成");
        waitForPhoto();
        driver.tap("直接上传");
        // The album count shown right after its label goes to 2 once the direct upload lands.
        assertTrue(driver.texts().toString(), driver.waitFor(() -> "2".equals(driver.texts().get(driver.texts().indexOf("生活照") + 1))));
        assertEquals(2, ProfileSeeds.photos(driver.server, me, false));

        // The fourth visible piv_photo adds to the secret album, as the secret count checked below
        // shows.
        tapNth("piv_photo", 3);
        driver.steps("tap:从相册选择;item:0;tap:完成");
        waitForPhoto();
        assertTrue(driver.waitFor(() -> ProfileSeeds.photos(driver.server, me, true) == 1));
        // Ming's list of her public photos still holds 2, so the secret photo is kept out of it.
        assertEquals(2, count(Seeds.post(driver.server, ming, "photo/list_life", "to_user_id", "" + me, "page", "1")));

        // A second secret photo comes from the picker's camera.
        tapNth("piv_photo", 3);
        driver.steps("tap:从相册选择;tap:拍照");
        waitForPhoto();
        assertTrue(driver.waitFor(() -> ProfileSeeds.photos(driver.server, me, true) == 2));

        // With one photo shown per album, the profile has to be reopened before the change takes
        // effect.
        HomeSeeds.config(driver.server, "photo_show_num", "1");
        driver.steps("back;tap:小红");
        deleteFromWholeAlbum(1);
        // After one of the two public photos is deleted, the viewer reads 1/1.
        assertTrue(driver.texts().contains("1/1"));
        assertEquals(1, ProfileSeeds.photos(driver.server, me, false));
        driver.steps("back;back");
        List<String> texts = driver.texts();
        assertEquals("1", texts.get(texts.indexOf("生活照") + 1));
        // With one public photo left, the secret album's photo tile comes at visible index 3.
        deleteFromWholeAlbum(3);
        assertEquals(1, ProfileSeeds.photos(driver.server, me, true));
    }

    /** The profile shows one photo of each album (the operator's setting); the last one shown opens the whole album. */
    private void deleteFromWholeAlbum(int shownPhoto) {
        tapNth("piv_photo", shownPhoto);
        assertEquals(ImgListActivity.class, driver.current().getClass());
        // The album screen's list sits inside a SwipeRefRecyclerView; the inner RecyclerView holds
        // the photo items.
        RecyclerView list = ((SwipeRefRecyclerView) nth(driver.root(), "srrv_photo_data", new int[]{0})).getRecyclerView();
        assertEquals(2, ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getDataCount());
        ((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
        driver.settle();
        driver.steps("tap:#iv_delete;tap:确定");
    }

    @Test
    public void myWechatCardIsTakenWithTheCameraThenWithdrawnAndListedAgain() {
        signIn("13800000001");
        driver.steps("tap:我的;tap:小红;tap:#mfl_wx;tap:上传");
        // Uploading with no image is refused with a toast, and nothing is sent.
        assertEquals("请上传微信二维码后提交", ShadowToast.getTextOfLatestToast());
        driver.tap("#piv_code");
        pause();
        driver.steps("tap:上传;tap:确定");
        // The stored card is a path the server put under /files/, so only that part is checked.
        assertTrue(((String) ProfileSeeds.field(driver.server, me, "wechat")).contains("/files/"));

        driver.steps("tap:#mfl_wx;tap:设置;tap:#rl_down_shelves_wx;tap:确定");
        assertTrue((Boolean) ProfileSeeds.field(driver.server, me, "wechat_del"));
        // Once the card is withdrawn, a visit by another user to it is refused with code 200040.
        assertEquals(200040, ((Number) Seeds.post(driver.server, ming, "wechat/visit", "to_user_id", "" + me).get("code")).intValue());

        pause();
        driver.tap("#rl_up_shelves_wx");
        assertFalse((Boolean) ProfileSeeds.field(driver.server, me, "wechat_del"));
        driver.back();
        // Listing the card again brings back the passed state on the card screen.
        assertTrue(driver.texts().toString(), driver.texts().contains("审核已通过"));
    }

    @Test
    public void anothersWechatIsShownAndItsDownloadStopsAtTheLackOfGold() {
        ProfileSeeds.wechat(driver.server, me);
        signIn("13800000002");
        driver.steps("tap:小红;tap:#mfl_wx");
        // A user with no card of his own is stopped with this notice before he can see hers.
        assertTrue(driver.texts().toString(), driver.texts().contains("上架你自己的微信后才能查看对方的微信"));

        ProfileSeeds.wechat(driver.server, ming);
        driver.tap("取消");
        pause();
        driver.tap("#mfl_wx");
        assertEquals(WxDownActivity.class, driver.current().getClass());
        driver.steps("tap:保存到相册;tap:使用金币下载;tap:OK");
        assertEquals(BuyGoldActivity.class, driver.current().getClass());
        // Without gold he is sent to the purchase screen, and no download is recorded.
        assertFalse(ProfileSeeds.linked(driver.server, "wechatDownloads", ming, me));

        driver.back();
        ProfileSeeds.gold(driver.server, ming, 50, 0);
        pause();
        driver.steps("tap:保存到相册;tap:使用金币下载;tap:OK");
        assertTrue(ProfileSeeds.linked(driver.server, "wechatDownloads", ming, me));
        // The download spends all 50 seeded gold: 50 minus the cost leaves 0.
        assertEquals(0, ProfileSeeds.field(driver.server, ming, "gold"));
    }

    @Test
    public void anothersProfileRecordsTheVisitAndFollowsThenUnfollows() {
        signIn("13800000002");
        driver.tap("小红");
        assertEquals(InfoDetailUpdateActivity.class, driver.current().getClass());
        assertTrue(driver.texts().contains("28 | 163 | 北京 | 教师"));
        assertTrue(ProfileSeeds.linked(driver.server, "visits", ming, me));
        // Opening her profile records the visit, which also shows up in her own list.
        assertEquals(1, count(Seeds.post(driver.server, me, "resume/list_follow", "type", "3", "page", "1")));

        driver.tap("#iv_follow");
        assertTrue(ProfileSeeds.linked(driver.server, "follows", ming, me));
        pause();
        // Unfollowing asks for a confirmation, while following above did not.
        driver.steps("tap:#iv_follow;tap:确定");
        assertFalse(ProfileSeeds.linked(driver.server, "follows", ming, me));

        // Once she has blocked him, the profile says so; after the notice is put away its buttons do nothing.
        Seeds.post(driver.server, me, "user_black/add_black", "to_user_id", "" + ming);
        driver.steps("back;tap:小红");
        assertTrue(driver.texts().contains("你们之间存在拉黑关系，无法查看对方主页"));
        List<Throwable> failures = new java.util.ArrayList<>();
        // Collects errors that RxJava would otherwise report as uncaught, so the taps below can be
        // checked for silent failures.
        RxJavaPlugins.setErrorHandler(failures::add);
        // Cancelling the dialog takes away the block notice but leaves the profile open.
        ShadowDialog.getLatestDialog().cancel();
        driver.steps("tap:心仪TA;tap:收到的礼物;tap:#iv_follow");
        assertEquals(InfoDetailUpdateActivity.class, driver.current().getClass());
        // None of the taps may leave the profile or raise an error through RxJava.
        assertTrue(failures.toString(), failures.isEmpty());
    }

    @Test
    public void loveCostsGoldWithoutVipAndShowsInBothLoveLists() {
        signIn("13800000002");
        driver.steps("tap:小红;tap:心仪TA;tap:OK");
        // Without membership the love costs gold, and with none the request is refused and nothing
        // is stored.
        assertTrue(driver.texts().contains("金币不足，请先充值"));
        assertFalse(ProfileSeeds.linked(driver.server, "loves", ming, me));

        ProfileSeeds.gold(driver.server, ming, 20, 0);
        pause();
        driver.steps("tap:我知道了;tap:心仪TA;tap:OK");
        assertTrue(ProfileSeeds.linked(driver.server, "loves", ming, me));
        assertTrue(ProfileSeeds.linked(driver.server, "follows", ming, me));
        // The love spends all 20 seeded gold and also adds a follow.
        assertEquals(0, ProfileSeeds.field(driver.server, ming, "gold"));
        assertEquals(1, count(Seeds.post(driver.server, me, "resume/list_love", "page", "1")));

        driver.steps("back;tap:我的;tap:我的心仪");
        assertTrue(driver.texts().toString(), driver.texts().contains("小红"));
        // The delete button of the first row in his love list removes his love for her.
        tapNth("iv_delete_love", 0);
        driver.tap("OK");
        assertFalse(ProfileSeeds.linked(driver.server, "loves", ming, me));
    }

    @Test
    public void aBlockedUserLeavesTheListsAndAReportNeedsItsTypeAndAPhoto() {
        Seeds.post(driver.server, me, "resume/follow", "to_user_id", "" + ming);
        signIn("13800000002");
        driver.steps("tap:小红;tap:#iv_setting;item:1;tap:提交");
        // A submit with neither a type nor a photo stores no report.
        assertTrue(ProfileSeeds.reportTypes(driver.server).isEmpty());
        // The person picks the third reason from the spinner's list.
        Spinner types = (Spinner) nth(driver.root(), "s_type_choice", new int[]{0});
        // Feeds the third entry to the listener exactly as a pick from the spinner would, without
        // opening its popup.
        types.getOnItemSelectedListener().onItemSelected(types, types.getAdapter().getView(2, null, types), 2, 2);
        pause();
        driver.tap("提交");
        // A type alone is still not enough, so nothing is stored.
        assertTrue(ProfileSeeds.reportTypes(driver.server).isEmpty());
        driver.steps("tap:#piv_img;item:0;tap:完成");
        waitForPhoto();
        pause();
        driver.tap("提交");
        assertTrue(driver.waitFor(() -> ProfileSeeds.reportTypes(driver.server).size() == 1));
        // Exactly one report is stored, and the chosen type is above 0.
        assertTrue(ProfileSeeds.reportTypes(driver.server).get(0) > 0);

        driver.steps("tap:#iv_setting;item:0;tap:确定");
        assertTrue(ProfileSeeds.linked(driver.server, "blacks", ming, me));
        assertEquals(0, count(Seeds.post(driver.server, ming, "resume/list_home", "page", "1")));
        // After he blocks her, she is gone from his home list and from his follow list, even
        // though she follows him.
        assertEquals(0, count(Seeds.post(driver.server, ming, "resume/list_follow", "type", "2", "page", "1")));
    }

    @Test
    public void herAuthVideoRowShowsOnceSubmittedAndAManNeedsSeniorVipToPlayIt() {
        signIn("13800000002");
        driver.tap("小红");
        // Her seeded uid is shown, but the row for her auth video is not, since none has passed.
        assertTrue(driver.waitFor(() -> driver.texts().contains("ID：10000001")));
        assertFalse(driver.texts().contains("去查看"));

        LiveSeeds.videoAuthPassed(driver.server, me);
        pause();
        driver.steps("back;tap:小红;tap:去查看");
        // A man without senior membership is stopped at the prompt instead of the player.
        assertTrue(driver.texts().toString(), driver.texts().contains("开通高级会员即可使用此功能"));

        ProfileSeeds.gold(driver.server, ming, 0, 2);
        pause();
        driver.steps("tap:#iv_close;back;tap:小红;tap:去查看");
        assertEquals(VideoBasePlayActivity.class, driver.current().getClass());
        // The spinner's view goes away only once the player has its play auth from the server.
        assertTrue("the server handed out her video's play auth",
                driver.waitFor(() -> driver.current().findViewById(R.id.ll_progress).getVisibility() == View.GONE));
    }

    /** UIDs go in order of sign-up from 10000001 (Store.FIRST_UID): the three seeded users have the first three. */
    @Test
    public void aSignedUpUserGetsTheNextUidAndFindsTheFirstByHersAnUnknownUidSaysSo() {
        driver.steps(AppDriver.START + ";" + AppDriver.signUp("13800000004", "男", "小强") + ";tap:我的");
        // The user who signs up gets the fourth uid after the three seeded ones.
        assertTrue(driver.texts().toString(), driver.texts().contains("ID：10000004"));

        driver.steps("tap:关注;tap:#iv_setting;type:ID:1234;tap:搜索");
        // An unknown uid gives a not-found notice rather than an empty list.
        assertTrue(driver.texts().contains("未找到该用户"));

        pause();
        driver.steps("type:ID:10000001;tap:搜索");
        assertTrue(driver.texts().toString(), driver.texts().contains("小红"));
        driver.tap("小红");
        assertEquals(InfoDetailUpdateActivity.class, driver.current().getClass());
        // The server stores the uid as a string.
        assertEquals("10000001", ProfileSeeds.field(driver.server, me, "uid"));
    }
}
