package com.fenlezo.siye;

import android.widget.Toast;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the program (README: "Starting the program"): the stand-in server, MyApplication and the
 * launcher activity; prints what the screen shows and writes it to target/screens/. Then it carries
 * out the steps given in -Dsteps, one after another, separated by ";" (AppDriver.step says which).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver(Integer.getInteger("siye.port", 8765));
        try {
            driver.launch();
            show(driver, 0, "start");
            String steps = System.getProperty("steps", "");
            int n = 0;
            for (String step : steps.split(";")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                driver.step(step);
                show(driver, ++n, step.trim());
            }
        } finally {
            driver.stop();
        }
    }

    /** How many toasts the app had shown when the screen was last printed. */
    private int toasts;

    private void show(AppDriver driver, int n, String step) throws Exception {
        File file = new File("target/screens/" + n + ".png");
        driver.screenshot(file);
        System.out.println("== " + step + " -> " + driver.current().getClass().getSimpleName() + " (" + file + ")");
        for (String text : driver.texts()) {
            System.out.println("   " + text);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            Toast toast = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            System.out.println("   (toast) " + (text != null || toast.getView() == null ? text : AppDriver.texts(toast.getView())));
        }
        toasts = ShadowToast.shownToastCount();
    }
}
