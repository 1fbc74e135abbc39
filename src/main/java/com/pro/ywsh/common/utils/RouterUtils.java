/*
 * The older name of ActivityLauncher, used by the HttpSend-era screens: every method hands over to
 * the ActivityLauncher method that opens the same screen with the same extras.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;

import com.pro.ywsh.model.bean.ShopCardListBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class RouterUtils {

    /**
     * Goods details by goods id; sends to login first when not logged in.
     */
    public static void startGoodsDetails(Context context, String goodsId) {
        ActivityLauncher.startGoodsDetailsByType(context, goodsId);
    }

    /**
     * WebActivity with an empty title.
     */
    public static void startWebUrlActivity(Context context, String url) {
        ActivityLauncher.startWeb(context, url);
    }

    public static void startWebUrlActivity(Context context, String title, String url) {
        ActivityLauncher.startWebWithUrl(context, title, url);
    }

    /**
     * FirstWebActivity with an empty title.
     */
    public static void startFirstWebUrlActivity(Context context, String url) {
        ActivityLauncher.startWebUrl(context, url);
    }

    public static void startShopActivity(Context context, String shopId) {
        ActivityLauncher.startShop(context, shopId);
    }

    public static void startConfirmOrderActivity(Context context, List<ShopCardListBean.ResultBean.StoreListBean> list, int num, String price, int type) {
        ActivityLauncher.startConfirmOrder(context, list, num, price, type);
    }

    /**
     * The address list for managing (type 0).
     */
    public static void startAddressActivity(Context context) {
        ActivityLauncher.startAddressList(context);
    }

    /**
     * The address list; type 1 picks an address for the order being confirmed.
     */
    public static void startAddressActivity(Context context, int type) {
        ActivityLauncher.startAddressActivity(context, type);
    }

    public static void startBindPhoneActivity(Context context, Map<String, String> data, SHARE_MEDIA platform) {
        ActivityLauncher.startBindPhone(context, data, platform);
    }

    public static void startServiceActivity(Context context) {
        ActivityLauncher.startServiceActivity(context);
    }
}
