/*
 * Walks a signed-in woman through the authentication-video screen, reached from the video tab or
 * from her profile, and checks what the server and the app's preferences keep. start seeds her and
 * launches the app; each test joins the shared step strings OPEN_AUTH and PICK_AND_COMMIT with its
 * own steps. Server state is read back by posting as her, and UserPrefs gives the review state the
 * app stored locally.
 */
package com.fenlezo.siye.modules.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.modules.secretlive.activity.SecretLiveSettingActivity;
import com.fenlezo.siye.modules.video.activity.VideoAuthActivity;
import com.fenlezo.siye.modules.video.activity.VideoBasePlayActivity;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Seeds;

/** The authentication video: the screen with its example, and a clip from the gallery submitted for review. */
@RunWith(RobolectricTestRunner.class)
public class VideoAuthTest {
    /** A woman on the video tab is asked for her authentication video; she goes to it. */
    private static final String OPEN_AUTH = AppDriver.START + ";" + AppDriver.signIn("13800000001") + ";tap:视频;tap:去了解";
    /** The 10 s clip of the gallery, picked, and the authentication screen's commit. */
    private static final String PICK_AND_COMMIT = "tap:#iv_video_auth;wait:100;tap:00:00:10;tap:#grb_finish;tap:#btn_commit_video";

    private AppDriver driver;
    private int me;

    @Before
    public void start() {
        driver = new AppDriver(0);
        me = Seeds.user(driver.server, "13800000001", 2, "小红");
        driver.launch();
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void theAuthScreenAsksForTheVideoAndPlaysTheExample() {
        driver.steps(OPEN_AUTH);

        assertTrue(driver.texts().toString(), driver.texts().contains("上传一段本人视频，完成视频认证"));
        assertTrue(driver.texts().contains("2、视频时长5到20秒"));

        driver.steps("tap:#iv_video_auth_example");

        assertEquals(VideoBasePlayActivity.class, driver.current().getClass());
        // ll_progress being GONE shows the player got far enough to hide its progress view.
        assertEquals("the player prepared the example", View.GONE, driver.current().findViewById(R.id.ll_progress).getVisibility());
    }

    @Test
    public void aSubmittedClipIsUploadedPassesReviewAndOpensTheVideoGates() {
        // 直接提交 submits without the description that the last test fills in; OK confirms.
        driver.steps(OPEN_AUTH + ";" + PICK_AND_COMMIT + ";tap:直接提交;tap:OK");

        assertTrue(driver.waitFor(() -> driver.current() instanceof MainActivity));
        assertEquals("视频上传成功", ShadowToast.getTextOfLatestToast());
        Map<?, ?> kept = (Map<?, ?>) Seeds.post(driver.server, me, "video/get_auth_video").get("obj");
        // The server keeps state 2 for the submitted clip; the app's preference is polled for the
        // same 2 because it is written later.
        assertEquals(2.0, kept.get("state"));
        // The cover URL points into the server's /files/ path, so a cover was stored with the
        // clip.
        assertTrue(kept.get("cover_url").toString().contains("/files/"));
        assertTrue(driver.waitFor(() -> UserPrefs.getVideoAuthState(driver.app) == 2));
        // Back on the video tab, she closes the radar's popup first.
        driver.steps("back;tap:设置");

        // Reaching this settings screen shows the video tab now lets her through.
        assertEquals(SecretLiveSettingActivity.class, driver.current().getClass());
    }

    @Test
    public void myProfilesVideoRowOpensTheAuthScreenAndShowsTheSubmittedVideosState() {
        // 未上传 is the profile row's text while no video is on file; tapping it opens the auth
        // screen.
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001") + ";tap:我的;tap:小红;tap:未上传");
        assertEquals(VideoAuthActivity.class, driver.current().getClass());

        driver.steps(PICK_AND_COMMIT + ";tap:直接提交;tap:OK");

        assertTrue(driver.waitFor(() -> driver.texts().contains("审核中")));
        assertEquals(2.0, ((Map<?, ?>) Seeds.post(driver.server, me, "video/get_auth_video").get("obj")).get("state"));
        // Reopening her profile reads the state again, which is expected to show 已认证.
        driver.steps("back;tap:小红");
        assertTrue(driver.waitFor(() -> driver.texts().contains("已认证")));
    }

    @Test
    public void aDescriptionNeedsThreeCharactersAndPublishesTheVideoAsAMood() {
        int him = Seeds.user(driver.server, "13800000002", 1, "小明");
        // 好的 is two characters, one short of three, so publishing is refused with a toast.
        driver.steps(OPEN_AUTH + ";" + PICK_AND_COMMIT + ";type:说点什么:好的;tap:发布");

        assertEquals("描述内容太少了", ShadowToast.getTextOfLatestToast());

        // wait:1000 puts a second between the two taps on 发布.
        driver.steps("wait:1000;type:说点什么:这是我的认证视频;tap:发布");

        assertTrue(driver.waitFor(() -> driver.current() instanceof MainActivity));
        // The mood list is read as him, another user; its string form is searched for the text and
        // a video_id key.
        String moods = Seeds.post(driver.server, him, "zone/list_new", "sex", "2").toString();
        assertTrue(moods, moods.contains("这是我的认证视频") && moods.contains("video_id"));
    }
}
