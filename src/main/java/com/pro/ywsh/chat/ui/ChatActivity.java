/*
 * Hosts the customer-service chat screen. init styles the status bar, logs the enterprise welcome
 * text, stores the service IM number from the intent and attaches a ChatFragment under the tag
 * "chatFragment". When that fragment is first added, an optional "extra_bundle" decides whether an
 * order card or a viewed-goods card is sent into the conversation straight away. The static
 * instance points at this screen from init until onDestroy, and onNewIntent restarts the screen
 * when a different service number arrives.
 */
package com.pro.ywsh.chat.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.shop.R;
import com.pro.ywsh.base.BaseAppActivity;
import com.pro.ywsh.chat.ChatInfoFactory;
import com.pro.ywsh.chat.bean.ChatOrderBean;
import com.pro.ywsh.model.bean.GoodsDetailsBean;
import com.pro.ywsh.ui.activity.MainActivity;

/**
 * 当前的会话页面
 */
public class ChatActivity extends BaseAppActivity {
    private ChatFragmentBase chatFragment;
    String imServiceNumber;
    public static ChatActivity instance = null;
    private ChatOrderBean orderBean;
    private GoodsDetailsBean.ResultBean.GoodsBean goods;


    /**
     * Fetches the welcome text asynchronously; both success and failure only go to the error log,
     * and nothing is shown on screen.
     */
    private void loadEnterpriseWelcome() {
        ChatClient.getInstance().chatManager().getEnterpriseWelcome(new ValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                String value = (String) o;
                onEnterpriseWelcome(value);
            }

            @Override
            public void onError(int error, String errorMsg) {


                LogUtils.error( "value error: " + error + "," + "msg:" + errorMsg);
            }

            public void onEnterpriseWelcome(String value){
                LogUtils.error( "企业欢迎语value: " + value);
            }
        });
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hd_activity_chat;
    }

    @Override
    protected void init() {
        getStatusBarConfig()
                .statusBarColorInt(gColor(R.color.white))
                .init();
        loadEnterpriseWelcome();

        instance = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imServiceNumber = extras.getString("extra_service_im_number");
        }

        chatFragment = (ChatFragmentBase) getSupportFragmentManager().findFragmentByTag("chatFragment");
        // A fragment found by tag was restored along with the activity, so no new fragment is
        // added and the bundle is not handled again. This keeps the order or goods card from being
        // sent a second time after recreation.
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            //pass parameters to chat fragment
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment, "chatFragment").commit();
            handleExtraBundle();
        }
    }

    /**
     * img_selected 1 or 2 reads a ChatOrderBean from "intent_type" and sends an order card. 3 or 4
     * reads goods from "intent_data" and sends a track card. Any other value, including the
     * default 0, sends nothing.
     */
    private void handleExtraBundle() {
        Bundle bundle = getIntent().getBundleExtra("extra_bundle");
        if (bundle == null) return;
        int type = bundle.getInt("img_selected", 0);
        switch (type) {
            case 1:
            case 2:
                orderBean = (ChatOrderBean) bundle.get("intent_type");
                sendOrderMessage();
                break;

            case 3:
            case 4:
                goods = (GoodsDetailsBean.ResultBean.GoodsBean) bundle.get("intent_data");
                sendTrackMessage();
                break;
        }
    }


    @Override
    protected void initView() {

    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        }
        // When CommonUtils.isSingleActivity reports true, MainActivity is started first, so
        // leaving the chat returns the user to the app rather than out of it.
        if (CommonUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is stored first, so getIntent() returns its extras. An equal service
        // number keeps this screen, and two nulls count as equal. A different number finishes this
        // screen and starts a fresh chat with the new intent.
        setIntent(intent);

        String newChatId = intent.getStringExtra("extra_service_im_number");
        if (TextUtils.equals(imServiceNumber, newChatId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }





    /**
     * Requires orderBean and imServiceNumber to be set. The goods name becomes the text body, and
     * the order id is also attached as the "order_id" attribute.
     */
    public void sendOrderMessage() {
        Message message = Message.createTxtSendMessage(orderBean.good_name, imServiceNumber);
        // 订单信息
        message.addContent(ChatInfoFactory.createOrderInfo(orderBean));
        // 用户信息
        message.addContent(ChatInfoFactory.createVisitorInfo());

        // 指定队列，根据队列 Identity 转入指定客服组。
        message.addContent(ChatInfoFactory.createQueueIdentityInfo("售后"));

        message.setAttribute("order_id", orderBean.order_id);
        ChatClient.getInstance().chatManager().sendMessage(message);
    }



    public void sendTrackMessage() {
        Message message = Message.createTxtSendMessage(goods.goods_name, imServiceNumber);
        message.addContent(ChatInfoFactory.createVisitorTrack(goods));
        message.addContent(ChatInfoFactory.createVisitorInfo());
        // 指定队列，根据队列 Identity 转入指定客服组。
        message.addContent(ChatInfoFactory.createQueueIdentityInfo("售前"));

        // String concatenation turns goods_id into text whatever its type, for example 42 becomes
        // "42".
        message.setAttribute("good_id", goods.goods_id + "");
        ChatClient.getInstance().chatManager().sendMessage(message);
    }

    public ChatOrderBean getOrderBean() {
        return orderBean;
    }


    public GoodsDetailsBean.ResultBean.GoodsBean getGoods() {
        return goods;
    }
}
