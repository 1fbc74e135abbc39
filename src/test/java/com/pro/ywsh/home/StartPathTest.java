/*
 * Drives the launch path under Robolectric: the splash screen with its permission request and
 * countdown, and the guide pager on a version's first run. It also covers a deep link, the main
 * screen's four tabs, the login gate on the cart tab and the double-back exit. Whether the guide
 * shows depends on ShareUtils' per-version flag, which a test either sets with
 * markCurrentVersionFirst or leaves unset. Each test builds an AppDriver, grants whatever the
 * splash asked for and lets looper time pass with settle. It then either starts requested screens
 * with follow or reads them, unstarted, with nextStarted.
 */
package com.pro.ywsh.home;

import static com.pro.ywsh.host.AppDriver.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pro.ywsh.R;
import com.pro.ywsh.common.utils.ShareUtils;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.ui.activity.GuideActivity;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.SplashActivity;
import com.pro.ywsh.ui.activity.goods.GoodsDetailsActivity;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.fragment.ClassifyFragment;
import com.pro.ywsh.ui.fragment.HomePageFragment;
import com.pro.ywsh.ui.fragment.MyFragment;
import com.pro.ywsh.ui.fragment.ShopCardFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Splash, guide on the first run of a version, the main screen's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared server at most once per JVM.
        AppDriver.server();
    }

    @Before
    public void clicksEnabled() {
        // Turns ButterKnife's static click flag back on, since an earlier test's last click can
        // leave it off.
        AppDriver.clicksEnabled();
    }

    /** Launch, grant storage, let the 4 s pass: the screen that follows the splash. */
    private static Activity throughSplash(AppDriver d) {
        // The first screen must be the splash. After the permission is granted, 4500 ms passes its
        // 4 s wait, and follow starts whatever it asked for.
        Activity splash = d.launch();
        assertTrue(splash instanceof SplashActivity);
        AppDriver.grantAsked(splash);
        d.settle(4500);
        return d.follow();
    }

    @Test
    public void firstRunShowsGuideThenMainWithFourTabsAndLaterRunGoesStraightToMain() {
        // logged in: the preloaded cart tab sends a logged-out user to the login screen (see report)
        AppDriver.login("13800138000", "abc12345");
        AppDriver d = new AppDriver();
        Activity splash = d.launch();
        assertTrue(splash instanceof SplashActivity);
        // the skip button is hidden when the guide will follow
        assertEquals(View.GONE, splash.findViewById(R.id.tv_down_timer).getVisibility());
        // grantAsked answers the last permission request as granted, and does nothing when none
        // was made.
        AppDriver.grantAsked(splash);
        d.settle(4500);
        Activity guide = d.follow();
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);

        ViewPager pages = guide.findViewById(R.id.guide_vp);
        // Two guide pages. The go-home button is hidden on the first page and shows on the last.
        assertEquals(2, pages.getAdapter().getCount());
        TextView go = guide.findViewById(R.id.tv_go_home);
        assertEquals(View.GONE, go.getVisibility());
        pages.setCurrentItem(1);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        Activity main = d.follow();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        // Leaving the guide by its button finishes it, so it is no longer on the stack.
        assertTrue(guide.isFinishing() || guide.isDestroyed());

        ViewPager tabs = main.findViewById(R.id.vp_home_pager);
        // Four fragments in this order: home, categories, cart, mine.
        assertEquals(4, tabs.getAdapter().getCount());
        com.pro.ywsh.base.BaseFragmentAdapter<?> a = (com.pro.ywsh.base.BaseFragmentAdapter<?>) tabs.getAdapter();
        assertTrue(a.getItem(0) instanceof HomePageFragment);
        assertTrue(a.getItem(1) instanceof ClassifyFragment);
        assertTrue(a.getItem(2) instanceof ShopCardFragment);
        assertTrue(a.getItem(3) instanceof MyFragment);
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("首页", "分类", "购物车", "我的")));

        // a later run of the same version: splash with its countdown, then the main screen at once
        AppDriver later = new AppDriver();
        // The guide button set the version flag, so this launch's splash shows the skip countdown
        // instead of hiding it.
        Activity splash2 = later.launch();
        AppDriver.grantAsked(splash2);
        // At 1500 ms the skip text is visible. The next 3000 ms brings the total to 4.5 s, past
        // the countdown.
        later.settle(1500);
        TextView timer = splash2.findViewById(R.id.tv_down_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("跳过"));
        later.settle(3000);
        // The failure message names the screen on top, to show where the path stopped.
        assertTrue(String.valueOf(later.current()), later.follow() instanceof MainActivity);
    }

    @Test
    public void guideShowsAgainUntilItsButtonIsPressed() {
        AppDriver.login("13800138000", "abc12345");
        Activity guide = throughSplash(new AppDriver());
        assertTrue(guide instanceof GuideActivity);
        // left without pressing the button: still the first run of this version
        assertTrue(ShareUtils.getInstance().isCurrentVersionFirst(AppDriver.app()));
        // Leaving the guide without its button leaves the flag unset, so a second launch shows the
        // guide again.
        assertTrue(throughSplash(new AppDriver()) instanceof GuideActivity);

        // Setting the flag by hand has the same effect as the button: the next launch goes
        // straight to main.
        ShareUtils.getInstance().markCurrentVersionFirst(AppDriver.app());
        assertTrue(throughSplash(new AppDriver()) instanceof MainActivity);
    }

    @Test
    public void skipOpensMainOnceAndTheCountdownNoLonger() {
        // The guide is marked as seen, so the splash shows the skip button.
        ShareUtils.getInstance().markCurrentVersionFirst(AppDriver.app());
        AppDriver d = new AppDriver();
        Activity splash = d.launch();
        AppDriver.grantAsked(splash);
        d.settle(1000);
        // A skip at 1 s starts main and finishes the splash.
        splash.findViewById(R.id.tv_down_timer).performClick();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Letting the rest of the countdown pass starts nothing more, so main is not opened a
        // second time.
        d.settle(4500);
        assertNull(nextStarted());
    }

    @Test
    public void linkWithGoodsTypeOpensGoodsDetails() {
        AppDriver.login("13800138000", "abc12345");
        // A VIEW link with type=1 and id=6 finishes the splash at once and opens goods details,
        // with the id passed as intent_type.
        Intent link = new Intent(AppDriver.app(), SplashActivity.class)
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("ywsh://open?type=1&id=6"));
        AppDriver d = new AppDriver();
        Activity splash = d.start(link);
        assertTrue(splash.isFinishing());
        Intent next = nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("intent_type"));
    }

    @Test
    public void cartTabAsksForLoginFirst() {
        ShareUtils.getInstance().markCurrentVersionFirst(AppDriver.app());
        AppDriver d = new AppDriver();
        MainActivity main = d.start(MainActivity.class);
        d.settle(300);
        ViewPager tabs = main.findViewById(R.id.vp_home_pager);
        // the preloaded cart tab's own load has asked a logged-out user to log in
        shadowOf(AppDriver.app()).clearNextStartedActivities();

        // While logged out, tab_msg starts the login screen, and the pager stays on page 0.
        main.findViewById(R.id.tab_msg).performClick();
        Activity login = d.follow();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertEquals(0, tabs.getCurrentItem());

        // logged in, the login screen closes and the main screen resumes: the cart tab opens
        AppDriver.login("13800138000", "abc12345");
        // Finishing login and calling back() resumes the stopped main screen, as a return from
        // login would.
        login.finish();
        assertSame(main, d.back());
        main.findViewById(R.id.tab_msg).performClick();
        // Logged in, the same tap starts nothing and moves the pager to page 2, the cart.
        assertNull(nextStarted());
        assertEquals(2, tabs.getCurrentItem());
    }

    @Test
    public void backOnceWarnsAndTwiceLeaves() {
        // Built outside AppDriver, so the test owns the controller and can destroy it in finally.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        try {
            // the back key on the categories tab (a fragment of the other base) reaches the activity
            main.findViewById(R.id.tab_friend).performClick();
            new AppDriver().settle(100);
            // onKeyDown returns true for back while the categories tab is shown, so the key
            // reaches the activity.
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            // The first press shows the exit hint and keeps the screen open.
            main.onBackPressed();
            assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onBackPressed();
            // the second press within the interval schedules the exit 300 ms on (left unrun here)
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            assertTrue(next - SystemClock.uptimeMillis() <= 300);
        } finally {
            // closing the screen (before any time passes) drops the scheduled exit
            c.pause().stop().destroy();
        }
    }
}
