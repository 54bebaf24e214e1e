/*
 * Sends requests through the app's real client and checks how the server answers a correctly
 * signed request versus one changed after signing. callback keeps whatever onData receives in
 * reply, which stays null if no data arrives; settle runs pending work so the reply has landed
 * before the asserts. The second test builds the request by hand so a param can be changed between
 * addCommonParams and sending.
 */
package com.fenlezo.siye.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.net.ApiRequest;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.utils.SignUtils;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests signed as the app signs them, against the stand-in backend's envelope and sign check. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private AppDriver driver;
    /**
     * JUnit makes a new instance for each test, so reply starts null every time.
     */
    private BaseBean reply;

    private final HttpCallback<BaseBean> callback = new HttpCallback<BaseBean>() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onData(BaseBean data) {
            reply = data;
        }
    };

    @Before
    public void start() {
        driver = new AppDriver(0);
        driver.launch();
    }

    @After
    public void stop() {
        driver.stop();
    }

    private static HashMap<String, Object> phone(String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        return params;
    }

    @Test
    public void aSignedRequestIsAnsweredInTheEnvelope() {
        ApiClient.postJson(driver.current(), "sms/send_reg_code", phone("13800000009"), callback, BaseBean.class);
        driver.settle();

        assertEquals(9, reply.getCode());
        // The server records a six-digit code for the phone, so the request was accepted.
        assertTrue(reply.getMsg(), driver.server.lastSmsCode("13800000009").matches("\\d{6}"));
    }

    @Test
    public void aRequestChangedAfterSigningIsRefusedAndTheAppShowsWhy() {
        // The phone is changed after addCommonParams, so the map no longer matches what was
        // signed.
        HashMap<String, Object> params = SignUtils.addCommonParams(phone("13800000009"));
        params.put("phone", "13800000008");
        new ApiRequest.Builder(driver.current())
                .callback(callback)
                .checker(ApiClient.createErrorHandler(driver.current()))
                .url(ApiClient.baseUrl() + "sms/send_reg_code")
                .formParams(params)
                .build(ApiClient.getClient(), true)
                .post(BaseBean.class);
        driver.settle();

        // onData is never called, and no code is recorded for the changed phone.
        assertNull(reply);
        assertNull(driver.server.lastSmsCode("13800000008"));
        assertTrue(driver.texts().toString(), driver.texts().toString().contains("签名"));
    }
}
