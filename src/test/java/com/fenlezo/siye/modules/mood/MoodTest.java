/*
 * Tests the mood tab: feed order and filters, likes, comments and follows, reports, photo gating,
 * publishing, a mood's detail, reply threads and notices. Most tests first build data on the
 * server as the other user through post and the helpers built on it (mood, comment, thread), then
 * sign one user in once with as and check the screen and the server. Helpers that post comments
 * and replies always name her as the mood's owner, so they apply only to her moods. Before each
 * test, the shared IM event handler is pointed at this test's application by reflection.
 */
package com.fenlezo.siye.modules.mood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.sample.ImEventHandler;
import com.fenlezo.siye.modules.main.activity.ImagePreviewActivity;
import com.fenlezo.siye.modules.mood.activity.MoodDiyActivity;
import com.fenlezo.siye.modules.mood.activity.MoodDiyUpdateActivity;
import com.fenlezo.siye.modules.mood.activity.MoodReplyDetailActivity;
import com.fenlezo.siye.modules.mood.activity.PraiseListActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.MoodSeeds;
import stub.server.Seeds;

/**
 * The mood tab: she (a woman) publishes, he (a man) sees her moods, likes, comments and follows, she
 * answers and reads her notices. Each test signs one of them in and does one job through the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoodTest {
    /**
     * Phone numbers used to sign in; she and he below are the server ids of the same two users.
     */
    private static final String SHE = "13900000001", HE = "13900000002";
    private AppDriver driver;
    private int she, he;

    @Before
    public void start() throws Exception {
        // The IM event handler is made once per process and keeps the context it was made with;
        // the tests of one JVM share it, so it is handed this test's application.
        Field instance = ImEventHandler.class.getDeclaredField("instance"), context = ImEventHandler.class.getDeclaredField("context");
        instance.setAccessible(true);
        context.setAccessible(true);
        // The handler is a static singleton, read with get(null), and its context field is
        // replaced on that one instance.
        context.set(instance.get(null), RuntimeEnvironment.getApplication());
        driver = new AppDriver(0);
        she = Seeds.user(driver.server, SHE, 2, "小红");
        he = Seeds.user(driver.server, HE, 1, "小明");
    }

    @After
    public void stop() {
        driver.stop();
    }

    /** Signs the user in from the launch and carries out the steps. */
    private void as(String phone, String steps) {
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn(phone) + ";" + steps);
    }

    /** Waits until the screen shows the text (replies come in their own time); false when it never does. */
    private boolean shows(String text) {
        // The waitFor result is returned rather than asserted, so callers choose their own
        // assertion message.
        return driver.waitFor(() -> driver.texts().contains(text));
    }

    /** Signs him in and opens her newest mood from the feed (entry 1: the feed header comes first). */
    private void openFromFeed(String content, String steps) {
        as(HE, "tap:动态");
        assertTrue(shows(content));
        driver.steps("item:1;" + steps);
    }

    /** The user's request to the server, as another device sends it; returns the reply's obj (or the reply). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> post(int userId, String path, String... keyValues) {
        Map<String, Object> reply = Seeds.post(driver.server, userId, path, keyValues);
        // Replies with a map in obj return that map. Any other reply is returned whole, which lets
        // callers read an error "code" through the same helper.
        return reply.get("obj") instanceof Map ? (Map<String, Object>) reply.get("obj") : reply;
    }

    /**
     * Publishes, then reads back the user's own list and takes entry 0 as the new mood, which
     * relies on that list being newest first.
     */
    private String mood(int userId, String content) {
        post(userId, "zone/add", "entry", "1", "content", content);
        List<?> mine = (List<?>) post(userId, "zone/list", "to_user_id", String.valueOf(userId)).get("list");
        return String.valueOf(((Number) ((Map<?, ?>) mine.get(0)).get("id")).intValue());
    }

    /**
     * Reads the mood as the given viewer, so fields such as user_follow are from that viewer's
     * side.
     */
    private Map<String, Object> zone(int viewer, String zoneId) {
        return post(viewer, "zone/get", "zone_id", zoneId);
    }

    private String comment(int userId, String zoneId, String msg) {
        return String.valueOf(((Number) post(userId, "zone/comment", "zone_id", zoneId, "zone_user_id", String.valueOf(she),
                "msg", msg).get("id")).intValue());
    }

    /** His comment on her mood, answered by her, him, her… in turn with the replies; returns the comment's id. */
    private String thread(String zoneId, String msg, String... replies) {
        String commentId = comment(he, zoneId, msg);
        for (int i = 0; i < replies.length; i++) {
            post(i % 2 == 0 ? she : he, "zone/reply", "zone_id", zoneId, "zone_user_id", String.valueOf(she),
                    "to_user_id", String.valueOf(i % 2 == 0 ? he : she), "comment_id", commentId, "msg", replies[i]);
        }
        return commentId;
    }

    private List<?> list(int userId, String path, String... keyValues) {
        Map<String, Object> reply = Seeds.post(driver.server, userId, path, keyValues);
        // A reply without a list, such as an error, reads as empty.
        return reply.get("list") == null ? java.util.Collections.emptyList() : (List<?>) reply.get("list");
    }

    // ---- the feed ----

    @Test
    public void theFeedShowsHerMoodsNewestFirstAndHotByLikesAndCommentsButNoneOfABlockedUser() {
        String morning = mood(she, "清晨跑步");
        mood(she, "午后读书");
        int other = Seeds.user(driver.server, "13900000003", 1, "小刚");
        // One like from a third user ranks the morning mood on the hot tab and shows there as 赞 1.
        post(other, "zone/like", "zone_id", morning, "to_user_id", String.valueOf(she));
        int blocked = Seeds.user(driver.server, "13900000004", 2, "小丽");
        mood(blocked, "不该看到");
        // The blocked user's mood must not show in his feed.
        MoodSeeds.block(driver.server, he, blocked);

        as(HE, "tap:动态;tap:最热");

        assertTrue(shows("TA热门"));
        List<String> texts = driver.texts();
        int hot = texts.indexOf("TA热门");
        // Each page shows its header with its first mood, and that mood's row.
        assertEquals(texts.toString(), 2, java.util.Collections.frequency(texts.subList(0, hot), "午后读书"));
        assertEquals(2, java.util.Collections.frequency(texts.subList(hot, texts.size()), "清晨跑步"));
        assertTrue(texts.subList(hot, texts.size()).contains("赞 1"));
        assertFalse(texts.contains("不该看到"));
    }

    @Test
    public void theFilterForBothSexesAddsMenMoodsAndItsRangesAreForSeniorMembers() {
        mood(she, "她的动态");
        mood(Seeds.user(driver.server, "13900000003", 1, "小刚"), "他的动态");

        as(HE, "tap:动态");
        assertTrue(shows("她的动态"));
        // By default his feed holds only women's moods. Selecting both sexes and confirming adds
        // the man's mood.
        assertFalse(driver.texts().contains("他的动态"));
        // Touching the age range is gated for senior members, and iv_close dismisses the offer.
        driver.steps("tap:筛选;touch:#sb_age_range");
        assertTrue(driver.texts().toString(), driver.texts().contains("开通高级会员即可使用此功能"));
        driver.steps("tap:#iv_close;tap:#grb_select_all_sex;tap:确定");

        assertTrue(driver.texts().toString(), shows("他的动态"));
        assertTrue(driver.texts().contains("她的动态"));
    }

    @Test
    public void theFeedHeaderOpensTheListOfEveryonesNewestMoods() {
        mood(she, "她的动态");
        mood(he, "我的动态");

        as(HE, "tap:动态;tap:TA最新");

        assertTrue(driver.current() instanceof MoodDiyUpdateActivity);
        assertTrue(shows("她的动态"));
        List<String> texts = driver.texts();
        // His own mood, published later, is listed above hers.
        assertTrue(texts.toString(), texts.contains("TA的最新动态") && texts.indexOf("我的动态") < texts.indexOf("她的动态"));
    }

    @Test
    public void aLikeFromTheFeedCountsWhereTheAuthorLooksAndASecondIsRefused() {
        String id = mood(she, "今天天气真好");

        as(HE, "tap:动态;touch:#lb_heart");

        assertTrue(driver.texts().toString(), shows("赞 1"));
        assertEquals(1, ((Number) zone(she, id).get("like_num")).intValue());
        // Opens the mood's detail and likes it again, which is refused and leaves the count at 1.
        driver.steps("item:1;tap:#dctv_praise");
        assertEquals("已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((Number) zone(she, id).get("like_num")).intValue());
    }

    @Test
    public void aCommentFromTheFeedReachesTheAuthor() {
        String id = mood(she, "今天天气真好");

        as(HE, "tap:动态;tap:评论;type:发表评论:你好呀;tap:发送");

        assertTrue(driver.texts().toString(), shows("评论 1"));
        // His comment from the feed is the first in her list of comments.
        assertEquals("你好呀", ((Map<?, ?>) list(she, "zone/list_comment", "zone_id", id).get(0)).get("msg"));
    }

    @Test
    public void followingTheAuthorFromTheFeedHidesTheButtonOfHerMoods() {
        String id = mood(she, "今天天气真好");

        as(HE, "tap:动态;tap:+关注");

        assertTrue(shows("今天天气真好"));
        assertFalse(driver.texts().contains("+关注"));
        // user_follow 1 is read from his side, after the follow tapped in the feed.
        assertEquals(1, ((Number) zone(he, id).get("user_follow")).intValue());
    }

    @Test
    public void aReportOfHerMoodKeepsTheMoodAndThePhoto() {
        String id = mood(she, "今天天气真好");

        as(HE, "tap:动态;tap:#iv_del;item:0;item:1;tap:#piv_img;item:0;tap:完成;tap:提交");

        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // The server's last report starts with his id and contains this mood's id.
        assertEquals(he + ":2:" + id + ":1", MoodSeeds.lastReport(driver.server));
    }

    // ---- photos ----

    @Test
    public void herPhotosAreForMembersOnly() {
        MoodSeeds.photoMood(driver.server, she, "看我的照片");

        as(HE, "tap:动态;tap:#iv_one");

        assertTrue(driver.texts().toString(), shows("开通会员后即可查看动态大图"));
    }

    @Test
    public void aMemberSeesHerPhotoAndTheVisitIsCounted() {
        int id = MoodSeeds.photoMood(driver.server, she, "看我的照片");
        // vip 1 makes him a member, so the photo opens in the preview and the server counts one
        // visit.
        MoodSeeds.vip(driver.server, he, 1);

        as(HE, "tap:动态;tap:#iv_one");

        assertTrue(driver.current() instanceof ImagePreviewActivity);
        assertEquals(1, ((Number) zone(she, String.valueOf(id)).get("visit_num")).intValue());
    }

    // ---- publishing and one user's moods ----

    @Test
    public void sheRefusesAnEmptyMoodThenPublishesATextAndAPhotoMoodThatListAsHers() {
        as(SHE, "tap:动态;tap:#iv_mood_publish;tap:文字;tap:提交");
        assertEquals("请输入内容或选择图片", ShadowToast.getTextOfLatestToast());
        driver.steps("back;tap:#iv_mood_publish;tap:文字;type:分享:第一条动态;tap:提交");
        driver.steps("tap:#iv_mood_publish;tap:图片;item:0;tap:完成;type:分享:看我的照片;tap:提交;tap:我的;tap:我的动态");

        assertTrue(driver.texts().toString(), shows("看我的照片") && driver.texts().contains("#iv_one"));
        // Two moods, and entry 0 (the newest, the photo mood) has one image.
        List<?> hers = list(she, "zone/list", "to_user_id", String.valueOf(she));
        assertEquals(2, hers.size());
        assertEquals(1, ((List<?>) ((Map<?, ?>) hers.get(0)).get("list_img")).size());
    }

    @Test
    public void aPickedPhotoShowsWithoutTheAddHintThatOnlyTheAddCellKeeps() {
        as(SHE, "tap:动态;tap:#iv_mood_publish;tap:图片;item:0;tap:完成");

        // After one photo is picked, only one visible view is the add cell, so the picked photo's
        // cell hides that hint.
        assertEquals(1, shownCount(driver.root(), R.id.piv_add_mood));
    }

    private static int shownCount(View view, int id) {
        // An invisible view hides its whole subtree, so nothing under it is counted.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = view.getId() == id ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                count += shownCount(((android.view.ViewGroup) view).getChildAt(i), id);
            }
        }
        return count;
    }

    @Test
    public void herProfilesMoodRowListsHerMoodsOnly() {
        mood(she, "她的第一条");
        mood(she, "她的第二条");
        mood(he, "我的动态");

        // Tapping her name opens her profile, and its mood row opens her moods only.
        as(HE, "tap:小红;tap:动态");

        assertTrue(driver.current() instanceof MoodDiyActivity);
        assertTrue(shows("她的第二条"));
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.contains("TA的动态") && texts.indexOf("她的第二条") < texts.indexOf("她的第一条")
                && !texts.contains("我的动态"));
    }

    // ---- a mood's detail ----

    @Test
    public void sheSeesTheLikesAndEveryCommentOfHerMoodAndWhoLikedIt() {
        String id = mood(she, "今天天气真好");
        post(he, "zone/like", "zone_id", id, "to_user_id", String.valueOf(she));
        comment(he, id, "你好呀");
        comment(Seeds.user(driver.server, "13900000003", 1, "小刚"), id, "真不错");

        as(SHE, "tap:我的;tap:我的动态;tap:今天天气真好");

        assertTrue(driver.texts().toString(), shows("你好呀"));
        List<String> texts = driver.texts();
        // 互动2 counts the two comments and 赞1 the one like. The newer comment, 真不错, is listed
        // first.
        assertTrue(texts.toString(), texts.contains("浏览0 · 互动2 · 赞1") && texts.indexOf("真不错") < texts.indexOf("你好呀"));
        driver.steps("tap:#rl_go_view_praise");
        assertTrue(driver.current() instanceof PraiseListActivity);
        assertTrue(shows("小明"));
    }

    @Test
    public void othersCommentsAreForSeniorMembersWhileHeSeesHisOwn() {
        String id = mood(she, "今天天气真好");
        comment(he, id, "你好呀");
        comment(Seeds.user(driver.server, "13900000003", 1, "小刚"), id, "真不错");

        openFromFeed("今天天气真好", "");

        assertTrue(shows("你好呀"));
        // He sees his own comment, but another user's comment is held back for senior members.
        assertFalse(driver.texts().contains("真不错"));
        driver.steps("tap:查看其他评论");
        assertTrue(driver.texts().toString(), shows("开通高级会员即可使用此功能"));
    }

    @Test
    public void aCommentFromTheDetailShowsFirst() {
        String id = mood(she, "今天天气真好");
        comment(he, id, "你好呀");

        openFromFeed("今天天气真好", "tap:说点什么…;type:发表评论:再来一条;tap:发送");

        assertTrue(shows("再来一条"));
        List<String> texts = driver.texts();
        // The seeded comment and the new one make 互动2, with the new one above.
        assertTrue(texts.toString(), texts.contains("浏览0 · 互动2 · 赞0") && texts.indexOf("再来一条") < texts.indexOf("你好呀"));
        assertEquals(2, list(she, "zone/list_comment", "zone_id", id).size());
    }

    @Test
    public void sheRepliesToHisCommentAndReadsTheWholeThread() {
        String id = mood(she, "今天天气真好");
        String commentId = thread(id, "你好呀", "谢谢", "不客气");

        as(SHE, "tap:我的;tap:我的动态;tap:今天天气真好;tap:你好呀;type:小明:再见;tap:发送");

        assertTrue(driver.texts().toString(), shows("再见"));
        // Her two seeded replies plus 再见, sent through the app, make three.
        assertEquals(3, list(he, "zone/list_reply", "comment_id", commentId).size());
        driver.steps("back;tap:今天天气真好;tap:查看更多回复");
        assertTrue(driver.current() instanceof MoodReplyDetailActivity);
        assertTrue(shows("再见"));
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.indexOf("谢谢") < texts.indexOf("不客气") && texts.indexOf("不客气") < texts.indexOf("再见"));
    }

    @Test
    public void heDeletesHisReplyInTheThreadAndHisComment() {
        String id = mood(she, "今天天气真好");
        // The thread's replies are hers (在的), his (不客气) and hers (再见). Only his can be deleted by
        // him, which leaves two.
        String thread = thread(id, "在吗", "在的", "不客气", "再见");
        comment(he, id, "你好呀");

        openFromFeed("今天天气真好", "tap:查看更多回复;long:不客气;tap:OK");

        assertFalse(driver.texts().toString(), driver.texts().contains("不客气"));
        assertEquals(2, list(he, "zone/list_reply", "comment_id", thread).size());
        driver.steps("back;long:你好呀;tap:OK");
        assertFalse(driver.texts().toString(), driver.texts().contains("你好呀") || driver.texts().contains("不客气"));
        assertEquals(1, list(she, "zone/list_comment", "zone_id", id).size());
        // What remains counts 3: the thread's comment and its two replies.
        assertEquals(3, ((Number) zone(she, id).get("communicate_num")).intValue());
    }

    @Test
    public void sheDeletesHerMood() {
        String id = mood(she, "今天天气真好");
        comment(he, id, "你好呀");

        as(SHE, "tap:我的;tap:我的动态;tap:今天天气真好;tap:#iv_mood_del;item:0;tap:OK");

        assertTrue(shows("我的动态"));
        assertFalse(driver.texts().contains("今天天气真好"));
        // The deleted mood answers with code 200132, and her notices go with it, including the one
        // for his comment.
        assertEquals(200132, ((Number) zone(he, id).get("code")).intValue());
        assertTrue(list(she, "zone/list_notify").isEmpty());
    }

    // ---- notices ----

    @Test
    public void sheReadsTheNoticesOfHisLikeAndCommentAndDeletesOne() {
        String id = mood(she, "今天天气真好");
        post(he, "zone/like", "zone_id", id, "to_user_id", String.valueOf(she));
        comment(he, id, "你好呀");
        // Her own comment makes no notice.
        comment(she, id, "自己的评论不通知");

        as(SHE, "tap:动态");

        // The push comes through the IM relay, which is polled once a second after the sign-in.
        boolean red = false;
        // Up to three waits, since the notice reaches the app through the IM relay.
        for (int i = 0; i < 3 && !red; i++) {
            red = driver.waitFor(() -> driver.current().findViewById(R.id.iv_notify_red).getVisibility() == View.VISIBLE);
        }
        assertTrue(red);
        driver.steps("tap:#iv_back_notice");
        assertTrue(shows("赞了你的动态"));
        List<String> texts = driver.texts();
        // The newer notice, his comment, is listed above the like.
        assertTrue(texts.toString(), texts.indexOf("你好呀") < texts.indexOf("赞了你的动态"));
        assertFalse(texts.contains("自己的评论不通知"));
        driver.steps("long:赞了你的动态;tap:OK");
        assertFalse(driver.texts().contains("赞了你的动态"));
        // Deleting the like notice on screen also removes it on the server, leaving the comment's
        // notice.
        assertEquals(1, list(she, "zone/list_notify").size());
        driver.steps("tap:你好呀");
        assertTrue(shows("浏览0 · 互动2 · 赞1"));
    }
}
