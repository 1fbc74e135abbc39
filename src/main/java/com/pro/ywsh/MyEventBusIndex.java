/*
 * Maps app classes to the event-handling methods EventBus should call on them, so the bus can look
 * handlers up in a table instead of scanning each class. The static block fills one HashMap once,
 * through putIndex, with one SimpleSubscriberInfo per class; each entry lists a method name, an
 * event type and a delivery thread. getSubscriberInfo is the only read path and returns the entry
 * for an exact class, or null. Every method here is delivered on ThreadMode.MAIN, the Android main
 * thread.
 */
package com.pro.ywsh;

import com.pro.ywsh.common.EventBusManager;
import com.pro.ywsh.model.Event.AddressChooseEvent;
import com.pro.ywsh.model.Event.AddressNotifyEvent;
import com.pro.ywsh.model.Event.AssessSuccessEvent;
import com.pro.ywsh.model.Event.CardBindSuccessEvent;
import com.pro.ywsh.model.Event.CollectionDeleteEvent;
import com.pro.ywsh.model.Event.CollectionEditEvent;
import com.pro.ywsh.model.Event.DeleteImageEvent;
import com.pro.ywsh.model.Event.FirstGoodsEvent;
import com.pro.ywsh.model.Event.GoToShoppingCardEvent;
import com.pro.ywsh.model.Event.GoodsDetailsScrollEvent;
import com.pro.ywsh.model.Event.GoodsShareEvent;
import com.pro.ywsh.model.Event.LoginSuccessEvent;
import com.pro.ywsh.model.Event.LoginThirdOtherEvent;
import com.pro.ywsh.model.Event.LoginThirdOtherFailEvent;
import com.pro.ywsh.model.Event.NotifyNewMsgEvent;
import com.pro.ywsh.model.Event.OrderGoHomeEvent;
import com.pro.ywsh.model.Event.OrderStatusChangeEvent;
import com.pro.ywsh.model.Event.PaySuccessEvent;
import com.pro.ywsh.model.Event.RefundGoodsEvent;
import com.pro.ywsh.model.Event.ReturnLogisticsEvent;
import com.pro.ywsh.model.Event.ShopCardChangeDialogEvent;
import com.pro.ywsh.model.Event.ShopCardChangeEvent;
import com.pro.ywsh.model.Event.ShopCardSelectEvent;
import com.pro.ywsh.model.Event.VideoPlayerEvent;
import com.pro.ywsh.model.entiy.ShopEvent;
import com.pro.ywsh.model.entiy.ShopGoodsEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class and written only during static initialisation, since
     * putIndex is private and called nowhere else; afterwards it is only read.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap suffices because all writes happen inside this class initialiser, which
        // the JVM completes before any other thread can use the class.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to continue to the superclass after this entry, so handlers
        // in a base class are found too. Each SubscriberMethodInfo names a method that must be
        // declared in that class itself, with exactly one parameter of the listed event type.
        // Renaming a handler or changing its parameter breaks the lookup when the class registers.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.search.SearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("goToHome", OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.CardFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("CardBindSuccessEvent", CardBindSuccessEvent.class, ThreadMode.MAIN),
        }));

        // This method shares the name goToCard with MainActivity's handler but takes
        // NotifyNewMsgEvent. EventBus resolves each entry by name plus parameter type, so only the
        // event type decides which posts reach it.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.MyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("goToCard", NotifyNewMsgEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.MyOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("goToHome", OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.GoodsDetailsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("videoPlayEvent", VideoPlayerEvent.class, ThreadMode.MAIN),
        }));

        // A class may list several handlers, each a separate entry for its own event type, so a
        // PaySuccessEvent post calls only the PaySuccessEvent method here.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.MyOrderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OrderStatusChangeEvent", OrderStatusChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("PaySuccessEvent", PaySuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AssessSuccessEvent", AssessSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Here the event type is EventBusManager itself, so posting an EventBusManager instance
        // calls onEventBus on any registered EventBusManager.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.common.EventBusManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", EventBusManager.class, ThreadMode.MAIN),
        }));

        // The login events listed here also appear on LoginByPwdActivity, ThirdOtherActivity and
        // BindPhoneActivity, and one post of such an event reaches every registered instance of
        // all those classes.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.login.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginThirdOtherEvent", LoginThirdOtherEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginThirdOtherFailEvent", LoginThirdOtherFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // ShopCardFragment lists the same three handlers, so a cart event posted once is delivered
        // to both the activity and the fragment while each is registered.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.ShopCardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ShopCardChangeEvent", ShopCardChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ShopCardSelectEvent", ShopCardSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ShopCardChangeDialogEvent", ShopCardChangeDialogEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.RefundMoneyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("deleteImageEvent", DeleteImageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.login.BindPhoneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.ShopCardFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ShopCardChangeEvent", ShopCardChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ShopCardSelectEvent", ShopCardSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ShopCardChangeDialogEvent", ShopCardChangeDialogEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.search.SearchGoodsListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("goToHome", OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.ShopActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ShopEvent", ShopEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.PublishAssessActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("deleteImageEvent", DeleteImageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.GoodsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("FirstGoodsEvent", FirstGoodsEvent.class, ThreadMode.MAIN),
        }));

        // OrderGoHomeEvent is listed on nine classes, this one included, and a single post reaches
        // every registered instance of them.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.GoodsDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("GoodsDetailsScrollEvent", GoodsDetailsScrollEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("goToHome", OrderGoHomeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("GoodsShareEvent", GoodsShareEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.RefundTypeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefundGoodsEvent", RefundGoodsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("goToCard", GoToShoppingCardEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("goToHome", OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.OrderDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("PaySuccessEvent", PaySuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("RefundGoodsEvent", RefundGoodsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AssessSuccessEvent", AssessSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("goToHome", OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.mine.ThirdOtherActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginThirdOtherEvent", LoginThirdOtherEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginThirdOtherFailEvent", LoginThirdOtherFailEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.login.LoginByPwdActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginThirdOtherEvent", LoginThirdOtherEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginThirdOtherFailEvent", LoginThirdOtherFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.mine.AddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddressNotifyEvent", AddressNotifyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.RefundDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ReturnLogisticsEvent", ReturnLogisticsEvent.class, ThreadMode.MAIN),
        }));

        // The PaySuccessEvent handler is named paySuccess here and on ConfirmOrderActivity, but
        // PaySuccessEvent on OrderDetailsActivity and MyOrderFragment. Each entry must match the
        // name actually declared in its own class.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.PayTypeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("goToHome", OrderGoHomeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("paySuccess", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.ConfirmOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddressChooseEvent", AddressChooseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddressNotifyEvent", AddressNotifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("goToHome", OrderGoHomeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("paySuccess", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // The method is named ShopEvent yet takes ShopGoodsEvent; the parameter type, not the
        // name, decides which posts it receives.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.ShopGoodsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ShopEvent", ShopGoodsEvent.class, ThreadMode.MAIN),
        }));

        // Both entries name collectionEvent, so the class declares two overloads, one per event
        // type, which getDeclaredMethod tells apart by parameter type.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.ShopCollectionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("collectionEvent", CollectionEditEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("collectionEvent", CollectionDeleteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.mine.MyCollectionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("goToHome", OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.GoodsCollectionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("collectionEvent", CollectionEditEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("collectionEvent", CollectionDeleteEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys by getSubscriberClass, so a second entry for the same class would replace the first;
     * each class is listed only once above.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus as it walks a registering subscriber's class hierarchy. The lookup is by
     * exact class, so a subclass not listed above gets null even if its parent is listed.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // A null return makes EventBus fall back to scanning that class by reflection for
            // annotated methods.
            return null;
        }
    }
}
