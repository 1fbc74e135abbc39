/*
 * Builds explicit Intents for the app's screens and starts them from the given Context, so callers
 * never deal with extra keys directly. Each method fills a fixed set of string-keyed extras that
 * the target activity reads back. Several short methods only supply defaults and forward to a
 * fuller one, for example startWeb to startWebWithUrl and startConfirmOrder to
 * startConfirmOrderFull. Only the two goods-detail entry points check login state first. The same
 * key carries different types across targets: intent_type holds an int, a String or a SHARE_MEDIA.
 * Each receiver must therefore read it with the matching getter.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;
import android.content.Intent;

import com.pro.app.common.UserPrefs;
import com.pro.shop.R;
import com.pro.ywsh.face.MyContractActivity;
import com.pro.ywsh.face.WebContractActivity;
import com.pro.ywsh.face.bean.ContractListBean;
import com.pro.ywsh.model.bean.GoodsBean;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.ui.activity.FirstWebActivity;
import com.pro.ywsh.ui.activity.WebActivity;
import com.pro.ywsh.ui.activity.goods.ConfirmOrderActivity;
import com.pro.ywsh.ui.activity.goods.GoodsDetailsActivity;
import com.pro.ywsh.ui.activity.goods.ShopActivity;
import com.pro.ywsh.ui.activity.goods.activity.ConfirmActivityOrderActivity;
import com.pro.ywsh.ui.activity.goods.activity.GoodsActionDetailsActivity;
import com.pro.ywsh.ui.activity.login.BindPhoneActivity;
import com.pro.ywsh.ui.activity.login.LoginActivity;
import com.pro.ywsh.ui.activity.mine.AddressActivity;
import com.pro.ywsh.ui.activity.mine.ServiceActivity;
import com.pro.ywsh.ui.activity.order.MyOrderActivity;
import com.pro.ywsh.ui.activity.wallet.SpotActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No method adds FLAG_ACTIVITY_NEW_TASK, so the Context passed in is expected to be one that can
 * start activities directly, such as an Activity.
 */
public class ActivityLauncher {

  public static void startLoginActivity(Context context) {
    context.startActivity(new Intent(context, LoginActivity.class));
  }

  /**
   * type travels as an int under intent_type; startAddressList passes 0 through here.
   */
  public static void startAddressActivity(Context context,int type) {
    Intent intent = new Intent(context, AddressActivity.class);
    intent.putExtra("intent_type", type);
    context.startActivity(intent);
  }

  /**
   * bean may be null, as startContractList passes it; the extra is then present but holds null.
   */
  public static void startContractActivity(Context context, ContractListBean bean) {
    Intent intent = new Intent(context, MyContractActivity.class);
    intent.putExtra("intent_data", bean);
    context.startActivity(intent);
  }

  /**
   * When UserPrefs reports no login, the user lands on LoginActivity with a not-logged-in toast
   * and the details screen is not opened at all; the caller gets no signal of which path was
   * taken.
   */
  public static void startGoodsDetails(Context context, GoodsBean data) {
    if (!UserPrefs.isLogin(context)) {
      startLoginActivity(context);
      ToastUtils.showToast(context, R.string.not_login);
      return;
    }

    Intent intent = new Intent(context, GoodsDetailsActivity.class);
    intent.putExtra("intent_data", data);
    context.startActivity(intent);
  }

  /**
   * Opens WebActivity by URL with an empty title; startWebUrl looks alike but goes to
   * FirstWebActivity instead.
   */
  public static void startWeb(Context context,String url){
    startWebWithUrl(context,"",url);
  }

  /**
   * Unlike startWebWithUrl, the page body is passed as markup under web_data and no web_url extra
   * is set.
   */
  public static void startWebWithData(Context context, String data, String html) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra("web_title", data);
    intent.putExtra("web_data", html);
    context.startActivity(intent);
  }

  /**
   * title goes under web_title_right, data is the main title, and html is sent as the URL under
   * web_url.
   */
  public static void startWebContract(Context context, String data, String html,String title) {
    Intent intent = new Intent(context, WebContractActivity.class);
    intent.putExtra("web_title", data);
    intent.putExtra("web_title_right", title);
    intent.putExtra("web_url", html);
    context.startActivity(intent);
  }

  public static void startConfirmOrder(Context context, List<ShopCardListBean.ResultBean.StoreListBean> listBeen,int num,String price,int type) {
    startConfirmOrderFull(context, listBeen,num,price,type,true,"");
  }


  /**
   * listBeen is cast to Serializable for putExtra, so the list instance must be serializable
   * (ArrayList is) or the cast throws ClassCastException; a null list passes the cast. flag is
   * sent as intent_activity and apcid as pca_id.
   */
  public static void startConfirmOrderFull(Context context, List<ShopCardListBean.ResultBean.StoreListBean> listBeen,int num,String price,int type,boolean flag, String apcid) {
    Intent intent = new Intent(context, ConfirmOrderActivity.class);
    intent.putExtra("intent_data", (Serializable) listBeen);
    intent.putExtra("intent_num",num);
    intent.putExtra("price",price);
    intent.putExtra("pca_id",apcid);
    intent.putExtra("intent_type", type);
    intent.putExtra("intent_activity", flag);
    context.startActivity(intent);
  }

  /**
   * The apcid argument lands in the order_sn extra of startOrderConfirmation and id is sent empty;
   * with flag false the target is ConfirmActivityOrderActivity.
   */
  public static void startConfirmActivityOrder(Context context, List<ShopCardListBean.ResultBean.StoreListBean> listBeen,int num,String price,boolean flag, String apcid) {
     startOrderConfirmation(context, listBeen,num,price,flag,apcid,"");
  }

  /**
   * flag picks the screen: true opens ConfirmOrderActivity, false opens
   * ConfirmActivityOrderActivity and is the only case that adds id. Unlike startConfirmOrderFull,
   * no intent_type or pca_id extra is sent.
   */
  public static void startOrderConfirmation(Context context, List<ShopCardListBean.ResultBean.StoreListBean> listBeen,int num,String price,boolean flag, String orderSn,String id) {
    Intent intent;
    if(flag){
      intent = new Intent(context, ConfirmOrderActivity.class);
    }else {
      intent = new Intent(context, ConfirmActivityOrderActivity.class);
      intent.putExtra("id", id);
    }
    intent.putExtra("intent_data", (Serializable) listBeen);
    intent.putExtra("intent_num", num);
    intent.putExtra("price", price);
    intent.putExtra("order_sn", orderSn);
    intent.putExtra("intent_activity", flag);
    context.startActivity(intent);
  }

  /**
   * data is cast to Serializable, so the map instance must be serializable; the SHARE_MEDIA value
   * goes under intent_type.
   */
  public static void startBindPhone(Context context, Map<String, String> data, SHARE_MEDIA type) {
    Intent intent = new Intent(context, BindPhoneActivity.class);
    intent.putExtra("intent_data", (Serializable) data);
    intent.putExtra("intent_type", type);
    context.startActivity(intent);
  }

  public static void startServiceActivity(Context context) {
    context.startActivity(new Intent(context, ServiceActivity.class));
  }

  public static void startMyOrder(Context context, int postion) {
    Intent intent = new Intent(context,MyOrderActivity.class);
    intent.putExtra("intent_data",postion);
    context.startActivity(intent);
  }

  public static void startWebUrl(Context context, String h) {
    startFirstWeb(context,"",h);
  }

  public static void startWebWithUrl(Context context, String data, String html) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra("web_title", data);
    intent.putExtra("web_url", html);
    context.startActivity(intent);
  }

  public static void startSpot(Context context, String data, String code, String share) {
    Intent intent = new Intent(context, SpotActivity.class);
    intent.putExtra("intent_data", data);
    intent.putExtra("code", code);
    intent.putExtra("title", share);
    context.startActivity(intent);
  }

  public static void startAddressList(Context context) {
    startAddressActivity(context,0);
  }

  /**
   * Same login gate as startGoodsDetails, but the goods are identified by a String under
   * intent_type instead of a GoodsBean under intent_data.
   */
  public static void startGoodsDetailsByType(Context context, String goodsType) {
    if (!UserPrefs.isLogin(context)) {
      startLoginActivity(context);
      ToastUtils.showToast(context, R.string.not_login);
      return;
    }

    Intent intent = new Intent(context, GoodsDetailsActivity.class);
    intent.putExtra("intent_type", goodsType);
    context.startActivity(intent);
  }

  public static void startContractWebUrl(Context context, String data, String html) {
    startWebContract(context, data, html,"");
  }

  public static void startContractList(Context context) {
    startContractActivity(context,null);
  }

  public static void startShop(Context context,String shopId) {
    Intent intent = new Intent(context, ShopActivity.class);
    intent.putExtra("intent_type", shopId);
    context.startActivity(intent);
  }

  public static void startFirstWeb(Context context, String data, String html) {
    Intent intent = new Intent(context, FirstWebActivity.class);
    intent.putExtra("web_title", data);
    intent.putExtra("web_url", html);
    context.startActivity(intent);
  }

  /**
   * Opens the activity goods details screen keyed by order_sn and id, with no login check.
   */
  public static void startGoodsAction(Context context, String orderSn,String id) {
    Intent intent = new Intent(context,GoodsActionDetailsActivity.class);
    intent.putExtra("order_sn",orderSn);
    intent.putExtra("id",id);
    context.startActivity(intent);
  }
}
