/*
 * Tests that ApiRequest sends form fields over OkHttp to a local MockWebServer and reports the
 * outcome through an HttpCallback. Each test queues one reply and sends through post (or upload
 * directly). awaitEnd then runs the Robolectric main looper until onFinish has been called, and
 * the test asserts on what the Recorder captured. A new server is bound to loopback before each
 * test and shut down after it.
 */
package com.fenlezo.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlezo.lib.base.BaseBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /**
     * Reply type handed to post and upload for parsing; the tests expect code and msg from the
     * JSON through BaseBean, and obj to hold the "obj" object as a string map, such as name → 小明.
     */
    public static class NameReply extends BaseBean {
        Map<String, String> obj;
    }

    /** Records what ApiRequest hands back; onFinish marks the end of a request. */
    static class Recorder implements HttpCallback<NameReply> {
        /**
         * These stay null, 0 or false until their callback runs, so a test reads them only after
         * awaitEnd has seen finished.
         */
        NameReply data;
        int errorCode;
        Throwable error;
        boolean finished;

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onError(int errorType, Throwable throwable) {
            errorCode = errorType;
            error = throwable;
        }

        @Override
        public void onData(NameReply data) {
            this.data = data;
        }
    }

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; server.url later builds URLs that carry it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Posts the form user_id=7 and page="2" to /resume/list_home with the given checker (null
     * means none), then blocks until the request ends.
     */
    private Recorder post(ErrorChecker checker) throws InterruptedException {
        Recorder recorder = new Recorder();
        HashMap<String, Object> form = new HashMap<>();
        form.put("user_id", 7);
        form.put("page", "2");
        new ApiRequest.Builder(RuntimeEnvironment.getApplication())
                .callback(recorder)
                .checker(checker)
                .url(server.url("/resume/list_home").toString())
                .formParams(form)
                .build(new OkHttpClient(), true)
                .post(NameReply.class);
        return awaitEnd(recorder);
    }

    private Recorder awaitEnd(Recorder recorder) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; each round runs the main looper's pending tasks
        // so that callbacks posted there can run.
        for (int i = 0; i < 500 && !recorder.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the request never finished", recorder.finished);
        return recorder;
    }

    @Test
    public void postsTheFormAndHandsTheParsedReplyToTheCallback() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"ok\",\"obj\":{\"name\":\"小明\"}}"));

        Recorder recorder = post(null);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/resume/list_home", request.getPath());
        String body = request.getBody().readUtf8();
        // HashMap gives no fixed field order, so the test checks only that both pairs appear.
        assertTrue(body, body.contains("user_id=7") && body.contains("page=2"));
        assertEquals(1, recorder.data.getCode());
        assertEquals("ok", recorder.data.getMsg());
        assertEquals("小明", recorder.data.obj.get("name"));
        assertNull(recorder.error);
    }

    @Test
    public void anHttpErrorReachesOnErrorWithItsStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        Recorder recorder = post(null);

        assertNull(recorder.data);
        // The error type carries the HTTP status, 500 here.
        assertEquals(500, recorder.errorCode);
        assertTrue(recorder.error instanceof ApiException);
    }

    @Test
    public void aFailedUploadReachesOnErrorWithItsStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Recorder recorder = new Recorder();
        new ApiRequest.Builder(RuntimeEnvironment.getApplication())
                .callback(recorder)
                .url(server.url("/photo/add_life").toString())
                .formParams(new HashMap<String, Object>())
                .build(new OkHttpClient(), true)
                .upload(NameReply.class);

        awaitEnd(recorder);

        assertNull(recorder.data);
        assertEquals(500, recorder.errorCode);
    }

    @Test
    public void aReplyThatTheCheckerHandlesSkipsOnData() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200098,\"msg\":\"请重新登录\"}"));
        // A one-element array lets the anonymous checker report the code it was given.
        final int[] seen = new int[1];

        Recorder recorder = post(new ErrorChecker() {
            @Override
            public boolean isErrorHandled(int code, String msg) {
                seen[0] = code;
                // Every code except 1 counts as handled, so with 200098 neither onData nor onError
                // should run.
                return code != 1;
            }
        });

        assertEquals(200098, seen[0]);
        assertNull(recorder.data);
        assertNull(recorder.error);
    }
}
