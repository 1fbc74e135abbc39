/*
 * Opens the customer-service chat screen from three starting points: a goods page, an order or a
 * store. Each start only happens when the chat client already holds a login; otherwise the user
 * sees an error toast. Goods and order starts pass a Bundle describing the item to the chat
 * screen. The goods start also selects a service queue. The instance methods register, log in and
 * log out the chat account whose user name is the app's current user id. A successful registration
 * chains straight into login2.
 */
package com.pro.ywsh.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.pro.shop.R;
import com.pro.ywsh.base.MyApplication;
import com.pro.ywsh.chat.ChatInfoFactory;
import com.pro.ywsh.chat.bean.ChatOrderBean;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.model.bean.OrderBean;
import com.pro.ywsh.model.bean.StoreBean;

public class ChatHelper {


    /**
     * Sends the goods object under "intent_data" with image flag 4, and routes the chat to the
     * queue built from the fixed label. The title comes from the store name.
     */
    public static void startGoodsChat(Context context, GoodsDetailsBean.ResultBean model) {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            Bundle bundle = new Bundle();
            bundle.putInt("img_selected", 4); // 商品图片
            bundle.putSerializable("intent_data", model.goods); // 商品数据
            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setVisitorInfo(ChatInfoFactory.createVisitorInfo()) // 访客信息
                    .setTitleName(model.store.store_name)
                    .setShowUserNick(true) // 显示用户昵称
                    .setScheduleQueue(ContentFactory.createQueueIdentityInfo("售前")) // 指定队列
                    .setBundle(bundle)
                    .build());
        } else {
            ToastUtils.showToast(context, R.string.to_chat_error);
        }
    }

    /**
     * Builds a ChatOrderBean summary of the order and sends it under "intent_type" with image flag
     * 2. Only the first item in order_goods supplies the image and name, so that list must hold at
     * least one entry.
     */
    public static void startOrderChat(Context context, OrderBean model) {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            //构造商品/订单消息的Bundle
            Bundle bundle = new Bundle();
            bundle.putInt("img_selected", 2);//商品图片
            ChatOrderBean model2 = new ChatOrderBean();
            model2.order_id = model.order_id;
            model2.order_sn = model.order_sn;
            // The stored image path is turned into a full image URL by StringUtils.toImageUrl
            // before it is handed to the chat screen.
            model2.img = StringUtils.toImageUrl(model.order_goods.get(0).original_img);
            model2.price = model.total_amount;
            model2.good_name = model.order_goods.get(0).goods_name;
            model2.desc = "";
            bundle.putSerializable("intent_type", model2);//订单消息

            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setVisitorInfo(ChatInfoFactory.createVisitorInfo()) // 访客信息
                    .setTitleName(model.store.store_name)
                    .setShowUserNick(true) // 显示用户昵称
                    .setBundle(bundle)//商品/订单消息的Bundle
                    .build());
        } else {
            ToastUtils.showToast(context, R.string.to_chat_error);
        }
    }

    /**
     * Opens a plain store chat with no Bundle and no queue, titled with the store name from
     * store_info.
     */
    public static void startStoreChat(Context context, StoreBean.ResultBean model) {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setVisitorInfo(ChatInfoFactory.createVisitorInfo()) // 访客信息
                    .setTitleName(model.store_info.store_name)
                    .setShowUserNick(true) // 显示用户昵称
                    .build());
        } else {
            ToastUtils.showToast(context, R.string.to_chat_error);
        }

    }


    /**
     * Logs in with the current user id as the chat user name. It returns early without contacting
     * the server when a login already exists or the id is empty or null. The result is reported
     * only through the log, never to the caller.
     */
    public void login2() {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            LogUtils.error("环信已经是登录状态,不需要再次登录 ");
            return;
        }
        String userId = UserPrefs.getCurUserId(MyApplication.appContext);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ChatClient.getInstance().login("" + userId, "YOUR_CHAT_PASSWORD", new Callback() {
            @Override
            public void onSuccess() {
                LogUtils.error("环信登录成功: ");
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.error("环信登录失败: " + i + " error:" + s);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    public void logout() {
        // The outcome is only logged, so a failed logout leaves the caller unaware.
        ChatClient.getInstance().logout(true, new Callback() {

            @Override
            public void onSuccess() {
                LogUtils.error("环信退出登录成功: ");
            }

            @Override
            public void onError(int code, String error) {
                LogUtils.error("环信退出登录失败: " + code + " error:" + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Registers the current user id as a chat account; nothing happens when the id is empty.
     * Success calls login2 so the new account is logged in immediately. Failure is only logged and
     * no login is attempted.
     */
    public void register2() {
        String userId = UserPrefs.getCurUserId(MyApplication.appContext);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ChatClient.getInstance().register("" + userId, "YOUR_CHAT_PASSWORD", new Callback() {
            @Override
            public void onSuccess() {
                LogUtils.error("环信注册成功: ");
                login2();
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.error("环信注册失败: " + i + " error:" + s);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

}
