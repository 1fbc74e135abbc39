package com.pro.ywsh.host;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (see README): the host starts the server stand-in, creates the
 * Application, starts the LAUNCHER activity, lets the splash time pass, follows each activity
 * that is started and prints and saves each screen shown. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void start() {
        AppDriver d = new AppDriver();
        Activity shown = d.launch();
        int n = 0;
        AppDriver.show(shown, (n++) + "-" + shown.getClass().getSimpleName());
        for (int i = 0; i < 10; i++) {
            d.settle(1000);
            Activity next = d.follow();
            if (next != null && next != shown) {
                shown = next;
                d.settle(1500);
                AppDriver.show(shown, (n++) + "-" + shown.getClass().getSimpleName());
            }
        }
    }
}
