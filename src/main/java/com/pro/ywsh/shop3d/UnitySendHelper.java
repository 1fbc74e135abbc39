/*
 * Runs the network requests the Unity scene needs and pushes each result back into the player with
 * UnitySendMessage. Every message goes to the same receiver object, and the method name is chosen
 * by data type. Responses are serialized to JSON with GsonUtil. Errors or unusable data send null,
 * except in addCard, which sends one of two fixed status strings. Instances are shared through
 * getInstance, so the Context and UnityPlayer from the first call stay in use for every later
 * call.
 */
package com.pro.ywsh.shop3d;

import android.content.Context;

import com.pro.ywsh.common.UserManager;
import com.pro.ywsh.common.utils.GsonUtil;
import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.ShopCardChangeEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.model.bean.ShopCardListBean;
import com.pro.ywsh.model.bean.StoreBean;
import com.pro.ywsh.model.bean.StoreGoodsBean;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;

public class UnitySendHelper {

    private UnityPlayer mUnityPlayer;
    /**
     * Public and never cleared in this class, so it outlives the activity that created it unless
     * other code resets it.
     */
    public static UnitySendHelper instance;
    private Context mContext;

    public UnitySendHelper(Context context, UnityPlayer unityPlayer) {
        mUnityPlayer = unityPlayer;
        mContext = context;
    }

    /**
     * Double-checked creation, so the arguments matter only on the first call. A later call with a
     * new player still returns the helper bound to the first player.
     */
    public static UnitySendHelper getInstance(Context context, UnityPlayer unityPlayer) {
        if (instance == null) {
            synchronized (UnitySendHelper.class) {
                if (instance == null) {
                    instance = new UnitySendHelper(context, unityPlayer);
                }
            }
        }
        return instance;
    }


    public void getShopInfo(String id) {
        HttpSend.getIns().storeInfo(id, new RxMySubscriber<StoreBean>() {
            @Override
            public void _onError(String error) {
                mUnityPlayer.UnitySendMessage("命令执行器", "setShopData", null);
            }

            @Override
            public void _onNext(StoreBean storeBean) {
                // The whole bean is serialized, not a selected part.
                String s = GsonUtil.GsonString(storeBean);
                mUnityPlayer.UnitySendMessage("命令执行器", "setShopData", s);
            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    public void getShopGoods(String id, int goods_category_id, int pageNum) {
        HttpSend.getIns().goodList(id, 2, pageNum,
                1, goods_category_id,
                new RxMySubscriber<StoreGoodsBean>() {
                    @Override
                    public void _onError(String error) {
                        mUnityPlayer.UnitySendMessage("命令执行器", "setGoodsListData", null);
                    }

                    @Override
                    public void _onNext(StoreGoodsBean goodsBean) {
                        String s = GsonUtil.GsonString(goodsBean);
                        mUnityPlayer.UnitySendMessage("命令执行器", "setGoodsListData", s);
                    }

                    @Override
                    public void _onCompleted() {

                    }
                });
    }

    public void getGoodsDetails(String id) {
        HttpSend.getIns().goodsInfo(id, 1, new RxMySubscriber<GoodsDetailsBean>() {

            @Override
            public void _onError(String error) {
                mUnityPlayer.UnitySendMessage("命令执行器", "setGoodsDetailsData", null);
            }

            @Override
            public void _onNext(GoodsDetailsBean goodsBean) {
                String s = GsonUtil.GsonString(goodsBean);
                mUnityPlayer.UnitySendMessage("命令执行器", "setGoodsDetailsData", s);
            }

            @Override
            public void _onCompleted() {

            }
        });

    }

    public void getCarList() {
        // Requests the cart with an empty string argument.
        HttpSend.getIns().shopCartList("", new RxMySubscriber<ShopCardListBean>() {

            @Override
            public void _onError(String error) {
                mUnityPlayer.UnitySendMessage("命令执行器", "setCardNum", null);
            }

            @Override
            public void _onNext(ShopCardListBean shopCardListBean) {
                // A count is sent only when status is true and the result holds at least one
                // store. An empty store list therefore sends null rather than 0. Otherwise
                // total_price.selected_num is sent as a string, for example 3 becomes "3".
                if (shopCardListBean.isStatus() && shopCardListBean.result != null && !Utils.isEmpty(shopCardListBean.result.storeList)) {
                    String num = shopCardListBean.result.total_price.selected_num + "";
                    mUnityPlayer.UnitySendMessage("命令执行器", "setCardNum", num);
                }else{
                    mUnityPlayer.UnitySendMessage("命令执行器", "setCardNum", null);
                }
            }

            @Override
            public void _onCompleted() {

            }

        });
    }

    public void addCard(String goods_id, int goods_num, String item_id) {
        // The user id comes from UserManager with the stored context, and true is passed to the
        // subscriber's constructor.
        HttpSend.getIns().addCart(goods_id, goods_num, item_id, UserManager.getUserId(mContext), new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onError(String error) {
                mUnityPlayer.UnitySendMessage("命令执行器", "addCard", "失败");
            }

            @Override
            public void _onNext(BaseBean bindResultBean) {
                // On success, ShopCardChangeEvent is posted before the scene gets its status
                // string, so other EventBus subscribers learn of the cart change too.
                if (bindResultBean.isStatus()) {
                    EventBus.getDefault().post(new ShopCardChangeEvent());
                }
                if (bindResultBean.isStatus()) {
                    mUnityPlayer.UnitySendMessage("命令执行器", "addCard", "成功");
                } else {
                    mUnityPlayer.UnitySendMessage("命令执行器", "addCard", "失败");
                }
            }

            @Override
            public void _onCompleted() {

            }
        });

    }





}
