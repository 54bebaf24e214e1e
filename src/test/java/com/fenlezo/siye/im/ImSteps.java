package com.fenlezo.siye.im;

import static org.junit.Assert.assertTrue;

import com.fenlezo.siye.AppDriver;
import com.fenlezo.siye.utils.PrefUtils;

import io.rong.imlib.RongIMClient;

/** Steps that the chat and call tests share. */
public final class ImSteps {

    private ImSteps() {
    }

    /**
     * Signs in with the phone and opens the chat with the one whose first message waits: the app
     * finds that they have never been written to, so the chat is in the messages tab's stranger folder.
     * The steps given are taken on the main screen first.
     */
    static void openStrangerChat(AppDriver driver, String phone, String strangerAccount, String steps) {
        driver.launch();
        driver.steps(AppDriver.START + ";" + AppDriver.signIn(phone));
        openStrangerChat(driver, strangerAccount, steps);
    }

    /** From the main screen, signed in: opens the chat with the one whose first message waits. */
    public static void openStrangerChat(AppDriver driver, String strangerAccount, String steps) {
        assertTrue(driver.waitFor(() -> RongIMClient.getInstance().getTotalUnreadCount() > 0));
        // The messages tab asks which of its partners are strangers; they are folded when it is shown again.
        driver.steps(steps + ";tap:消息;tap:去设置");
        assertTrue(driver.waitFor(() -> PrefUtils.getStrangeMsgs() != null && PrefUtils.getStrangeMsgs().contains(strangerAccount)));
        driver.steps("tap:首页;tap:消息");
        driver.item(0);
        driver.item(0);
        driver.tap("知道了");
    }
}
