package com.fenlezo.siye.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenlezo.siye.AppDriver;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ChatSeeds;
import stub.server.Seeds;

/** Private chat between two users through the stand-in server's IM relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private AppDriver driver;
    private int woman, man;

    @Before
    public void start() {
        driver = new AppDriver(0);
        woman = Seeds.user(driver.server, "13800000001", 2, "小红");
        man = Seeds.user(driver.server, "13800000002", 1, "小明");
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void aTextAndAGalleryPhotoReachThePartnerAndTheTextCostsHerPrice() {
        ChatSeeds.gold(driver.server, man, 10);
        ChatSeeds.imMessage(driver.server, woman, man, "RC:TxtMsg", "{\"content\":\"在吗\"}");
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn("13800000002") + ";tap:消息;tap:去设置");
        assertTrue(driver.waitFor(() -> driver.texts().contains("在吗")));
        driver.item(0);
        driver.steps("tap:知道了;type:说点什么:你好;tap:发送;tap:+;tap:图片");
        shadowOf(driver.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(driver.app.getCacheDir(), "gallery_photo.png"))));
        assertTrue(driver.waitFor(() -> ChatSeeds.chatRecords(driver.server, man, woman).size() == 2));

        assertTrue(driver.texts().toString(), driver.texts().contains("你好"));
        assertEquals("1: 你好", ChatSeeds.chatRecords(driver.server, man, woman).get(0));
        assertTrue(ChatSeeds.chatRecords(driver.server, man, woman).get(1).matches("2: http://.*/files/.*\\.jpg"));
        assertTrue(ChatSeeds.messages(driver.server, man, woman).get(1).startsWith("RC:ImgMsg"));
        assertEquals(6, ChatSeeds.goldOf(driver.server, man));
        assertEquals(4, ChatSeeds.beansOf(driver.server, woman));
    }
}
