/*
 * Checks video moods end to end: a woman picks a gallery clip and publishes it, a clip of the
 * wrong length is refused, the record cell starts the recorder, and a seeded video mood opens the
 * player. start seeds two users and launches; PICK_VIDEO signs her in and opens the video entry of
 * the mood tab's publish overlay. Results are read from the server as him, from the current
 * screen, and from the log for the recorder.
 */
package com.fenlezo.siye.modules.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.modules.video.activity.VideoBasePlayActivity;
import com.fenlezo.siye.modules.video.activity.VideoBrowseListActivity;
import com.fenlezo.siye.modules.video.activity.VideoSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stub.server.Seeds;
import stub.server.VideoGiftSeeds;

/** Video moods: a clip picked from the gallery or the recorder and published, a mood's video played. */
@RunWith(RobolectricTestRunner.class)
public class VideoMoodTest {
    /** A woman signs in and opens the mood tab's publish overlay, then its video entry. */
    private static final String PICK_VIDEO = AppDriver.START + ";" + AppDriver.signIn("13800000001")
            + ";tap:动态;tap:#iv_mood_publish;tap:#dctv_mood_select_video;wait:100";

    private AppDriver driver;
    /**
     * Posts made as him read the mood list, so what they return is what another user sees.
     */
    private int him;

    @Before
    public void start() {
        driver = new AppDriver(0);
        // Her id is not kept; she is only used through PICK_VIDEO's sign-in.
        Seeds.user(driver.server, "13800000001", 2, "小红");
        him = Seeds.user(driver.server, "13800000002", 1, "小明");
        driver.launch();
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void aPickedClipIsPublishedAsAVideoMoodThatOthersSee() {
        // The 10 s clip lies within the 5 to 20 s range and is accepted.
        driver.steps(PICK_VIDEO + ";tap:00:00:10;tap:#grb_finish;type:说点什么:海边的风;tap:提交");

        assertTrue(driver.waitFor(() -> driver.current() instanceof MainActivity));
        String moods = Seeds.post(driver.server, him, "zone/list_new", "sex", "2").toString();
        // The reply is searched in its map toString form, where the key appears as video_id=v1.
        assertTrue(moods, moods.contains("海边的风") && moods.contains("video_id=v1"));
    }

    @Test
    public void aClipOutsideFiveToTwentySecondsIsRefusedAndTheRecordCellStartsTheRecorder() {
        // The 30 s clip is over the 20 s limit, so the notice shows.
        driver.steps(PICK_VIDEO + ";tap:00:00:30");

        assertTrue(driver.texts().toString(), driver.texts().contains("视频时长需在5到20秒之间"));

        driver.steps("tap:#grb_finish");

        // Finishing with a clip of the wrong length leaves the gallery screen open.
        assertEquals(VideoBrowseListActivity.class, driver.current().getClass());

        driver.steps("back;tap:#iv_cover");

        assertEquals(VideoSelectActivity.class, driver.current().getClass());
        // Any entry under the AliyunVideoRecorder log tag shows the recorder was started.
        assertFalse(ShadowLog.getLogsForTag("AliyunVideoRecorder").isEmpty());
    }

    @Test
    public void aVideoMoodPlaysWithThePlayAuthFromTheServer() {
        VideoGiftSeeds.videoMood(driver.server, him, "看日落");
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001") + ";tap:动态");

        assertTrue(driver.texts().toString(), driver.texts().contains("看日落"));

        // Tapping the mood's #iv_one view opens the player for its video.
        driver.steps("tap:#iv_one");

        assertEquals(VideoBasePlayActivity.class, driver.current().getClass());
        assertEquals("the player prepared the video", View.GONE, driver.current().findViewById(R.id.ll_progress).getVisibility());
    }
}
