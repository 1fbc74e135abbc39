package com.pro.remote.http;

import android.app.Activity;
import android.text.TextUtils;

import com.pro.ywsh.base.MyApplication;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.JsonUtils;
import com.pro.ywsh.common.utils.ListUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.face.bean.ContractBean;
import com.pro.ywsh.face.bean.FaceBean;
import com.pro.ywsh.face.bean.FaceTokenBean;
import com.pro.ywsh.face.bean.MraNameBean;
import com.pro.ywsh.face.bean.MyContractBean;
import com.pro.ywsh.face.bean.RealInfoBean;
import com.pro.ywsh.face.bean.RealNameBean;
import com.pro.ywsh.model.bean.AddressListBean;
import com.pro.ywsh.model.bean.AssessListBean;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.CardListBean;
import com.pro.ywsh.model.bean.CategoryListBean;
import com.pro.ywsh.model.bean.ConfirmOrderBean;
import com.pro.ywsh.model.bean.ConsumeBean;
import com.pro.ywsh.model.bean.FirstBean;
import com.pro.ywsh.model.bean.FootprintBean;
import com.pro.ywsh.model.bean.GoodsActivityIDBean;
import com.pro.ywsh.model.bean.GoodsCollectionBean;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.model.bean.GoodsDetailsDoBean;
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
import com.pro.ywsh.ui.activity.goods.activity.response.AddressResponse;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsActivityBean;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsActivityViewData;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsSpecBean;
import com.pro.ywsh.ui.activity.goods.activity.response.OrderAddressBean;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient {
    private static ApiClient instance;

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) instance = new ApiClient();
            }
        }
        return instance;
    }

    private ApiService getApiService() {
        ApiService apiService;
        try {
            apiService = RetrofitHelper.create()
                    .setBaseUrl(getBaseUrl())
                    .setCacheOverride(true)
                    .setCache(40L, 60)
                    .setMaxAge(60)
                    .setParams(new HashMap<>())
                    .build()
                    .create(ApiService.class);
        } catch (Exception e) {
            apiService = RetrofitHelper.create()
                    .setBaseUrl("http://shop-api.example/")
                    .setCacheOverride(true)
                    .setCache(40L, 60)
                    .setMaxAge(60)
                    .setParams(new HashMap<>())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    private ApiService getFaceService() {
        ApiService apiService = RetrofitHelper.create()
                .setBaseUrl("https://203.0.113.10:9091/")
                .setAddCommonHeaders(false)
                .setCacheOverride(true)
                .setCache(40L, 60)
                .setMaxAge(60)
                .setParams(new HashMap<>())
                .build()
                .create(ApiService.class);
        return apiService;
    }

    private ApiService getCulService() {
        ApiService apiService = RetrofitHelper.create()
                .setBaseUrl("https://card-service.example/api/")
                .setCacheOverride(true)
                .setCache(40L, 60)
                .setMaxAge(60)
                .setParams(new HashMap<>())
                .build()
                .create(ApiService.class);
        return apiService;
    }

    private RequestBody createTextBody(String flag) {
        return RequestBody.create(MultipartBody.FORM, flag);
    }

    private RequestBody createPngBody(File file) {
        RequestBody requesFile = RequestBody.create(MediaType.parse("image/png"), file);
        return requesFile;
    }

    private RequestBody createPdfBody(File file) {
        RequestBody requesFile = RequestBody.create(MediaType.parse("application/pdf"), file);
        return requesFile;
    }

    private String getBaseUrl() {
        String rootUrl = UserPrefs.getRootUrl(MyApplication.appContext);
        if (TextUtils.isEmpty(rootUrl)) {
            rootUrl = "http://shop-api.example/";
        }
        return rootUrl;
    }

    public void fetchFirst(int blockId, ResultSubscriber<FirstBean> subscriber) {
        Subscription subscription = getApiService().getBlockIndex(blockId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchGoodsDetails(String url, int populate, ResultSubscriber<GoodsDetailsBean> subscriber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", url);
        map.put("mtime", populate + "");
        Subscription subscription = getApiService().getGoodsInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchTeamGoodsDetails(String url, String id, int populate, ResultSubscriber<GoodsDetailsDoBean> subscriber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", url);
        map.put("team_id", id);
        map.put("mtime", populate + "");
        Subscription subscription = getApiService().getTeamInfo(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchStoreGoods(String id, int pageNo, int fsort, int i, int num, ResultSubscriber<StoreGoodsBean> subscriber) {

        Subscription subscription = getApiService().getStoreGoods(id, pageNo, fsort, i, num)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchSearchGoods(String name, String id, String brandId, String price, int p, ResultSubscriber<SearchGoodsBean> subscriber) {

        Subscription subscription = getApiService().searchGoods(name, id, brandId, price, p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchByIdAndType(String id, int type, ResultSubscriber<BaseBean> subscriber) {

        Subscription subscription = getApiService().sendValidateCode(id, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void submitAddressForm(String addressName, String postCode, String remark, String mobile, String code, String sheng, String shi, int xian, String address, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().addAddress(addressName, postCode, remark, mobile, code, sheng, xian, shi, address)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchCardList(String id, int p, int mtime, ResultSubscriber<CardListBean> subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("card_type", id);
        params.put("p", p + "");
        params.put("mtime", mtime + "");
        Subscription subscription = getApiService().getCardList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void submitWithParams(String code, int populate, String mobile, String type, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().addToCart(code, populate, mobile, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void submitInfo(String first, String second, String third, String fourth, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().balancePay(first, second, third, fourth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchByThreeParams(String one, String two, String three, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().resetPassword(one, two, three)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void updateStatus(String type, String code, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().setPayPassword(type, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void updateInfo(String bankUserName, String number, String bankName, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().returnLogistics(bankUserName, number, bankName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void loginWithCode(String mobile, String code, int i, ResultSubscriber<LoginBean> subscriber) {

        Subscription subscription = getApiService().loginQueue(mobile, code, i)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchStoreCollection(int i, ResultSubscriber<StoreCollectionBean> subscriber) {
        Subscription subscription = getApiService().getStoreCollection(i)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchFootprints(int i, ResultSubscriber<FootprintBean> subscriber) {

        Subscription subscription = getApiService().getFootprint(i)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void createPayment(String url, String code, String price, String deviceId, String payType, ResultSubscriber<PayBean> subscriber) {

        Subscription subscription = getApiService().unitedPay(url, code, price, deviceId, payType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void confirmOrder(String deliveryCode, String paymentCode, String shopCode, String bankCode, String platform, String userAddressCode, ResultSubscriber<ConfirmOrderBean> subscriber) {

        Subscription subscription = getApiService().getCartConfirm(deliveryCode, paymentCode, shopCode, bankCode, platform, userAddressCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchCulCards(String shopId, String backEndVersion, String sign, String time, String userName, String cardCode, String userCode, int pageNo, int pageSize, String startTime, String endTime, ResultSubscriber<CardListBean> subscriber) {

        Subscription subscription = getCulService().getBindCardList(shopId, backEndVersion, sign, time, userName, cardCode, userCode, pageNo, pageSize, startTime, endTime)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void thirdPartyLogin(String openId, String accessToken, String userName, String sex, String headUrl, String unionId, String refreshToken, ResultSubscriber<BaseBean> subscriber) {
        accessToken = "wxsession".equals(accessToken) ? "wx" : accessToken;
        LogUtils.error("third: " + accessToken);
        String niceSex = "0";
        if ("男".equals(sex)) {
            niceSex = "1";
        } else if ("女".equals(sex)) {
            niceSex = "2";
        }
        Subscription subscription = getApiService().bindThirdAccount(openId, accessToken, userName, niceSex, headUrl, unionId, refreshToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchTransactions(String shopId, String backEndVersion, String sign, String time, String userName, String userCode, String cardCode, String type, String ordKind, int pageNo, int pageSize, ResultSubscriber<TransactionBean> subscriber) {

        Subscription subscription = getCulService().getTransactionList(shopId, backEndVersion, sign, time, userName, userCode, cardCode, type, ordKind, pageNo, pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void submitOrder(String addressId, String payId, String invoiceTitle, String text, String code, String couponCode, String type, String isTier, String shippingCode, ResultSubscriber<SubmitOrderBean> subscriber) {

        Subscription subscription = getApiService().submitCart(addressId, payId, invoiceTitle, text, code, couponCode, type, isTier, shippingCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void applyRefund(String orderId, String goodsId, String content, String name, String orderSn, String consignee, String phone, String postCode, List<String> images, ResultSubscriber<BaseBean> subscriber) {

        Map<String, RequestBody> params = new HashMap<>();
        params.put("rec_id", createTextBody(orderId));
        params.put("goods_num", createTextBody(goodsId));
        params.put("describe", createTextBody(content));
        params.put("reason", createTextBody(name));
        params.put("consignee", createTextBody(orderSn));
        params.put("id", createTextBody("0"));
        params.put("mobile", createTextBody(consignee));
        params.put("is_receive", createTextBody(phone));
        params.put("type", createTextBody(postCode));
        LogUtils.error("rec_id=" + orderId
                + "&goods_num=" + goodsId
                + "&describe=" + content
                + "&reason=" + name
                + "&consignee=" + orderSn
                + "&mobile=" + consignee
                + "&type=" + postCode);
        if (!ListUtils.isEmpty(images)) {
            for (int i = 0; i < images.size(); i++) {
                File file = new File(images.get(i));
                RequestBody requesFile = RequestBody.create(MediaType.parse("image/png"), file);
                params.put("return_imgs[]" + "\"; filename=\"" + file.getName(), requesFile);
            }
        }
        Subscription subscription = getApiService().returnGoods(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void removeFromList(List<String> ids, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().deleteFootprint(ids)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void login(String accessToken, String refreshToken, ResultSubscriber<LoginBean> subscriber) {
        // This request is not registered with the subscription tracker
        getApiService().login(accessToken, refreshToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void loginWithPlatform(String platform, String accessToken, ResultSubscriber<LoginBean> subscriber) {
        accessToken = "wxsession".equals(accessToken) ? "wx" : accessToken;
        Subscription subscription = getApiService().thirdLogin(platform, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchConsumeRecords(String page, String pageSize, int fsort, ResultSubscriber<ConsumeBean> subscriber) {

        Subscription subscription = getApiService().getPropertyLog(page, pageSize, fsort)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchUserInfo(int pageNo, ResultSubscriber<MeBean> subscriber) {
        Subscription subscription = getApiService().getUserInfo(pageNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchThirdOther(ResultSubscriber<ThirdOtherBean> subscriber) {

        Subscription subscription = getApiService().getThirdList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchOrderDetails(String url, String id, String flag, ResultSubscriber<OrderDetailsBean> subscriber) {

        Subscription subscription = getApiService().getOrderDetail(url, id, flag)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void updateHeadImage(String url, ResultSubscriber<UpdateHeadImgBean> subscriber) {

        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(url);
        RequestBody requesFile = RequestBody.create(MediaType.parse("image/png"), file);
        params.put("head_pic" + "\"; filename=\"" + file.getName(), requesFile);
        Subscription subscription = getApiService().uploadHeadPic(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void bindPhone(String id, ResultSubscriber<BaseBean> subscriber) {

        Subscription subscription = getApiService().deleteCart(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void submitEvaluation(String code, String orderCode, String orderSn, String status, String deliveryState, String goodsRepertory, String serviceAttitude, String message, List<String> list, ResultSubscriber<BaseBean> subscriber) {

        Map<String, RequestBody> params = new HashMap<>();
        params.put("order_id", createTextBody(code));
        params.put("goods_id", createTextBody(orderCode));
        params.put("content", createTextBody(orderSn));
        params.put("is_anonymous", createTextBody(status));
        params.put("rec_id", createTextBody(deliveryState));
        params.put("goods_rank", createTextBody(goodsRepertory));
        params.put("deliver_rank", createTextBody(serviceAttitude));
        params.put("service_rank", createTextBody(message));
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get(i));
                RequestBody requesFile = RequestBody.create(MediaType.parse("image/png"), file);
                params.put("comment_img_file[]" + "\"; filename=\"" + file.getName(), requesFile);
            }
        }
        Subscription subscription = getApiService().addComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void removeAddress(String code, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().cancelOrder(code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void removeItem(String id, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().cancelStoreCollect(Collections.singletonList(id))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void updateCollection(String url, String code, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().bindUserCards(url, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchShopCards(String code, ResultSubscriber<ShopCardListBean> subscriber) {
        Subscription subscription = getApiService().getCartList(code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchLogistics(String url, String code, ResultSubscriber<LogisticesBean> subscriber) {

        Subscription subscription = getApiService().getExpress(url, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void removeBankCard(String code, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().updateUserInfo(code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchMyContracts(Activity activity, ResultSubscriber<MyContractBean> subscriber) {
        Subscription subscription = getApiService().getMyContract()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(activity.getClass().getSimpleName(), subscription);
    }

    public void fetchContract(Activity activity, String contractId, ResultSubscriber<ContractBean> subscriber) {
        Subscription subscription = getApiService().getContract(contractId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(activity.getClass().getSimpleName(), subscription);
    }

    public void uploadContract(Activity activity, String contractId, String handImg, String contentPdf, ResultSubscriber<BaseBean> subscriber) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("contract_id", createTextBody(contractId));
        File handFile = new File(handImg);
        params.put("hand_img" + "\"; filename=\"" + handFile.getName(), createPngBody(handFile));
        File contentFile = new File(contentPdf);
        params.put("content" + "\"; filename=\"" + StringUtils.encode(contentFile.getName()), createPdfBody(contentFile));
        Subscription subscription = getApiService().updateContract(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(activity.getClass().getSimpleName(), subscription);
    }

    public void uploadSignature(Activity activity, String code, String sign, ResultSubscriber<BaseBean> subscriber) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("code", createTextBody(code));
        File file = new File(sign);
        RequestBody requesFile = RequestBody.create(MediaType.parse("image/png"), file);
        params.put("sign" + "\"; filename=\"" + file.getName(), requesFile);
        Subscription subscription = getApiService().signContract(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(activity.getClass().getSimpleName(), subscription);
    }

    public void uploadRealNameImages(Activity activity, String name, String idCard, String handHeldImg, String faceImg, String selfImg, ResultSubscriber<BaseBean> subscriber) {
        Map<String, RequestBody> params = new HashMap<>();
        if (!TextUtils.isEmpty(name)) {
            params.put("name", createTextBody(name));
        }
        if (!TextUtils.isEmpty(idCard)) {
            params.put("id_card", createTextBody(idCard));
        }
        if (!TextUtils.isEmpty(handHeldImg)) {
            File handHeldFile = new File(handHeldImg);
            RequestBody handHeldBody = RequestBody.create(MediaType.parse("image/png"), handHeldFile);
            params.put("face_img" + "\"; filename=\"" + handHeldFile.getName(), handHeldBody);
        }
        if (!TextUtils.isEmpty(faceImg)) {
            File faceFile = new File(faceImg);
            RequestBody faceBody = RequestBody.create(MediaType.parse("image/png"), faceFile);
            params.put("national_img" + "\"; filename=\"" + faceFile.getName(), faceBody);
        }
        if (!TextUtils.isEmpty(selfImg)) {
            File selfFile = new File(selfImg);
            RequestBody selfBody = RequestBody.create(MediaType.parse("image/png"), selfFile);
            params.put("live_img" + "\"; filename=\"" + selfFile.getName(), selfBody);
        }
        Subscription subscription = getApiService().submitAutonym(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(activity.getClass().getSimpleName(), subscription);
    }

    public void fetchRealInfo(Activity activity, ResultSubscriber<RealInfoBean> subscriber) {
        Subscription subscription = getApiService().getAutonymInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(activity.getClass().getSimpleName(), subscription);
    }

    public void logout(ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().logout()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void submitGoodsCart(String code, String shopGoodsId, String goodsId, String orderId, ResultSubscriber<GoodsActivityBean> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", code);
        params.put("goods_num", shopGoodsId);
        params.put("item_id", goodsId);
        params.put("found_id", orderId);

        Subscription subscription = getApiService().addTeamOrder(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void submitOrderInfo(String orderId, String goodsId, String code, String addressId, String orderInfo, ResultSubscriber<OrderAddressBean> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("goods_num", goodsId);
        params.put("address_id", code);
        params.put("user_note", addressId);
        params.put("act", orderInfo);

        Subscription subscription = getApiService().getTeamOrderInfo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    /**
     * 获取商品活动id
     */
    public void fetchGoodsActivityId(String goodsId, String teamId, ResultSubscriber<GoodsActivityIDBean> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("item_id", teamId);

        Subscription subscription = getApiService().getGoodsActivity(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchGoodsInfo(String goodsId, ResultSubscriber<GoodsSpecBean> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);

        Subscription subscription = getApiService().getAjaxTeamFound(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void removeGoodsCollection(List<String> ids, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().cancelGoodsCollection(ids)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchAddressList(ResultSubscriber<AddressListBean> subscriber) {
        Subscription subscription = getApiService().getAddressList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchGoodsCollection(int wishPage, ResultSubscriber<GoodsCollectionBean> subscriber) {

        Subscription subscription = getApiService().getGoodsCollection(wishPage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchGoodsTeamInfo(String id, String teamId, ResultSubscriber<GoodsActivityViewData> subscriber) {

        Subscription subscription = getApiService().getTeamFound(id, teamId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchStore(String id, ResultSubscriber<StoreBean> subscriber) {

        Subscription subscription = getApiService().getStoreInfo(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void confirmReceipt(String code, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().collectStore(code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchAssessList(int type, String message, int p, ResultSubscriber<AssessListBean> subscriber) {
        Subscription subscription = getApiService().getGoodsComments(type, message, p)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchCategories(String id, ResultSubscriber<CategoryListBean> subscriber) {
        Subscription subscription = getApiService().getCategoryList(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchOrderList(String orderCode, int i, ResultSubscriber<OrderLIstBean> subscriber) {
        Subscription subscription = getApiService().getOrderList(orderCode, i)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchBalance(ResultSubscriber<MoneyBean> subscriber) {
        Subscription subscription = getApiService().getProperty()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchRefundList(int status, ResultSubscriber<RefundListBean> subscriber) {
        Subscription subscription = getApiService().getReturnGoodsList(1, status)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchRefundDetails(String code, ResultSubscriber<RefundDetailsBean> subscriber) {
        Subscription subscription = getApiService().getRefundDetails(code, "1")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchPayTypes(Activity activity, String orderId, String code, ResultSubscriber<PayTypeBean> subscriber) {
        Subscription subscription = getApiService().getPaymentType(orderId, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(activity.getClass().getSimpleName(), subscription);
    }

    public void closeOrder(String code, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().confirmOrder(code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void deleteOrder(String code, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().deleteItem(code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void collectGoods(String id, ResultSubscriber<BaseBean> subscriber) {
        Subscription subscription = getApiService().collectGoods(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void fetchGoodsTeam(String id, String orderId, ResultSubscriber<AddressResponse> subscriber) {
        Subscription subscription = getApiService().teamOrder(id, orderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void requestFaceToken(String currentTimeSeconds, String md, String idCardName, String idCardNumber, ResultSubscriber<FaceTokenBean> subscriber) {

        HashMap<String, String> entityMap = new HashMap<>();
        entityMap.put("userName", "YOUR_FACE_API_USERNAME");
        entityMap.put("password", "YOUR_FACE_API_PASSWORD");
        entityMap.put("sign_version", "hmac_sha1");
        entityMap.put("liveness_type", md);
        entityMap.put("sign", currentTimeSeconds);
        entityMap.put("idcard_name", idCardName);
        entityMap.put("idcard_number", idCardNumber);
        Subscription subscription = getFaceService().getFaceToken(entityMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add("faceVerify", subscription);
    }

    public void verifyFace(String currentTimeSeconds, String token, String data, ResultSubscriber<FaceBean> subscriber) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("userName", createTextBody("YOUR_FACE_API_USERNAME"));
        params.put("password", createTextBody("YOUR_FACE_API_PASSWORD"));
        params.put("sign", createTextBody(currentTimeSeconds));
        params.put("biz_token", createTextBody(token));
        params.put("sign_version", createTextBody("hmac_sha1"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("meglive_data",
                "meglive_data",
                RequestBody.create(MultipartBody.FORM, data.getBytes()));

        Subscription subscription = getFaceService().realVerify(params, part)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add("faceVerify", subscription);
    }

    public void verifyRealName(String name, String idCard, ResultSubscriber<RealNameBean> subscriber) {

        MraNameBean bean = new MraNameBean();
        bean.userName = "YOUR_FACE_API_USERNAME";
        bean.password = "YOUR_FACE_API_PASSWORD";
        bean.name = name;
        bean.idcard = idCard;
        String body = JsonUtils.toJson(bean);
        RequestBody bodies = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);

        Subscription subscription = getFaceService().realNameAuth(bodies, "application/json")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add("realName", subscription);
    }

    public void batchOperate(List<String> deletedList, ResultSubscriber<BaseBean> subscriber) {

        Subscription subscription = getApiService().cancelStoreCollect(deletedList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }

    public void checkUpdate(ResultSubscriber<UpdateBean> subscriber) {
        Subscription subscription = getApiService().getVersion()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        SubscriptionTrackerImpl.getInstance().add(MyApplication.getTopActivity().getClass().getSimpleName(), subscription);
    }
}
