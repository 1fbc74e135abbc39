package com.pro.ywsh.host;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pro.ywsh.R;
import com.pro.ywsh.ui.activity.GuideActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (see README): the host starts the server stand-in, creates the
 * Application, starts the LAUNCHER activity, lets the splash time pass, follows each activity
 * that is started and prints and saves each screen shown. On the guide it does what a user does
 * (pages to the end and presses its button); then it starts the app a second time, as a later
 * run. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private int shots;

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void start() {
        System.out.println("== first run");
        run();
        System.out.println("== a later run");
        run();
    }

    private void run() {
        AppDriver d = new AppDriver();
        Activity shown = d.launch();
        AppDriver.show(shown, (shots++) + "-" + shown.getClass().getSimpleName());
        AppDriver.grantAsked(shown);
        for (int i = 0; i < 8; i++) {
            d.settle(1000);
            Activity next = d.follow();
            if (next != null && next != shown) {
                shown = next;
                d.settle(1500);
                AppDriver.show(shown, (shots++) + "-" + shown.getClass().getSimpleName());
                if (shown instanceof GuideActivity) {
                    ViewPager pages = shown.findViewById(R.id.guide_vp);
                    pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                    View go = shown.findViewById(R.id.tv_go_home);
                    go.performClick();
                }
            }
        }
    }
}
