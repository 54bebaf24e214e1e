/*
 * Checks that one text from the first user reaches the second through the server's relay, that his
 * app counts it unread, and that it is filed in the stranger folder. The app is signed in as the
 * receiver. The sender's side is played with plain calls: a token request through ApiClient, then
 * a POST to im/send carrying that token.
 */
package com.fenlezo.siye.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.im.bean.TokenResponse;
import com.fenlezo.siye.im.conversation.ConversationHelper;
import com.fenlezo.siye.net.ApiClient;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat message from one user reaches another through the stand-in server's IM relay. */
@RunWith(RobolectricTestRunner.class)
public class ImRelayTest {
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
    public void aTextFromAnotherUserShowsAsUnreadInTheMessagesTab() throws Exception {
        driver.launch();
        driver.steps("tap:同意;tap:我已阅读并同意;" + AppDriver.signUp("13800000001", "女", "小红"));
        // Her id is read before logging out, since UserPrefs then holds the next user's data.
        final int senderId = UserPrefs.getUserId();
        driver.steps(AppDriver.LOG_OUT + ";" + AppDriver.signUp("13800000002", "男", "小明") + ";tap:消息;tap:去设置");
        // The receiver's IM id, taken from his stored resume, becomes target_id in the send below.
        String receiver = UserPrefs.getResume().getImUserId();

        // The sender, on another device: her IM token from the backend, then a text through the relay.
        final String[] token = new String[1];
        // The one-element array lets the anonymous callback hand the token out. settle lets the
        // callback run before token[0] is read.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", senderId);
        ApiClient.postJson(driver.app, "rc_im/get_token", params, new HttpCallback<TokenResponse>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onData(TokenResponse data) {
                token[0] = data.getObj().getToken();
            }
        }, TokenResponse.class);
        driver.settle();
        Request send = new Request.Builder().url(ApiClient.baseUrl() + "im/send").post(new FormBody.Builder()
                .add("token", token[0]).add("target_id", receiver).add("conversation_type", "1")
                .add("object_name", "RC:TxtMsg").add("content", "{\"content\":\"你好\"}").build()).build();
        try (Response response = new OkHttpClient().newCall(send).execute()) {
            // The relay answers with code 1 when it accepts the message.
            assertTrue(response.body().string().contains("\"code\":1"));
        }
        // This wait's result is not asserted; the exact count of 1 is asserted next.
        driver.waitFor(() -> ConversationHelper.getTotalUnreadCount() > 0);

        assertEquals(1, ConversationHelper.getTotalUnreadCount());
        // A first message from someone he never wrote to waits in the stranger folder.
        assertTrue(driver.waitFor(() -> driver.texts().contains("陌生人消息")));
        // The first row is the stranger folder, and opening it shows her text.
        driver.item(0);
        assertTrue(driver.texts().toString(), driver.texts().contains("你好"));
    }
}
