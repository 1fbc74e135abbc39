/*
 * Precomputed EventBus subscriber table that maps each subscriber class to the names, event types
 * and thread modes of its handler methods. The static block fills the map once during class
 * initialization. EventBus then calls getSubscriberInfo when a class is registered, instead of
 * scanning that class for annotated methods. Each handler is later looked up by its exact name and
 * single parameter type, so renaming a handler or changing its parameter without updating its
 * entry here makes registration fail. Every entry uses ThreadMode.MAIN, so events posted from
 * background threads are delivered on the Android main thread.
 */
package com.pro.shop;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus subscriber index. */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; it is written only inside the static initializer and only read
     * afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // DeleteImageEvent is handled by deleteImageEvent. RefundMoneyActivity registers the same
        // name and type, so one post reaches whichever of the two is registered.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.PublishAssessActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("deleteImageEvent", com.pro.ywsh.model.Event.DeleteImageEvent.class, ThreadMode.MAIN),
        }));

        // Takes all three login events. LoginActivity has the identical set, ThirdOtherActivity
        // takes only the two third-party ones, and BindPhoneActivity also takes LoginSuccessEvent.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.login.LoginByPwdActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("LoginThirdOtherEvent", com.pro.ywsh.model.Event.LoginThirdOtherEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginThirdOtherFailEvent", com.pro.ywsh.model.Event.LoginThirdOtherFailEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginSuccessEvent", com.pro.ywsh.model.Event.LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Uses the same three cart handlers as ShopCardActivity, so a single ShopCardChangeEvent
        // post updates both the fragment and the activity when both are registered.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.ShopCardFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("ShopCardChangeEvent", com.pro.ywsh.model.Event.ShopCardChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("ShopCardSelectEvent", com.pro.ywsh.model.Event.ShopCardSelectEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("ShopCardChangeDialogEvent", com.pro.ywsh.model.Event.ShopCardChangeDialogEvent.class, ThreadMode.MAIN),
        }));

        // The method named ShopEvent here takes ShopGoodsEvent, while ShopActivity's ShopEvent
        // takes ShopEvent; the parameter type decides which events each one receives.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.ShopGoodsFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("ShopEvent", com.pro.ywsh.model.entiy.ShopGoodsEvent.class, ThreadMode.MAIN),
        }));

        // AddressNotifyEvent also reaches ConfirmOrderActivity and ConfirmActivityOrderActivity
        // when they are registered.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.mine.AddressActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("AddressNotifyEvent", com.pro.ywsh.model.Event.AddressNotifyEvent.class, ThreadMode.MAIN),
        }));

        // Uses the same method names and event types as the ShopCardFragment entry.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.ShopCardActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("ShopCardChangeEvent", com.pro.ywsh.model.Event.ShopCardChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("ShopCardSelectEvent", com.pro.ywsh.model.Event.ShopCardSelectEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("ShopCardChangeDialogEvent", com.pro.ywsh.model.Event.ShopCardChangeDialogEvent.class, ThreadMode.MAIN),
        }));

        // VideoPlayerEvent is handled by a method named videoPlayEvent; GoodsDetailsDoFragment
        // registers the same pair.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.GoodsDetailsFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("videoPlayEvent", com.pro.ywsh.model.Event.VideoPlayerEvent.class, ThreadMode.MAIN),
        }));

        // The handler names here match their event class names, except goToHome, which is the name
        // every class uses for OrderGoHomeEvent.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.OrderDetailsActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("PaySuccessEvent", com.pro.ywsh.model.Event.PaySuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("RefundGoodsEvent", com.pro.ywsh.model.Event.RefundGoodsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("AssessSuccessEvent", com.pro.ywsh.model.Event.AssessSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        // This is the only subscriber to ReturnLogisticsEvent in this index.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.RefundDetailsActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("ReturnLogisticsEvent", com.pro.ywsh.model.Event.ReturnLogisticsEvent.class, ThreadMode.MAIN),
        }));

        // Receives PaySuccessEvent under the name paySuccess. The method name is chosen per class,
        // and delivery depends only on the event type.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.activity.GoodsActionDetailsActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("paySuccess", com.pro.ywsh.model.Event.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // This is the only subscriber to CardBindSuccessEvent in this index.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.CardFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("CardBindSuccessEvent", com.pro.ywsh.model.Event.CardBindSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Uses the same deleteImageEvent handler as PublishAssessActivity.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.RefundMoneyActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("deleteImageEvent", com.pro.ywsh.model.Event.DeleteImageEvent.class, ThreadMode.MAIN),
        }));

        // FaceEvent goes to faceEventMsg in WebContractActivity.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.face.WebContractActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("faceEventMsg", com.pro.ywsh.face.event.FaceEvent.class, ThreadMode.MAIN),
        }));

        // Posting OrderGoHomeEvent invokes goToHome in every registered instance among the eleven
        // classes listed with this pair.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.mine.MyCollectionActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        // Takes only the two third-party login events, not LoginSuccessEvent.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.mine.ThirdOtherActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("LoginThirdOtherEvent", com.pro.ywsh.model.Event.LoginThirdOtherEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginThirdOtherFailEvent", com.pro.ywsh.model.Event.LoginThirdOtherFailEvent.class, ThreadMode.MAIN),
        }));

        // Takes ShopEvent from the entiy package, which is a different type from
        // ShopGoodsFragment's ShopGoodsEvent despite the shared method name.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.ShopActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("ShopEvent", com.pro.ywsh.model.entiy.ShopEvent.class, ThreadMode.MAIN),
        }));

        // goToCard here takes NotifyNewMsgEvent, while MainActivity's goToCard takes
        // GoToShoppingCardEvent, so the shared name does not link the two.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.MyFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("goToCard", com.pro.ywsh.model.Event.NotifyNewMsgEvent.class, ThreadMode.MAIN),
        }));

        // Same handler name as WebContractActivity's, but it takes FaceEventMsg.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.face.RealNameActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("faceEventMsg", com.pro.ywsh.face.event.FaceEventMsg.class, ThreadMode.MAIN),
        }));

        // Like SearchActivity below, it handles only OrderGoHomeEvent.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.search.SearchGoodsListActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.search.SearchActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        // Each array element becomes a separate subscription, so this class handles both
        // OrderGoHomeEvent and PaySuccessEvent.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.PayTypeActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("paySuccess", com.pro.ywsh.model.Event.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // This is the only subscriber to ContractListRefreshEvent in this index.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.face.MyContractListActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("updateContractList", com.pro.ywsh.face.event.ContractListRefreshEvent.class, ThreadMode.MAIN),
        }));

        // Uses the same three handlers as GoodsDoActivity.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.GoodsDetailsActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("GoodsDetailsScrollEvent", com.pro.ywsh.model.Event.GoodsDetailsScrollEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("GoodsShareEvent", com.pro.ywsh.model.Event.GoodsShareEvent.class, ThreadMode.MAIN),
        }));

        // Identical to the LoginByPwdActivity entry.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.login.LoginActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("LoginThirdOtherEvent", com.pro.ywsh.model.Event.LoginThirdOtherEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginThirdOtherFailEvent", com.pro.ywsh.model.Event.LoginThirdOtherFailEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("LoginSuccessEvent", com.pro.ywsh.model.Event.LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Combines GoodsDetailsFragment's video handler with a payment handler.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.activity.GoodsDetailsDoFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("videoPlayEvent", com.pro.ywsh.model.Event.VideoPlayerEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("paySuccess", com.pro.ywsh.model.Event.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // Its four handlers are identical to ConfirmActivityOrderActivity's, so an
        // AddressChooseEvent reaches both if both are registered.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.ConfirmOrderActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("AddressChooseEvent", com.pro.ywsh.model.Event.AddressChooseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("AddressNotifyEvent", com.pro.ywsh.model.Event.AddressNotifyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("paySuccess", com.pro.ywsh.model.Event.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.activity.ConfirmActivityOrderActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("AddressChooseEvent", com.pro.ywsh.model.Event.AddressChooseEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("AddressNotifyEvent", com.pro.ywsh.model.Event.AddressNotifyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("paySuccess", com.pro.ywsh.model.Event.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // Two overloads of collectionEvent are told apart by parameter type. EventBus looks each
        // up by name plus type, so both must exist as separate methods; ShopCollectionFragment
        // repeats this pair.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.GoodsCollectionFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("collectionEvent", com.pro.ywsh.model.Event.CollectionEditEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("collectionEvent", com.pro.ywsh.model.Event.CollectionDeleteEvent.class, ThreadMode.MAIN),
        }));

        // Along with OrderDetailsActivity, this fragment also receives PaySuccessEvent and
        // AssessSuccessEvent.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.MyOrderFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("OrderStatusChangeEvent", com.pro.ywsh.model.Event.OrderStatusChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("PaySuccessEvent", com.pro.ywsh.model.Event.PaySuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("AssessSuccessEvent", com.pro.ywsh.model.Event.AssessSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.MainActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("goToCard", com.pro.ywsh.model.Event.GoToShoppingCardEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

        // EventBusHelper is both the subscriber and the event type, so onEventBus receives posted
        // EventBusHelper instances.
        putIndex(new SimpleSubscriberInfo(com.pro.app.common.EventBusHelper.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventBus", com.pro.app.common.EventBusHelper.class, ThreadMode.MAIN),
        }));

        // This is the only subscriber to FirstGoodsEvent in this index.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.GoodsFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("FirstGoodsEvent", com.pro.ywsh.model.Event.FirstGoodsEvent.class, ThreadMode.MAIN),
        }));

        // RefundGoodsEvent also reaches OrderDetailsActivity.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.RefundTypeActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("RefundGoodsEvent", com.pro.ywsh.model.Event.RefundGoodsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.goods.activity.GoodsDoActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("GoodsDetailsScrollEvent", com.pro.ywsh.model.Event.GoodsDetailsScrollEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("GoodsShareEvent", com.pro.ywsh.model.Event.GoodsShareEvent.class, ThreadMode.MAIN),
        }));

        // Uses the same overload pair as GoodsCollectionFragment.
        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.fragment.ShopCollectionFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("collectionEvent", com.pro.ywsh.model.Event.CollectionEditEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("collectionEvent", com.pro.ywsh.model.Event.CollectionDeleteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.login.BindPhoneActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("LoginSuccessEvent", com.pro.ywsh.model.Event.LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.pro.ywsh.ui.activity.order.MyOrderActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("goToHome", com.pro.ywsh.model.Event.OrderGoHomeEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * HashMap.put replaces any earlier entry for the same class, so listing a class twice would
     * keep only its last set of handlers.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns the map lookup unchanged. A null result tells EventBus this index has no entry
        // for the class, and it then falls back to its other lookup.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
