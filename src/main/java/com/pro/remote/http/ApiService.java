/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each abstract method into one
 * request and parses the reply into the named bean type. Most endpoints hit index.php and choose
 * the server controller and action through the m, c and a query values fixed in the path; a few go
 * to /hbcaFaceGate paths or to paths relative to the base URL. POST methods marked @FormUrlEncoded
 * send their arguments as form fields, @Multipart methods send parts, and GET methods append
 * arguments as query parameters. Every method except downloadFile returns an rx Observable, so its
 * request runs only when something subscribes. downloadFile returns a Call that the caller must
 * execute or enqueue.
 */
package com.pro.remote.http;

import com.pro.ywsh.face.bean.ContractBean;
import com.pro.ywsh.face.bean.FaceBean;
import com.pro.ywsh.face.bean.FaceTokenBean;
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
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsActivityBean;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsActivityViewData;
import com.pro.ywsh.ui.activity.goods.activity.response.GoodsSpecBean;
import com.pro.ywsh.ui.activity.goods.activity.response.OrderAddressBean;
import com.pro.ywsh.ui.activity.goods.activity.bean.TeamOrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation as a proxy, so the interface holds no state. A path that
 * begins with "/" keeps only the scheme, host and port of the Retrofit base URL and drops its
 * path. Paths without that slash, such as "custom/bindCardList/para" and "wechat/ctqyByDate/para",
 * are appended to the base URL's own path. Returning rx.Observable requires an RxJava 1 call
 * adapter on the Retrofit instance.
 */
public interface ApiService {

    /**
     * 获取用户信息
     */
    @GET("/index.php?m=api&c=user&a=userInfo")
    Observable<MeBean> getUserInfo(@Query("mtime") int Mtime);

    /**
     * 用户密码登录
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=User&a=login")
    Observable<LoginBean> login(@Field("username") String phone,
                          @Field("password") String pwd
    );

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/index.php?m=Home&c=Api&a=send_validate_code")
    Observable<BaseBean> sendValidateCode(@Field("mobile") String phone,
                                    @Field("scene") int scene
    );

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Publics&a=loginQueue")
    Observable<LoginBean> loginQueue(@Field("account") String phone,
                               @Field("passwd") String passwd,
                               @Field("scene") int scene
    );

    /**
     * 获取商品分类列表
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Goods&a=goodsCategoryList")
    Observable<CategoryListBean> getCategoryList(@Field("parent_id") String parent_id);

    /**
     * 商品搜索
     */
    @GET("/index.php?m=api&c=Goods&a=searchs")
    Observable<SearchGoodsBean> searchGoods(@Query("q") String keyword,
                                      @Query("sort") String type,
                                      @Query("asc") String asc,
                                      @Query("cat_id") String cat_id,
                                      @Query("p") int page
    );

    /**
     * 更新用户昵称
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=User&a=updateUserInfo")
    Observable<BaseBean> updateUserInfo(@Field("nickname") String nickname);

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Goods&a=goodsInfo")
    Observable<GoodsDetailsBean> getGoodsInfo(@FieldMap Map<String, String> map);

    /**
     * 添加购物车
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Cart&a=addCart")
    Observable<BaseBean> addToCart(@Field("goods_id") String goods_id,
                             @Field("goods_num") int goods_num,
                             @Field("item_id") String item_id,
                             @Field("user_id") String user_id
    );

    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Cart&a=cartList")
    Observable<ShopCardListBean> getCartList(@Field("cart_form_data") String cart_form_data);
    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Cart&a=cart3")
    Observable<SubmitOrderBean> submitCart(@Field("address_id") String address_id,
                                     @Field("action") String action,
                                     @Field("act") String act,
                                     @Field("goods_id") String goods_id,
                                     @Field("item_id") String item_id,
                                     @Field("goods_num") String goods_num,
                                     @Field("cart_form_data") String cart_form_data,
                                     @Field("pay_coupon") String pay_coupon,
                                     @Field("pca_id") String pca_id);

    /**
     * 订单确认
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Cart&a=cart2")
    Observable<ConfirmOrderBean> getCartConfirm(@Field("action") String action,
                                          @Field("goods_id") String goods_id,
                                          @Field("item_id") String item_id,
                                          @Field("goods_num") String goods_num,
                                          @Field("address_id") String address_id,
                                          @Field("pay_coupon") String pay_coupon
    );

    /**
     * 获取拼团列表
     */
    @GET("/index.php?m=Api&c=Team&a=ajaxTeamFound")
    Observable<GoodsSpecBean> getAjaxTeamFound(@QueryMap HashMap<String,String> map);

    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Team&a=addOrder")
    Observable<GoodsActivityBean> addTeamOrder(@FieldMap HashMap<String,String> map);

    /**
     * Both values go in the query string. page is a primitive int, so p is always sent, while a
     * null type is left out of the URL.
     */
    @GET("/index.php?m=api&c=Order&a=getOrderList")
    Observable<OrderLIstBean> getOrderList(
            @Query("type") String type,
            @Query("p") int page
    );

    /**
     * 获取商家信息
     */
    @GET("/index.php?m=api&c=store&a=storeInfo")
    Observable<StoreBean> getStoreInfo(@Query("store_id") String store_id);

    /**
     * 获取订单详情
     */
    @GET("/index.php?m=api&c=Order&a=order_detail")
    Observable<OrderDetailsBean> getOrderDetail(@Query("id") String id,
                                          @Query("sn") String sn,
                                          @Query("order_sn") String order_sn);

    /**
     * 获取第三方登录列表
     */
    @POST("/index.php?m=Api&c=User&a=thirdList")
    Observable<ThirdOtherBean> getThirdList();

    @POST("/index.php?m=Api&c=Publics&a=logout")
    Observable<BaseBean> logout();

    /**
     * The primitive is_default is always sent. Any String argument passed as null is dropped from
     * the form rather than sent as an empty value. For example, null for address_id sends no
     * address_id field at all, which differs from sending an empty string.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=User&a=addAddress")
    Observable<BaseBean> addAddress(@Field("province") String province,
                              @Field("city") String city,
                              @Field("district") String district,
                              @Field("consignee") String consignee,
                              @Field("address") String address,
                              @Field("mobile") String phone,
                              @Field("is_default") int type,
                              @Field("address_id") String address_id,
                              @Field("user_id") String user_id
    );

    /**
     * Takes no arguments, so any query parameters on this GET come only from interceptors, such as
     * CommonParamInterceptor's params appended to the URL.
     */
    @GET("/index.php?m=Api&c=User&a=getAddressList")
    Observable<AddressListBean> getAddressList();

    /**
     * Either order number may be passed as null. Retrofit then leaves that key out of the query
     * string instead of sending it empty.
     */
    @GET("/index.php?m=api&c=Payment&a=payment")
    Observable<PayTypeBean> getPaymentType(@Query("master_order_sn") String master_order_sn,
                                     @Query("order_sn") String order_sn
    );

    /**
     * 解除第三方账号绑定
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=User&a=removeThird")
    Observable<BaseBean> removeThird(@Field("tu_id") String tu_id);

    /**
     * 添加评价
     */
    @Multipart
    @POST("/index.php?m=Api&c=User&a=add_comment")
    Observable<BaseBean> addComment(@PartMap Map<String, RequestBody> params);


    /**
     * 获取卡列表
     */
    @GET("/index.php?m=api&c=UserCards&a=cardList")
    Observable<CardListBean> getCardList(@QueryMap Map<String, String> map);

    /**
     * 确认支付
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=payment&a=balancePay")
    Observable<BaseBean> balancePay(@Field("master_order_sn") String master_order_sn,
                              @Field("order_sn") String order_sn,
                              @Field("password") String password,
                              @Field("code") String code);

    /**
     * 绑定卡
     */
    @FormUrlEncoded
    @POST("/index.php?m=api&c=UserCards&a=binding")
    Observable<BaseBean> bindUserCards(@Field("numbers") String numbers
            ,@Field("password") String password
    );

    /**
     * 获取消费记录
     */
    @GET("/index.php?m=api&c=Property&a=propertyLog")
    Observable<ConsumeBean> getPropertyLog(@Query("code") String code,
                                     @Query("action") String action,
                                     @Query("p") int page
    );


    /**
     * 统一支付
     */
    @FormUrlEncoded
    @POST("/index.php?m=api&c=Payment&a=unitedPay")
    Observable<PayBean> unitedPay(@Field("master_order_sn") String master_order_sn,
                            @Field("order_sn") String order_sn,
                            @Field("order_id") String order_id,
                            @Field("paycode") String paycode,
                            @Field("password") String password
    );

    /**
     * 获取资产信息
     */
    @GET("/index.php?m=api&c=Property&a=lists")
    Observable<MoneyBean> getProperty();

    @FormUrlEncoded
    @POST("/hbcaFaceGate/faceGate/v3/getToken.do")
    Observable<FaceTokenBean> getFaceToken(@FieldMap HashMap<String,String> map);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取银行卡列表
     */
    @FormUrlEncoded
    @POST("custom/bindCardList/para")
    Observable<CardListBean> getBindCardList(
            @Field("mac") String mac,
            @Field("type") String type,
            @Field("issuerId") String issuerId,
            @Field("loginId") String loginId,
            @Field("loginIdType") String loginIdType,
            @Field("isABalance") String isABalance,
            @Field("isPager") String isPager,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize,
            @Field("cpType") String cpType,
            @Field("isPContain") String isPContain
    );

    /**
     * 获取认证信息
     */
    @GET("/index.php?m=api&c=Autonym&a=info")
    Observable<RealInfoBean> getAutonymInfo();

    /**
     * 获取合同
     */
    @GET("/index.php?m=api&c=contract&a=contract")
    Observable<ContractBean> getContract(
            @Query("code") String code);

    /**
     * 提交认证
     */
    @Multipart
    @POST("/index.php?m=api&c=Autonym&a=submit")
    Observable<BaseBean> submitAutonym(@PartMap Map<String, RequestBody> params);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=User&a=password")
    Observable<BaseBean> resetPassword(@Field("phone") String phone,
                                 @Field("password") String password,
                                 @Field("code") String code
    );

    // 获取交易列表
    @FormUrlEncoded
    @POST("wechat/ctqyByDate/para")
    Observable<TransactionBean> getTransactionList(
            @Field("mac") String mac,
                    @Field("type") String type,
                    @Field("issuerId") String issuerId,
                    @Field("cardNo") String cardNo,
                    @Field("isVerifyPassword") String isVerifyPassword,
                    @Field("queryType") String queryType,
                    @Field("dateFrom") String dateFrom,
                    @Field("dateTo") String dateTo,
                    @Field("isPager") String isPager,
                    @Field("pageNo") int page,
                    @Field("pageSize") int count);

    /**
     * 获取我的协议
     */
    @GET("/index.php?m=api&c=contract&a=myContract")
    Observable<MyContractBean> getMyContract();

    /**
     * 实名认证
     */
    @POST("/hbcaFaceGate/dataPay/realNameAuth.do")
    Observable<RealNameBean> realNameAuth(@Body RequestBody body
            , @Header("Accept") String accept);

    /**
     * 刷脸核对
     */
    @Multipart
    @POST("/hbcaFaceGate/faceGate/v3/realVerify.do")
    Observable<FaceBean> realVerify(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file);


    /**
     * Returns collected stores one page per call. p is a primitive int and so always appears in
     * the query.
     */
    @GET("/index.php?m=api&c=User&a=collectStoreList")
    Observable<StoreCollectionBean> getStoreCollection(@Query("p") int page);

    /**
     * Posts only the order's id to the Order controller's order_confirm action. A null id leaves
     * the form with no fields.
     */
    @FormUrlEncoded
    @POST("/index.php?m=api&c=Order&a=order_confirm")
    Observable<BaseBean> confirmOrder(@Field("id") String id);

    /**
     * Same shape as confirmOrder but routed to the cancel_order action. Both return the shared
     * BaseBean type rather than a dedicated result bean.
     */
    @FormUrlEncoded
    @POST("/index.php?m=api&c=Order&a=cancel_order")
    Observable<BaseBean> cancelOrder(@Field("id") String id);

    /**
     * The Java parameter id is sent under the name order_id, next to invoice_no, and the reply is
     * parsed into LogisticesBean.
     */
    @FormUrlEncoded
    @POST("/index.php?m=api&c=Order&a=express")
    Observable<LogisticesBean> getExpress(@Field("order_id") String id,@Field("invoice_no") String invoice_no);

    /**
     * 添加售后
     */
    @POST("/index.php?m=api&c=Order&a=return_goods")
    @Multipart
    Observable<BaseBean> returnGoods(@PartMap Map<String, RequestBody> params);

    /**
     * 售后列表
     */
    @GET("/index.php?m=api&c=Order&a=return_goods_list")
    Observable<RefundListBean> getReturnGoodsList(
            @Query("is_json") int is_json,
            @Query("p") int page
    );

    /**
     * 售后详情
     */
    @GET("/index.php?m=Api&c=Order&a=return_goods_info")
    Observable<RefundDetailsBean> getRefundDetails(
            @Query("id") String id,@Query("is_json")String is_json
    );

    /**
     * 填写退货物流
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Order&a=returnLogistics")
    Observable<BaseBean> returnLogistics(
            @Field("id") String id,
            @Field("express_name") String express_name,
            @Field("express_sn") String express_sn
    );

    //签署
    @POST("/index.php?m=api&c=contract&a=signing")
    @Multipart
    Observable<BaseBean> signContract(@PartMap Map<String, RequestBody> params);

    //签章
    @POST("/index.php?m=api&c=contract&a=updateContract")
    @Multipart
    Observable<BaseBean> updateContract(@PartMap Map<String, RequestBody> params);

    //商品评价列表
    @GET("/index.php?m=Api&c=Goods&a=getGoodsComment")
    Observable<AssessListBean> getGoodsComments(@Query("p") int page,@Query("goods_id") String goods_id,@Query("type") int type);


    /**
     * sort_type is sent as sort, while type, order and p keep their own names. The four int values
     * are primitives and always present, so only a null store_id can be left out of the query.
     */
    @GET("/index.php?m=api&c=store&a=goodList")
    Observable<StoreGoodsBean> getStoreGoods(@Query("store_id") String store_id, @Query("type") int type, @Query("sort") int sort_type, @Query("order") int order, @Query("p") int page);

    /**
     * Sends mtime as a POST form field, whereas getUserInfo sends its mtime in the query string of
     * a GET.
     */
    @FormUrlEncoded
    @POST("/index.php?m=api&c=Index&a=block_index")
    Observable<FirstBean> getBlockIndex(@Field("mtime") int updateTime);

    /**
     * 个人中心收藏商品列表
     */
    @GET("/index.php?m=api&c=User&a=goodsCollectList")
    Observable<GoodsCollectionBean> getGoodsCollection(@Query("p") int page);

    /**
     * 商品收藏
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=goods&a=collectGoods")
    Observable<BaseBean> collectGoods(@Field("goods_id") String goody_id);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Publics&a=thirdLogin")
    Observable<LoginBean> thirdLogin(@Field("openid") String openid,
                               @Field("from") String from);

    /**
     * 收藏商家
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=store&a=collectStore")
    Observable<BaseBean> collectStore(@Field("store_id") String store_id);

    /**
     * 商家取消收藏
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=store&a=cancelCollect")
    Observable<BaseBean> cancelStoreCollect(@Field("store_ids[]") List<String> store_ids);

    /**
     * Retrofit repeats the goods_id[] field once per list element. For example, ["3", "7"] becomes
     * goods_id%5B%5D=3&goods_id%5B%5D=7, because the brackets in the name are form-encoded. An
     * empty list adds no field.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=goods&a=cancelCollect")
    Observable<BaseBean> cancelGoodsCollection(@Field("goods_id[]") List<String> goods_id);

    /**
     * A bare GET whose reply is parsed into UpdateBean. Nothing about the installed app is sent
     * unless an interceptor adds it.
     */
    @GET("/index.php?m=Api&c=app&a=getVersion")
    Observable<UpdateBean> getVersion();

    /**
     * 获取活动商品类型
     */
    @GET("/index.php?m=Api&c=Goods&a=activity")
    Observable<GoodsActivityIDBean> getGoodsActivity(@QueryMap HashMap<String,String> hashMap);


    /**
     * 获取商品活动对应信息
     */
    @GET("/index.php?m=Api&c=Team&a=info")
    Observable<GoodsDetailsDoBean> getTeamInfo(@QueryMap HashMap<String,String> hashMap);
    /**
     * 获取拼团详情
     */
    @GET("/index.php?m=Api&c=Team&a=found")
    Observable<GoodsActivityViewData> getTeamFound(@Query("order_sn") String order_sn, @Query("id") String id);
    /**
     * 获取商品活动相关地址信息
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Team&a=getOrderInfo")
    Observable<OrderAddressBean> getTeamOrderInfo(@FieldMap HashMap<String,String> hashMap);

    /**
     * 绑定第三方账号
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=User&a=bindAccount")
    Observable<BaseBean> bindThirdAccount(@Field("openid") String openid,
                                    @Field("from") String from,
                                    @Field("name") String name,
                                    @Field("gender") String gender
            , @Field("mobile") String mobile, @Field("code") String code, @Field("head_pic") String headPic);

    /**
     * The new password goes in the form field payword together with code. Passing null for either
     * leaves that field out.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=User&a=paypwd")
    Observable<BaseBean> setPayPassword(@Field("payword") String payword, @Field("code") String code);

    /**
     * Despite the generic method name, the request targets the User controller's del_address
     * action, with id as the only form field.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=User&a=del_address")
    Observable<BaseBean> deleteItem(@Field("id") String id);

    /**
     * ids is one plain form field, unlike the list-based delete methods, which repeat a bracketed
     * field per element. Joining several ids into this one string is therefore up to the caller.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Cart&a=delCart")
    Observable<BaseBean> deleteCart(@Field("ids") String ids);

    /**
     * The page number travels as the POST form field p, not as a query parameter as in the other
     * paged lists.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=User&a=visit_log")
    Observable<FootprintBean> getFootprint(@Field("p") int page);

    /**
     * Each list element becomes its own visit_id[] form field, in list order. An empty list sends
     * no visit_id field.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=User&a=del_visit_log")
    Observable<BaseBean> deleteFootprint(@Field("visit_id[]") List<String> list);

    /**
     * 上传头像
     */
    @Multipart
    @POST("/index.php?m=Api&c=User&a=upload_headpic")
    Observable<UpdateHeadImgBean> uploadHeadPic(@PartMap Map<String, RequestBody> params);

    /**
     * 拼团下单
     */
    @FormUrlEncoded
    @POST("/index.php?m=Api&c=Team&a=order")
    Observable<TeamOrderBean> teamOrder(@Field("order_sn") String order_sn, @Field("address_id") String address_id);
}
