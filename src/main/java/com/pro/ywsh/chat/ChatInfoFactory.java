/*
 * Static helpers that build the helpdesk SDK's visitor, order, track, agent and queue objects from
 * app data. Visitor info comes from the current user stored in UserPrefs, while order and track
 * info are copied from app beans with price and order labels formatted.
 */
package com.pro.ywsh.chat;

import android.text.TextUtils;

import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.pro.ywsh.base.MyApplication;
import com.pro.ywsh.chat.bean.ChatOrderBean;
import com.pro.app.common.UserPrefs;
import com.pro.ywsh.common.utils.StringUtils;
import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.model.bean.GoodsDetailsBean;

/**
 * 工厂类，辅助创建访客信息、订单信息、访客轨迹、坐席信息、队列信息
 */

public class ChatInfoFactory {
    /**
     * 创建坐席指定身份信息
     * @param agentName 坐席账号
     * @return 坐席账号为空时返回null
     */
    public static AgentIdentityInfo createAgentIdentityInfo(String agentName) {
        // An empty name yields null rather than an unnamed identity.
        if (TextUtils.isEmpty(agentName)) {
            return null;
        }
        AgentIdentityInfo agentIdentityInfo = ContentFactory.createAgentIdentityInfo(null);
        agentIdentityInfo.agentName(agentName);
        return agentIdentityInfo;
    }


    /**
     * 创建访客信息
     */
    public static VisitorInfo createVisitorInfo() {
        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        // The numeric user id is turned into text by concatenation, e.g. 42 becomes "42".
        visitorInfo.nickName(UserPrefs.getCurUserName(MyApplication.appContext))
                .name(UserPrefs.getCurUserId(MyApplication.appContext) + "")
                .phone(UserPrefs.getCurUserPhone(MyApplication.appContext));
        return visitorInfo;
    }

    /**
     * 创建订单信息
     */
    public static OrderInfo createOrderInfo(ChatOrderBean bean) {
        OrderInfo orderInfo = ContentFactory.createOrderInfo(null);
        // bean must be non-null; order_sn "A1" gives "订单号: A1" and price "9.9" gives "¥9.9".
        orderInfo.title(bean.good_name)
                .orderTitle(String.format("订单号: %s", bean.order_sn))
                .price(String.format("¥%s",bean.price))
                .desc(bean.desc)
                .imageUrl(bean.img);

        return orderInfo;
    }

    /**
     * 创建访客自定义Track信息
     */
    public static VisitorTrack createVisitorTrack(GoodsDetailsBean.ResultBean.GoodsBean bean) {
        VisitorTrack visitorTrack = ContentFactory.createVisitorTrack(null);
        // A null bean returns an empty track rather than null.
        if (bean!=null) {
            // The item URL is built from goods_id, and the same link is logged below.
            visitorTrack.title(bean.goods_name)
                    .price(String.format("¥%s",bean.shop_price))
                    .desc(bean.goods_remark)
                    .imageUrl(StringUtils.toImageUrl(bean.original_img))
                    .itemUrl(String.format("http://mall.example//Home/Goods/goodsInfo/id/%s.html", bean.goods_id+""));

            LogUtils.error("web商品链接: "+String.format("http://mall.example//Home/Goods/goodsInfo/id/%s.html", bean.goods_id+""));
        }
        return visitorTrack;
    }

    /**
     * 创建指定队列身份信息
     */
    public static QueueIdentityInfo createQueueIdentityInfo(String queueName) {
        // Returns null for an empty name, matching createAgentIdentityInfo.
        if (TextUtils.isEmpty(queueName)) {
            return null;
        }
        QueueIdentityInfo queueIdentityInfo = ContentFactory.createQueueIdentityInfo(null);
        //添加技能组信息
        queueIdentityInfo.queueName(queueName);

        return queueIdentityInfo;
    }
}
