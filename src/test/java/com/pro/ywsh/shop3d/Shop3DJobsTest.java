/*
 * Tests the bridge between the app and the Unity 3D shop. MainUnityActivity is started with a user
 * in JSON, and the tests call its methods on OverrideUnityActivity.instance as Unity would.
 * Replies go through UnityPlayer, which records each sent message as an array of target object,
 * method and payload; answer() picks the newest matching one. Before each test the seed user logs
 * in and the recorded messages are cleared, so answer() sees only the current test's messages.
 */
package com.pro.ywsh.shop3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.pro.ywsh.R;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.goods.ConfirmOrderActivity;
import com.pro.ywsh.ui.activity.goods.ShopActivity;
import com.pro.ywsh.ui.activity.goods.ShopCardActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.ShopServer;

/**
 * The 3D shop. Unity is a host program: its stand-in records UnitySendMessage, and the
 * tests call MainUnityActivity's methods as Unity does, on OverrideUnityActivity.instance.
 */
@RunWith(RobolectricTestRunner.class)
public class Shop3DJobsTest {

    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void login() {
        AppDriver.clicksEnabled();
        AppDriver.login("13800138000", "abc12345");
        UnityPlayer.clearSentMessages();
    }

    private MainUnityActivity unity() {
        // Starting the activity with a user id of 1 sets the static instance that is returned.
        d.start(new Intent(AppDriver.app(), MainUnityActivity.class).putExtra("intent_data", "{\"userId\":\"1\"}"));
        return (MainUnityActivity) OverrideUnityActivity.instance;
    }

    /** The last message sent to Unity's command object by the named method. */
    private String answer(String method) {
        List<String[]> sent = UnityPlayer.sentMessages();
        // Scans from the newest record backwards, so a method called twice yields its latest
        // answer. If nothing matches, the test fails with the count of messages recorded.
        for (int n = sent.size() - 1; n >= 0; n--) {
            if ("命令执行器".equals(sent.get(n)[0]) && method.equals(sent.get(n)[1])) return sent.get(n)[2];
        }
        throw new AssertionError("nothing sent by " + method + ": " + sent.size() + " messages");
    }

    @Test
    public void theThreeDButtonOpensTheShareAndClosingItStartsUnityWithTheUser() {
        MainActivity main = d.start(MainActivity.class);
        main.findViewById(R.id.tab_3d).performClick();
        d.settle(200);
        PopupWindow pop = AppDriver.latestPopup();
        // rl_delete closes the share popup, and closing it starts MainUnityActivity with the
        // logged-in user's id.
        pop.getContentView().findViewById(R.id.rl_delete).performClick();
        Activity next = d.follow();
        assertTrue(String.valueOf(next), next instanceof MainUnityActivity);
        assertTrue(((MainUnityActivity) next).getUserInfo(), ((MainUnityActivity) next).getUserInfo().contains("\"userId\":\"1\""));
    }

    @Test
    public void unityGetsShopGoodsDetailsAndCartFromTheServer() {
        MainUnityActivity u = unity();
        u.getShopData("1");
        u.getGoodsDetails("8");
        u.getGoodsListData("1", 0, 0);
        // A single settle lets all three server requests answer before their replies are checked.
        d.settle(1500);
        assertTrue(answer("setShopData").contains("优选自营旗舰店"));
        assertTrue(answer("setGoodsDetailsData").contains("真空保温杯 500ml"));
        assertTrue(answer("setGoodsListData").contains("\"goods_id\":\"8\""));

        u.addCard("8", 1, "15");
        d.settle(1000);
        assertEquals("成功", answer("addCard"));
        boolean inCart = false;
        // The cart must now hold a line for user 1 and goods 8.
        for (JsonObject c : ShopServer.table("cart"))
            inCart |= "1".equals(c.get("user_id").getAsString()) && "8".equals(c.get("goods_id").getAsString());
        assertTrue(inCart);
        u.addCard("8", 1, "");
        d.settle(1000);
        assertEquals("失败", answer("addCard")); // goods 8 has specs: no item, no cart line

        u.getCardNum();
        d.settle(1000);
        int selected = 0;
        // The expected count is the sum of goods_num over user 1's selected cart lines. For
        // example, selected lines of 2 and 1 give "3".
        for (JsonObject c : ShopServer.table("cart"))
            if ("1".equals(c.get("user_id").getAsString()) && c.get("selected").getAsInt() == 1) selected += c.get("goods_num").getAsInt();
        assertEquals(String.valueOf(selected), answer("setCardNum"));
    }

    @Test
    public void cartShopAndBuyOpenTheAppsScreensAndGoToAppCloses() {
        MainUnityActivity u = unity();
        u.goToCard();
        // getNextStartedActivity takes each intent as it is read, so each check sees only the
        // start made by the call just before it.
        assertEquals(ShopCardActivity.class.getName(), shadowOf(u).getNextStartedActivity().getComponent().getClassName());
        u.goToShop("2");
        Intent shop = shadowOf(u).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        u.buy("8", 2, "15");
        Intent buy = shadowOf(u).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        // The quantity passed to buy reaches the confirm screen as intent_num.
        assertEquals(2, buy.getIntExtra("intent_num", 0));
        u.goToApp();
        assertTrue(u.isFinishing());
    }

    @Test
    public void volumeKeysChangeTheMusicVolume() {
        MainUnityActivity u = unity();
        AudioManager audio = (AudioManager) AppDriver.app().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // onKeyDown returns true when it handles the key, and each press moves the music volume by
        // one step: from 5 to 6, then back to 5.
        assertTrue(u.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(u.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
