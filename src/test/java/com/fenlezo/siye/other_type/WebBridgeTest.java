package com.fenlezo.siye.other_type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.webkit.WebView;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.activity.MainActivity;
import com.fenlezo.siye.modules.main.activity.WebActivity;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Seeds;

/** The server's pages in WebActivity, and the calls that their buttons make to the app's JsWebView bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private AppDriver driver;
    /**
     * Id of the seeded user, used to read that user's uid from the server.
     */
    private int me;

    @Before
    public void start() {
        driver = new AppDriver(0);
        // Seeded before launch, so the account already exists when the sign-in steps run.
        me = Seeds.user(driver.server, "13800000001", 2, "小红");
        driver.launch();
        // Steps are one string joined by semicolons: the start screens, sign-in with the seeded
        // phone, then a tap on the Me tab.
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000001") + ";tap:我的");
    }

    @After
    public void stop() {
        driver.stop();
    }

    /** Opens the Me tab's row, and returns the page's bridge after checking that the served page makes this call. */
    private JavaScriptInterface open(String row, String call) throws Exception {
        driver.tap(row);
        assertEquals(WebActivity.class, driver.current().getClass());
        WebView web = driver.current().findViewById(R.id.wv_main);
        // Fetches the page again over HTTP from the URL the WebView loaded; the "\A" delimiter
        // makes Scanner return the whole stream as one token.
        try (Scanner page = new Scanner(new URL(web.getUrl()).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("JsWebView." + call));
        }
        // The shadow returns the object the activity registered under "JsWebView"; the cast fails
        // if another type was registered.
        return (JavaScriptInterface) shadowOf(web).getJavascriptInterface("JsWebView");
    }

    @Test
    public void aTodayTaskButtonTakesTheUserToTheMessagesTab() throws Exception {
        JavaScriptInterface bridge = open("今日任务", "goTaskApp(107)");

        bridge.goTaskApp(107);
        // Lets the work that the bridge call posted run before the screen is checked.
        driver.settle();

        assertEquals(MainActivity.class, driver.current().getClass());
        // The list of on-screen texts is the failure message, so a failure shows what the screen
        // held.
        assertTrue(driver.texts().toString(), driver.texts().contains("去设置"));
    }

    @Test
    public void theInvitePageCopiesTheCodeAndSavesTheInviteImageAsAShare() throws Exception {
        // Reads the uid from the server's `resume/my_center` reply as the seeded user, so it
        // matches the call text that the page carries.
        String uid = (String) ((Map<?, ?>) Seeds.post(driver.server, me, "resume/my_center").get("obj")).get("uid");
        JavaScriptInterface bridge = open("邀请有奖", "copyToClip('" + uid + "')");

        bridge.copyToClip(uid);
        // The page passes the image as a string; only a non-empty saved file is checked below.
        bridge.saveAsLocalImage("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mN4FlVBEmIY1TCqYfhqAABYjrgQam2MlwAAAABJRU5ErkJggg==");
        driver.settle();

        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/invite_img/inviteImg.jpg").length() > 0);
        WebView web = driver.current().findViewById(R.id.wv_main);
        // The page is fetched again after the save, so its text reflects the share that the save
        // reported to the server.
        try (Scanner page = new Scanner(new URL(web.getUrl()).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("已分享邀请图片：1 次"));
        }
    }
}
