/*
 * Gives screens one shared entry point for the app's HTTP calls to a shop service and a card
 * service. Each caller passes its arguments and an RxMySubscriber, and the method turns them into
 * an ApiService call. That call runs on a new background thread and reports its result on the
 * Android main thread. Every public method follows the same path: get an ApiService from
 * getBaseApi or getCardApi, subscribe the returned Observable, then register the Subscription with
 * SubscriptionTrackerImpl under an activity's simple class name. Some methods reshape input before
 * the call: they normalise third-party type and gender strings, build query maps, or build
 * multipart maps from text fields and image files through toRequestBody.
 */
package com.pro.ywsh.http;

import android.app.Activity;

import com.pro.remote.http.ApiService;
import com.pro.remote.http.RetrofitHelper;
import com.pro.remote.http.SubscriptionTrackerImpl;
import com.pro.ywsh.base.MyApplication;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.model.bean.AddressListBean;
import com.pro.ywsh.model.bean.AssessListBean;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.CardListBean;
import com.pro.ywsh.model.bean.CategoryListBean;
import com.pro.ywsh.model.bean.ConfirmOrderBean;
import com.pro.ywsh.model.bean.ConsumeBean;
import com.pro.ywsh.model.bean.FirstBean;
import com.pro.ywsh.model.bean.FootprintBean;
import com.pro.ywsh.model.bean.GoodsCollectionBean;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.model.bean.LoginBean;
import com.pro.ywsh.model.bean.LogisticesBean;
import com.pro.ywsh.model.bean.MeBean;
import com.pro.ywsh.model.bean.MoneyBean;
import com.pro.ywsh.model.bean.OrderDetailsBean;
import com.pro.ywsh.model.bean.OrderLIstBean;
import com.pro.ywsh.model.bean.PayBean;
import com.pro.ywsh.model.bean.PayTypeBean;
import com.pro.ywsh.model.bean.RefundDetailsBean;
import com.pro.ywsh.model.bean.RefundListBean;
import com.pro.ywsh.model.bean.SearchGoodsBean;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.model.bean.StoreBean;
import com.pro.ywsh.model.bean.StoreCollectionBean;
import com.pro.ywsh.model.bean.StoreGoodsBean;
import com.pro.ywsh.model.bean.SubmitOrderBean;
import com.pro.ywsh.model.bean.ThirdOtherBean;
import com.pro.ywsh.model.bean.TransactionBean;
import com.pro.ywsh.model.bean.UpdateBean;
import com.pro.ywsh.model.bean.UpdateHeadImgBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no per-request fields. The only state is the static shared instance, so concurrent calls
 * from different screens do not share anything in this class.
 */
public class HttpSend {
    /**
     * Private so that getIns is the only way to obtain an instance.
     */
    private HttpSend(){

    }

    /**
     * Null until the first getIns call, then reused for every later call in the process.
     */
    private static HttpSend ins;

    /**
     * Tests ins once outside the lock so calls after creation skip synchronisation. Tests it again
     * inside the lock because two threads can both see null before either enters; only the first
     * thread to get the lock creates the instance.
     */
    public static HttpSend getIns() {
        if(ins == null){
            synchronized (HttpSend.class){
                if(ins == null){
                    ins = new HttpSend();
                }
            }
        }
        return ins;
    }


    /**
     * Calls RetrofitHelper.create() afresh on each use and sets the shop service base URL, cache
     * override, cache and max-age values and an empty params map. All public methods except
     * getTransActionList and the eleven-argument cardList get their ApiService here.
     */
    private ApiService getBaseApi(){
        return RetrofitHelper.create().setBaseUrl("https://shop-api.example/")
                .setCacheOverride(true)
                .setCache(40L, 60)
                .setMaxAge(60)
                .setParams(new HashMap<>())
                .build()
                .create(ApiService.class);
    }

    /**
     * Uses the same cache, max-age and params settings as getBaseApi and changes only the base
     * URL. Retrofit resolves each ApiService method's relative path against this card service host
     * instead of the shop host.
     */
    private ApiService getCardApi(){
        return RetrofitHelper.create().setBaseUrl("https://card-api.example/service/")
                .setCacheOverride(true)
                .setCache(40L, 60)
                .setMaxAge(60)
                .setParams(new HashMap<>())
                .build()
                .create(ApiService.class);
    }


    /**
     * Sends mobile and type unchanged to sendValidateCode. The subscriber receives the BaseBean
     * reply or the error.
     */
    public void sendCode(String mobile, int type, RxMySubscriber<BaseBean> subscriber) {
        // subscribeOn(newThread) makes the request run on a fresh thread for this subscription.
        // observeOn(mainThread) delivers the subscriber's callbacks on the UI thread so they can
        // touch views. Subscribing here starts the request before the method returns.
        Subscription subscription = getBaseApi().sendValidateCode(mobile, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Stores the subscription in the tracker under the simple class name of
        // MyApplication.getTopActivity(). That activity is dereferenced with no check, so an
        // activity must be available when this is called. Nearly every method below repeats this
        // same registration step.
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Passes mobile and password to login exactly as given. No trimming, hashing or empty check
     * happens in this class.
     */
    public void loginByPwd(String mobile, String password, RxMySubscriber<LoginBean> subscriber) {
        Subscription subscription = getBaseApi().login( mobile, password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Sends the verification code and the caller's type to the loginQueue endpoint unchanged. The
     * reply is parsed as the same LoginBean that password login uses.
     */
    public void loginQuick(String mobile, String code, int type, RxMySubscriber<LoginBean> subscriber) {
        Subscription subscription = getBaseApi().loginQueue( mobile, code, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }


    /**
     * Normalises the third-party platform name, then asks the server to log in with the openId
     * from that platform.
     */
    public void thirdLogin(String openId, String third, RxMySubscriber<LoginBean> subscriber) {
        String thirdType = third;
        // Example: "wxsession" becomes "wx", while "qq" or any other value passes through
        // unchanged. A null third stays null because equals is called on the literal.
        if("wxsession".equals(third)){
            thirdType = "wx";
        }
        Subscription subscription = getBaseApi().thirdLogin(openId, thirdType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Uses the same "wxsession" to "wx" rewrite as thirdLogin, then maps the gender text to a
     * numeric code before binding the third-party account.
     */
    public void bindAccount(String openId, String third, String nickName, String sex, String headPic, String unionId, String recommendCode, RxMySubscriber<BaseBean> subscriber) {
        String thirdType = third;
        if("wxsession".equals(third)){
            thirdType = "wx";
        }
        // Logs the platform value after the rewrite, so the log shows what is actually sent.
        LogUtils.e("third: " +thirdType);
        // 男 -> 1, 女 -> 2, otherwise 0
        String sexStr = "0";
        // The two checks are independent and each compares exactly. Any other input, including
        // null, an empty string or surrounding spaces, keeps the default "0".
        if("\u7537".equals(sex)){
            sexStr = "1";
        }
        if("\u5973".equals(sex)){
            sexStr = "2";
        }
        // Sends sexStr instead of the caller's raw sex text. The other six values pass through in
        // their original order.
        Subscription subscription = getBaseApi().bindThirdAccount(openId, thirdType, nickName, sexStr, headPic, unionId, recommendCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }


    /**
     * Takes no arguments; the reply lists the third-party bindings as a ThirdOtherBean.
     */
    public void thirdList( RxMySubscriber<ThirdOtherBean> subscriber) {
        Subscription subscription = getBaseApi().getThirdList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * The type is forwarded unchanged. Unlike thirdLogin and bindAccount, no "wxsession" to "wx"
     * rewrite happens here.
     */
    public void removeThird( String type, RxMySubscriber<BaseBean> subscriber) {
        Subscription subscription = getBaseApi().removeThird(type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Only sends the logout request. No local login data is cleared in this class, so that is left
     * to the subscriber or caller.
     */
    public void logout( RxMySubscriber<BaseBean> subscriber) {
        Subscription subscription = getBaseApi().logout()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Sends the numeric storeId to getBlockIndex. The reply is a FirstBean.
     */
    public void index(int storeId, RxMySubscriber<FirstBean> subscriber) {
        Subscription subscription = getBaseApi().getBlockIndex(storeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Sends the numeric user id to getUserInfo. The reply is a MeBean.
     */
    public void userInfo( int id, RxMySubscriber<MeBean> subscriber) {
        Subscription subscription = getBaseApi().getUserInfo(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Sends a fixed first argument of 1 ahead of the caller's page number p, so callers choose
     * only the page.
     */
    public void returnGoodsList( int p, RxMySubscriber<RefundListBean> subscriber) {
        Subscription subscription = getBaseApi().getReturnGoodsList( 1, p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }


    /**
     * The store id is a String here, though index takes an int store id.
     */
    public void storeInfo(String id, RxMySubscriber<StoreBean> subscriber) {
        Subscription subscription = getBaseApi().getStoreInfo(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param sort 商品排序
    //    * @param p 分页
    //    * @param pageSize 每页显示数量
    //    * @param mTime 商品列表筛选
    public void goodList( String storeId, int sort, int p, int pageSize, int mTime, RxMySubscriber<StoreGoodsBean> subscriber) {
        // Forwards all five arguments in the same order as the method's own parameters, with no
        // defaults filled in.
        Subscription subscription = getBaseApi().getStoreGoods( storeId, sort, p, pageSize, mTime)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param startDate 开始时间
    //    * @param endDate 截止时间
    //    * @param p 分页
    public void propertyLog(String startDate, String endDate, int p, RxMySubscriber<ConsumeBean> subscriber) {
        // Forwards the date strings unparsed, so their format must already be what the server
        // expects.
        Subscription subscription = getBaseApi().getPropertyLog(startDate, endDate, p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //orderId 订单id
    //orderSn 订单sn
    public void payment(Activity activity, String orderId, String orderSn, RxMySubscriber<PayTypeBean> subscriber) {
        // Unlike its neighbours, this method uses the activity argument only as the tracker key.
        // The request itself depends only on orderId and orderSn.
        Subscription subscription = getBaseApi().getPaymentType( orderId, orderSn)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // The tag comes from the passed activity rather than the top activity, so this call works
        // even when a different screen is on top.
        SubscriptionTrackerImpl.getInstance().add(activity.getClass().getSimpleName(), subscription);
    }

    /**
     * Both copies of the new password are sent. Any check that they match is left to the server or
     * the caller.
     */
    public void changeLoginPwd( String oldPwd, String newPwd1, String newPwd2, RxMySubscriber<BaseBean> subscriber) {
        Subscription subscription = getBaseApi().resetPassword( oldPwd, newPwd1, newPwd2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

//    * @param oldPwd 旧支付密码
//    * @param newPwd1 新支付密码
    public void changePayPwd( String oldPwd, String newPwd1, RxMySubscriber<BaseBean> subscriber) {
        // Sends the old and new payment passwords to setPayPassword in that order.
        Subscription subscription = getBaseApi().setPayPassword( oldPwd, newPwd1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param orderId 订单id
    //    * @param orderSn 订单编号
    //    * @param orderAmount 支付金额
    //    * @param payPwd 支付密码
    public void balancePay(String orderId, String orderSn, String orderAmount, String payPwd, RxMySubscriber<BaseBean> subscriber) {
        // The amount is sent as the caller's string with no number formatting or rounding here.
        Subscription subscription = getBaseApi().balancePay(orderId, orderSn, orderAmount, payPwd)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param type 支付类型
    //    * @param orderId 订单id
    //    * @param orderSn 订单号
    //    * @param payCode 支付代码
    //    * @param money 金额
    public void unitedPay( String type, String orderId,String orderSn, String payCode, String money, RxMySubscriber<PayBean> subscriber) {
        // Forwards the five values in parameter order. The reply is a PayBean rather than a
        // BaseBean.
        Subscription subscription = getBaseApi().unitedPay( type, orderId, orderSn, payCode, money)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Builds a string query map instead of passing separate arguments.
     */
    public void goodsInfo(String id, int mTime, RxMySubscriber<GoodsDetailsBean> subscriber) {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        // The int is turned into a string by concatenation. Example: id "42" and mTime 3 give
        // {"id":"42","mtime":"3"}.
        map.put("mtime",mTime+"");
        Subscription subscription = getBaseApi().getGoodsInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param goods_id 商品id
    //    * @param type 查看的评论类型
    //    * @param p 分页
    public void getGoodsComment( int goods_id, String type, int p,  RxMySubscriber<AssessListBean> subscriber){
        // goods_id goes as an int, and the comment type is a String chosen by the caller.
        Subscription subscription = getBaseApi().getGoodsComments(goods_id,type, p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void getOrderList(String type, int p,  RxMySubscriber<OrderLIstBean> subscriber){
        // Sends the order list type string and page number; the reply is an OrderLIstBean.
        Subscription subscription = getBaseApi().getOrderList(type, p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void moneyList(  RxMySubscriber<MoneyBean> subscriber){
        // Takes no arguments and calls getProperty; the reply is a MoneyBean.
        Subscription subscription = getBaseApi().getProperty()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void orderDetail( String id, String order_sn, RxMySubscriber<OrderDetailsBean> subscriber){
        // Fills the middle argument of getOrderDetail with null, so only id and order_sn come from
        // the caller.
        Subscription subscription = getBaseApi().getOrderDetail(id, null, order_sn)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void getDelivery(String order_id, String shipping_code,  RxMySubscriber<LogisticesBean> subscriber){
        // Sends the order id and shipping code to getExpress; the reply is a LogisticesBean.
        Subscription subscription = getBaseApi().getExpress(order_id, shipping_code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void returnGoodsInfo(String recId,  RxMySubscriber<RefundDetailsBean> subscriber){
        // Adds a fixed second argument "1" after the caller's recId.
        Subscription subscription = getBaseApi().getRefundDetails(recId,"1")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void collectGoods(String goodsId, RxMySubscriber<BaseBean> subscriber) {
        // Sends only the goods id; the reply is a plain BaseBean.
        Subscription subscription = getBaseApi().collectGoods(goodsId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void collectStore(String id, RxMySubscriber<BaseBean> subscriber){
        // Same shape as collectGoods, but for a store id.
        Subscription subscription = getBaseApi().collectStore(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void goodsCollectList(int p,  RxMySubscriber<GoodsCollectionBean> subscriber){
        // Pages through collected goods; only the page number p is sent.
        Subscription subscription = getBaseApi().getGoodsCollection(p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void collectStoreList( int p, RxMySubscriber<StoreCollectionBean> subscriber){
        // Pages through collected stores with the page number p.
        Subscription subscription = getBaseApi().getStoreCollection(p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void visitLog(int p, RxMySubscriber<FootprintBean> subscriber){
        // Pages through the visit log with the page number p.
        Subscription subscription = getBaseApi().getFootprint(p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void cancelStoreCollect( List<String> ids, RxMySubscriber<BaseBean> subscriber){
        // Passes the id list object as given, including an empty list. How the list is encoded is
        // set by ApiService.
        Subscription subscription = getBaseApi().cancelStoreCollect(ids)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void cancelCollect(List<String> goodsId, RxMySubscriber<BaseBean> subscriber){
        // Passes the goods id list unchanged, as cancelStoreCollect does for stores.
        Subscription subscription = getBaseApi().cancelGoodsCollection(goodsId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }


    public void delVisitLog(List<String> ids, RxMySubscriber<BaseBean> subscriber){
        // Deletes the visit-log entries named in ids; the list is forwarded unchanged.
        Subscription subscription = getBaseApi().deleteFootprint(ids)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void orderConfirm(String id, RxMySubscriber<BaseBean> subscriber){
        // Confirms the order with the given id; the reply is a BaseBean.
        Subscription subscription = getBaseApi().confirmOrder(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void cancelOrder(String id, RxMySubscriber<BaseBean> subscriber){
        // Cancels the order with the given id; the reply is a BaseBean.
        Subscription subscription = getBaseApi().cancelOrder(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param goodsTitle 商品标题
    //    * @param brand 品牌
    //    * @param price1 价格
    //    * @param price2 价格
    //    * @param p 分页
    public void searchs(String goodsTitle, String brand, String price1, String price2, int p, RxMySubscriber<SearchGoodsBean> subscriber){
        // Both price bounds are strings, so callers can pass values straight from text input
        // without converting them.
        Subscription subscription = getBaseApi().searchGoods(goodsTitle, brand, price1, price2, p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param goods_id 商品id
    //    * @param goods_num 商品数量
    //    * @param spec_id 规格id
    //    * @param cartData 其他数据
    public void addCart( String goods_id, int goods_num, String spec_id, String cartData, RxMySubscriber<BaseBean> subscriber){
        // Only goods_num is numeric. The spec id and the extra cart data are forwarded as strings.
        Subscription subscription = getBaseApi().addToCart( goods_id, goods_num, spec_id, cartData)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param cartData 购物车数据
    public void shopCartList(String cartData, RxMySubscriber<ShopCardListBean> subscriber){
        // The cart content is sent as one string, cartData; the reply is a ShopCardListBean.
        Subscription subscription = getBaseApi().getCartList(cartData)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void delCart(String id, RxMySubscriber<BaseBean> subscriber){
        // Removes the cart entry with the given id.
        Subscription subscription = getBaseApi().deleteCart(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Sends a return request as a multipart form made of text fields plus any number of images.
     */
    public void returnGoods(String rec_id,String goods_num,String describe,String reason,String consignee,String mobile,String is_receive,String type,List<String> returnImgs,RxMySubscriber<BaseBean> subscriber){
        // Each key is a part name and each value is that part's body, so repeating a key replaces
        // the earlier part.
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("rec_id",toRequestBody(rec_id));
        params.put("goods_num",toRequestBody(goods_num));
        params.put("describe",toRequestBody(describe));
        params.put("reason",toRequestBody(reason));
        params.put("consignee",toRequestBody(consignee));
        // The id part is always the constant "0" and does not come from any parameter.
        params.put("id",toRequestBody("0"));
        params.put("mobile",toRequestBody(mobile));
        params.put("is_receive",toRequestBody(is_receive));
        params.put("type",toRequestBody(type));
        // Writes the main text fields to the log as one query-style line.
        LogUtils.e("rec_id="+rec_id+"&goods_num="+goods_num+"&describe="+describe+"&reason="+reason+"&consignee="+consignee+"&mobile="+mobile+"&type="+type);
        // Images are added only when Utils.isEmptyList says the list has entries, so a request
        // without pictures still sends all the text parts.
        if (!Utils.isEmptyList(returnImgs)) {
            for (int i=0;i<returnImgs.size();i++) {
                File imgFile = new File(returnImgs.get(i));
                // OkHttp reads the file only when the body is written. A missing or unreadable
                // path therefore fails during the request, not in this loop.
                RequestBody imgBody = RequestBody.create(MediaType.parse("image/png"), imgFile);
                // The key carries a filename segment so the part header gets the file's name as
                // well as "return_imgs[]". Two paths ending in the same file name give the same
                // key, and the later image replaces the earlier one.
                params.put("return_imgs[]\"; filename=\"" + imgFile.getName(),imgBody);
            }
        }
        // All text parts and image parts go out in a single request.
        Subscription subscription = getBaseApi().returnGoods(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }



    /**
     * Uploads one image as the head picture. filePath must be non-null because java.io.File
     * rejects a null path.
     */
    public void uploadHeadPic(String filePath, RxMySubscriber<UpdateHeadImgBean> subscriber) {
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        File imgFile = new File(filePath);
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/png"), imgFile);

        // Uses the same filename-in-key form as returnGoods, with the part name head_pic.
        params.put("head_pic\"; filename=\"" + imgFile.getName(), imgBody);

        Subscription subscription = getBaseApi().uploadHeadPic(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * The JSON text is forwarded as-is, so the caller builds and validates it.
     */
    public void updateUserInfo(String json, RxMySubscriber<BaseBean> subscriber) {
        Subscription subscription = getBaseApi().updateUserInfo(json)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Sends a review as a multipart form: eight text parts plus optional images.
     */
    public void addComment(String order_id, String goods_id, String content, String is_anonymous, String rec_id, String goods_rank, String deliver_rank, String service_rank, List<String> images, RxMySubscriber<BaseBean> subscriber) {
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("order_id", toRequestBody(order_id));
        params.put("goods_id", toRequestBody(goods_id));
        params.put("content", toRequestBody(content));
        params.put("is_anonymous", toRequestBody(is_anonymous));
        params.put("rec_id", toRequestBody(rec_id));
        params.put("goods_rank", toRequestBody(goods_rank));
        params.put("deliver_rank", toRequestBody(deliver_rank));
        params.put("service_rank", toRequestBody(service_rank));

        // As in returnGoods, images are added only when the list has entries, and a duplicate file
        // name keeps only the last image.
        if (!Utils.isEmptyList(images)) {
            for (int i=0;i<images.size();i++) {
                File imgFile = new File(images.get(i));
                RequestBody imgBody = RequestBody.create(MediaType.parse("image/png"), imgFile);
                // The part name differs from returnGoods (comment_img_file[]), but the
                // filename-in-key form is the same.
                params.put("comment_img_file[]\"; filename=\"" + imgFile.getName(),imgBody);
            }
        }
        Subscription subscription = getBaseApi().addComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }


    /**
     * Sends the parent id pid to fetch category entries; the reply is a CategoryListBean.
     */
    public void goodsCategoryList( String pid, RxMySubscriber<CategoryListBean> subscriber) {
        Subscription subscription = getBaseApi().getCategoryList(pid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Sends the return's id together with the shipping company name and tracking code.
     */
    public void returnLogistics(String id, String shipping_name, String shipping_code, RxMySubscriber<BaseBean> subscriber) {
        Subscription subscription = getBaseApi().returnLogistics(id, shipping_name, shipping_code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param cartData 购物车数据
    //    * @param addressId 收货地址
    //    * @param payType 支付类型
    //    * @param couponId 优惠券id
    //    * @param invoice 发票
    public void submitOrderCart2(String cartData, String addressId, String payType, String couponId, String invoice, RxMySubscriber<ConfirmOrderBean> subscriber){
        // Calls getCartConfirm with a trailing null, and the reply is a ConfirmOrderBean. Despite
        // the method name, this step returns confirmation data, not a submitted order.
        Subscription subscription = getBaseApi().getCartConfirm(cartData, addressId, payType, couponId, invoice, null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param cartData 购物车数据
    //    * @param addressId 收货地址
    //    * @param shippingType 配送方式
    //    * @param couponId 优惠券id
    //    * @param invoice 发票
    //    * @param userNote 用户留言
    //    * @param message 其他数据
    public void submitOrderCart3( String cartData, String addressId, String shippingType, String couponId, String invoice, String userNote, String message, RxMySubscriber<SubmitOrderBean> subscriber){
        // Calls submitCart with the seven caller values followed by two nulls; the reply is a
        // SubmitOrderBean.
        Subscription subscription = getBaseApi().submitCart(cartData, addressId, shippingType, couponId, invoice, userNote, message, null, null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void delAddress(String id, RxMySubscriber<BaseBean> subscriber){
        // Removes the address by calling the generic deleteItem endpoint with the address id.
        Subscription subscription = getBaseApi().deleteItem(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

//    * @param consignee 收货人
//    * @param mobile 手机
//    * @param provinceId 省id
//    * @param cityId 市id
//    * @param districtId 区/县id
//    * @param townId 乡镇id
//    * @param address 详细地址
//    * @param isDef 是否为默认地址
//    * @param email 邮箱地址
    public void addAddress(String consignee, String mobile, String provinceId, String cityId, String districtId, String townId, String address, int isDef, String email, RxMySubscriber<BaseBean> subscriber){
        // The argument order differs from this method's parameters: isDef is passed before
        // address. Reordering either list must keep this mapping.
        Subscription subscription = getBaseApi().addAddress(consignee, mobile, provinceId, cityId, districtId, townId, isDef, address, email)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //获取地址列表
    public void getAddressList(RxMySubscriber<AddressListBean> subscriber){
        // Takes no arguments; the reply is an AddressListBean.
        Subscription subscription = getBaseApi().getAddressList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void getVersion(RxMySubscriber<UpdateBean> subscriber) {
        // Takes no arguments; the reply is an UpdateBean.
        Subscription subscription = getBaseApi().getVersion()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param card_type 卡类型
    //    * @param p 分页
    //    * @param show_type 显示类型，作为mtime传递
    public void cardList( String card_type, int p, int show_type, RxMySubscriber<CardListBean> subscriber){
        // Builds a string query map. Example: card_type "1", p 2 and show_type 0 give
        // {"card_type":"1","p":"2","mtime":"0"}.
        Map<String,String> map = new HashMap<>();
        map.put("card_type",card_type);
        map.put("p",p+"");
        map.put("mtime",show_type+"");

        Subscription subscription = getBaseApi().getCardList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }
    //    * @param card_text 卡号
    //    * @param card_pwd 卡密
    public void cardBind( String card_text, String card_pwd, RxMySubscriber<BaseBean> subscriber){
        // Sends the card number and card password unchanged to bindUserCards.
        Subscription subscription = getBaseApi().bindUserCards( card_text, card_pwd)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    //    * @param sellerNo 商户号
    //    * @param provinceName 省份名称
    //    * @param mobile 手机号
    //    * @param cityName 城市
    //    * @param districtCode 城区码
    //    * @param beginTime 开始时间
    //    * @param endTime 结束时间
    //    * @param txnVal1 支付类型
    //    * @param status 交易状态
    //    * @param p 分页
    //    * @param pageSize 每页显示数量
    public void getTransActionList( String sellerNo, String provinceName, String mobile, String cityName, String districtCode, String beginTime, String endTime, String txnVal1, String status, int p, int pageSize, RxMySubscriber<TransactionBean> subscriber){
        // Uses getCardApi, so this request goes to the card service host. The paging values p and
        // pageSize are ints; every other value is a string.
        Subscription subscription = getCardApi().getTransactionList( sellerNo, provinceName, mobile, cityName, districtCode, beginTime, endTime, txnVal1, status, p, pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }


    //    * @param sellerNo 商户号
    //    * @param provinceName 省份名称
    //    * @param mobile 手机号
    //    * @param cityName 城市
    //    * @param districtCode 城区码
    //    * @param settStatus 分类
    //    * @param validEndDate 截止时间
    //    * @param p 第几页
    //    * @param pageSize 每页显示数量
    //    * @param orderColumn 查询的列
    //    * @param order 排序方式
    public void cardList(String sellerNo, String provinceName, String mobile,
                         String cityName, String districtCode, String settStatus,
                         String validEndDate, int p, int pageSize, String orderColumn,
                         String order, RxMySubscriber<CardListBean> subscriber){
        // This overload goes to the card service through getBindCardList. The other cardList,
        // which takes three arguments plus the subscriber, uses the shop service. Both parse the
        // reply as CardListBean.
        Subscription subscription = getCardApi().getBindCardList(sellerNo, provinceName, mobile, cityName, districtCode, settStatus, validEndDate, p, pageSize, orderColumn, order)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * Wraps a text value as a multipart/form-data body for the part maps in returnGoods and
     * addComment.
     */
    private RequestBody toRequestBody(String value) {
        // The string is encoded to bytes immediately, as UTF-8 because this media type has no
        // charset, so value must be non-null.
        RequestBody body = RequestBody.create(MultipartBody.FORM, value);
        return body;
    }
}
