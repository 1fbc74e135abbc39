package com.pro.ywsh.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pro.app.common.FileCacheManager;
import com.pro.app.common.UserPrefs;
import com.pro.shop.R;
import com.pro.ywsh.face.contractlist.ContractListAdapter;
import com.pro.ywsh.face.event.FaceVerifiedEvent;
import com.pro.ywsh.host.AppDriver;
import com.pro.ywsh.ui.activity.wallet.CardBindActivity;
import com.pro.ywsh.ui.activity.wallet.MyCardActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import standin.server.ShopServer;

/**
 * Real-name form, contract signing and the contract list, each reached from the cards
 * screen's add button (MyCardActivity) by the user's saved real-name and contract state.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceJobsTest {

    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void clicks() {
        AppDriver.clicksEnabled();
    }

    /** With the liveness event: no record yet; a bad ID number is refused, OCR's licence check refuses the photo. */
    @Test
    public void realNameFormChecksNumberAndStopsAtOcrLicence() {
        RealNameActivity a = (RealNameActivity) fromCards("13700137000", 0, 0);
        d.settle(1500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutBg).getVisibility());
        ((EditText) a.findViewById(R.id.etName)).setText("王五");
        ((EditText) a.findViewById(R.id.etIdCard)).setText("110105199003071230");
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        d.settle(0);
        ((EditText) a.findViewById(R.id.etIdCard)).setText("320106198813323478"); // month 13, right check digit
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        d.settle(0);
        ((EditText) a.findViewById(R.id.etIdCard)).setText("110105199003071239");
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        d.settle(0);

        a.findViewById(R.id.ivIdCardFront).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("IDCardFront", camera.getStringExtra("contentType"));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        d.settle(300);
        assertEquals("识别出错", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivIdCardFront).getVisibility());

        // the liveness screen's success event (behind the face SDK licence) closes the form
        EventBus.getDefault().post(new FaceVerifiedEvent());
        d.settle(0);
        assertTrue(a.isFinishing());
    }

    /** With the signing event: the contract is fetched, downloaded and shown; signed, it closes and card binding follows. */
    @Test
    public void contractIsShownSignedAndUploaded() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity web = fromCards("13900139000", 3, 0);
        assertTrue(String.valueOf(web), web instanceof WebContractActivity);
        d.settle(2000);
        assertTrue(AppDriver.texts(web).toString(), AppDriver.texts(web).toString().contains("yufuka.pdf"));
        d.settle(6500);
        View sign = web.findViewById(R.id.btn_down);
        assertEquals("签名", ((android.widget.TextView) sign).getText().toString());
        sign.performClick();
        Activity path = d.follow();
        assertTrue(path instanceof PathActivity);
        path.findViewById(R.id.save).performClick();
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        d.settle(0);
        View pad = path.findViewById(R.id.pathView);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 50, 0));
        path.findViewById(R.id.save).performClick();
        d.settle(1500);
        assertTrue(web.isFinishing());
        assertTrue(d.follow() instanceof CardBindActivity);
        JsonObject c = row("user_contracts", "2");
        assertNotNull(c);
        assertEquals(3, c.get("status").getAsInt());
    }

    /** With the upload event: the list opens a contract; a photo and a file are submitted and the list reloads. */
    @Test
    public void contractListOpensOneAndReloadsAfterASubmit() throws IOException {
        Activity list = fromCards("13800138000", 3, 1);
        assertTrue(String.valueOf(list), list instanceof MyContractListActivity);
        d.settle(1500);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(list).contains("预付卡"));
        rv.getChildAt(0).performClick();
        Activity one = d.follow();
        assertTrue(one instanceof MyContractActivity);
        d.settle(1500);
        assertTrue(AppDriver.texts(one).toString().contains("yufuka.pdf"));
        one.finish();
        assertEquals(list, d.back());

        Object shown = ((ContractListAdapter) rv.getAdapter()).data.get(0);
        list.findViewById(R.id.iv_add).performClick();
        Activity submit = d.follow();
        assertTrue(submit instanceof ContractSubmitActivity);
        d.settle(0);
        submit.findViewById(R.id.iv_add).performClick();
        assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
        d.settle(0);
        submit.findViewById(R.id.rl_camera).performClick();
        AppDriver.pickImageFor(submit);
        d.settle(0);
        // the system file chooser, a device here, hands back a PDF the user picked
        submit.findViewById(R.id.rl_contract).performClick();
        Intent chooser = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        File pdf = new File(AppDriver.app().getCacheDir(), "contract.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        }
        shadowOf(submit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        d.settle(1100);
        submit.findViewById(R.id.rl_contract).performClick();
        chooser = shadowOf(submit).getNextStartedActivityForResult().intent;
        // picked again from another app, whose document's name carries its folder: the copy in the cache is uploaded
        Uri doc = Uri.parse("content://docs.example/7");
        Robolectric.setupContentProvider(FolderNamedDocs.class, "docs.example");
        shadowOf(submit.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII")));
        shadowOf(submit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(doc));
        assertTrue(new File(AppDriver.app().getCacheDir(), "合同.pdf").isFile());
        d.settle(0);
        submit.findViewById(R.id.iv_add).performClick();
        d.settle(1500);
        assertTrue(submit.isFinishing());
        assertTrue(row("user_contracts", "1").get("hand_img").getAsString().length() > 0);
        assertEquals(list, d.back());
        assertNotSame(shown, ((ContractListAdapter) rv.getAdapter()).data.get(0));
    }

    /** A contract the reader can't show (an image) is handed to another app to view through the app's file provider, from signing and from the list. */
    @Test
    public void contractTheReaderCannotShowOpensInAnotherApp() throws ReflectiveOperationException {
        // as in a new process, the file cache is made for this run's storage
        Field cache = FileCacheManager.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        JsonObject template = ShopServer.table("contracts").get(0), mine = row("user_contracts", "1");
        ShopServer.putRow("contracts", "contract_id", asImage(template));
        ShopServer.putRow("user_contracts", "user_contract_id", asImage(mine));
        try {
            shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            tapCardsAdd("13900139000", 3, 0);
            assertOpensInAnotherApp(d.start(AppDriver.nextStarted()));
            Activity list = fromCards("13800138000", 3, 1);
            d.settle(1500);
            RecyclerView rv = list.findViewById(R.id.recyclerView);
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            rv.getChildAt(0).performClick();
            assertOpensInAnotherApp(d.start(AppDriver.nextStarted()));
        } finally {
            ShopServer.putRow("contracts", "contract_id", template);
            ShopServer.putRow("user_contracts", "user_contract_id", mine);
        }
    }

    private static JsonObject asImage(JsonObject contract) {
        JsonObject c = contract.deepCopy();
        c.addProperty("content", System.getProperty("shop.server") + "/img/yufuka.png");
        return c;
    }

    private void assertOpensInAnotherApp(Activity contract) {
        d.settle(2000);
        Intent view = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue(contract.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Another app's documents provider, which names its document with the folder it lies in. */
    public static class FolderNamedDocs extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{"Download/合同.pdf"});
            return c;
        }
        @Override public String getType(Uri uri) { return "application/pdf"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The screen that the cards screen's add button opens (see tapCardsAdd). */
    private Activity fromCards(String mobile, int realStatus, int contractStatus) {
        tapCardsAdd(mobile, realStatus, contractStatus);
        return d.follow();
    }

    /** Logs the seed user in, sets the saved real-name and contract state, and taps the cards screen's add button. */
    private void tapCardsAdd(String mobile, int realStatus, int contractStatus) {
        AppDriver.login(mobile, "abc12345");
        UserPrefs.setRealStatus(AppDriver.app(), realStatus);
        UserPrefs.setContractStatus(AppDriver.app(), contractStatus);
        MyCardActivity cards = d.start(MyCardActivity.class);
        cards.findViewById(R.id.parent_right).performClick();
    }

    private static JsonObject row(String table, String userId) {
        for (JsonObject o : ShopServer.table(table)) {
            if (userId.equals(o.get("user_id").getAsString())) return o;
        }
        return null;
    }
}
