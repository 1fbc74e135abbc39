/*
 * Hosts the Unity player and exposes public methods for fetching shop, goods and cart data, adding
 * to the cart, buying, and jumping to native screens. Data requests go to the shared
 * UnitySendHelper, which answers the player asynchronously rather than through return values.
 * Navigation methods start native activities directly. The intent_data extra is kept and returned
 * by getUserInfo. Hardware volume keys change music volume through a VolumeChangeObserver, whose
 * receiver is live between onResume and onPause.
 */
package com.pro.ywsh.shop3d;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.RouterUtils;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.ui.activity.MainActivity;
import com.pro.ywsh.ui.activity.goods.ShopCardActivity;

import java.util.ArrayList;
import java.util.List;

public class MainUnityActivity extends OverrideUnityActivity implements VolumeChangeObserver.VolumeChangeListener {

    private String data;
    private VolumeChangeObserver mVolumeChangeObserver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A doQuit extra on the launching intent finishes the activity right after creation.
        handleIntent(getIntent());
        // Read only here. onNewIntent does not refresh it, so getUserInfo keeps returning the
        // first launch's value even after setIntent.
        data = getIntent().getStringExtra("intent_data");

        mVolumeChangeObserver = new VolumeChangeObserver(this);
        mVolumeChangeObserver.setVolumeChangeListener(this);
        LogUtils.e("initVolume：" + mVolumeChangeObserver.getCurrentMusicVolume());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
        // Lets later getIntent calls see the newest intent.
        setIntent(intent);
    }

    // 带有 doQuit 参数时关闭 Unity 页面
    void handleIntent(Intent intent)
    {
        // Only the presence of the doQuit key matters, not its value, and finish runs only once
        // the Unity player exists.
        if (intent == null || intent.getExtras() == null) return;
        if (intent.getExtras().containsKey("doQuit"))
        {
            if (mUnityPlayer != null) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed here so the observer changes music volume. Any other key
        // finishes the activity when the player exists and still reaches the superclass handler.
        if (mVolumeChangeObserver != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:// 音量增加键按下
                    mVolumeChangeObserver.raiseMusicVolume();
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:// 音量减小键
                    mVolumeChangeObserver.lowerMusicVolume();
                    return true;
                default:
                    if (mUnityPlayer != null) {
                        finish();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void showMainActivity(String type) {
        Intent intent = new Intent(this, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new copy.
        // SINGLE_TOP delivers the intent to it when it is already on top. type travels as the
        // setColor extra.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("setColor", type);
        startActivity(intent);
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // Unloading the player returns to MainActivity with an empty setColor value.
        showMainActivity("");
    }

    public void goToApp() {
        if (mUnityPlayer != null) {
            finish();
        }
    }

    public String getUserInfo() {
        return data;
    }

    public void getShopData(String storeId) {
        // Every data call goes through the singleton helper, which keeps the context and player
        // from its first creation.
        UnitySendHelper.getInstance(this, mUnityPlayer).getShopInfo(storeId);
    }

    public void getGoodsListData(String storeId, int goods_category_id, int pageNum) {
        UnitySendHelper.getInstance(this, mUnityPlayer).getShopGoods(storeId, goods_category_id, pageNum);
    }

    public void getGoodsDetails(String goodsId) {
        UnitySendHelper.getInstance(this, mUnityPlayer).getGoodsDetails(goodsId);
    }

    public void getCardNum() {
        UnitySendHelper.getInstance(this, mUnityPlayer).getCarList();
    }

    public void addCard(String id, int num, String type) {
        UnitySendHelper.getInstance(this, mUnityPlayer).addCard(id, num, type);
    }

    public void goToCard() {
        startActivity(new Intent(this, ShopCardActivity.class));
    }

    public void goToShop(String storeId) {
        RouterUtils.startShopActivity(this, storeId);
    }

    public void buy(String goodsId, int goods_num, String type) {
        // Builds a one-store, one-item list in the same structure the cart uses, so the
        // confirm-order screen receives a direct purchase in cart form. type is stored as item_id,
        // and goods_price is left empty.
        List<ShopCardListBean.ResultBean.StoreListBean> data = new ArrayList<>();
        ShopCardListBean.ResultBean.StoreListBean bean = new ShopCardListBean.ResultBean.StoreListBean();
        List<ShopCardListBean.ResultBean.StoreListBean.CartListBean> cards = new ArrayList<>();
        ShopCardListBean.ResultBean.StoreListBean.CartListBean card = new ShopCardListBean.ResultBean.StoreListBean.CartListBean();
        card.goods_num = goods_num;
        card.goods_price = "";
        card.goods_id = goodsId;
        card.item_id = type;
        cards.add(card);
        bean.cartList = cards;
        data.add(bean);
        RouterUtils.startConfirmOrderActivity(this, data, goods_num, "0", 0);

    }

    /**
     * Registering here and unregistering in onPause keeps the receiver live only while the
     * activity is in the foreground. Both calls assume onCreate has already built the observer.
     */
    @Override
    protected void onResume() {
        /**
         * 注册广播
         */
        mVolumeChangeObserver.registerReceiver();

        super.onResume();
    }

    @Override
    protected void onPause() {
        /**
         * 反注册广播
         */
        mVolumeChangeObserver.unregisterReceiver();
        super.onPause();
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Only logs; onKeyDown is what actually changes the volume.
        LogUtils.e("onVolumeChanged()：" + volume);
    }
}
