/*
 * Starts an order payment and reports how it ends to the rest of the app through EventBus, as
 * PaySuccessEvent or PayFailEvent. An instance holds a context and the order identifiers.
 * balancePay and getPayInfo send these to the server through HttpSend. Depending on the payment
 * code, getPayInfo then passes the returned pay data to wxpay or alipay, which run the WeChat or
 * Alipay SDK through EasyPay. Toasts show the user messages along the way. Both SDK paths cast the
 * context to PayTypeActivity, so an instance that pays through them must be built with that
 * activity.
 */
package com.pro.ywsh.common;

import android.content.Context;

import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.ywsh.http.HttpSend;
import com.pro.ywsh.http.RxMySubscriber;
import com.pro.ywsh.model.Event.PayFailEvent;
import com.pro.ywsh.model.Event.PaySuccessEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.PayBean;
import com.pro.ywsh.ui.activity.goods.PayTypeActivity;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import org.greenrobot.eventbus.EventBus;

public class PayUtils {

    private Context context;
    /**
     * Order identifiers are sent to the server unchanged and are set only by the four-argument
     * constructor.
     */
    private String master_order_sn;
    private String order_id;
    private String order_sn;



    public PayUtils(Context context, String master_order_sn, String order_sn, String order_id) {
        this.context = context;
        this.master_order_sn = master_order_sn;
        this.order_sn = order_sn;
        this.order_id = order_id;
    }

    /**
     * Leaves the order identifiers null. wxpay and alipay never read them, but balancePay and
     * getPayInfo send whatever these fields hold.
     */
    public PayUtils(Context context) {
        this.context = context;
    }


    /**
     * Pays from the balance with the given code and pwd. On a reply it posts PaySuccessEvent or
     * PayFailEvent according to the reply's status, then toasts the server's message in both
     * cases. A transport error posts PayFailEvent and shows no toast.
     */
    public void balancePay(String code, String pwd) {

        HttpSend.getIns().balancePay(master_order_sn, order_sn, code, pwd, new RxMySubscriber<BaseBean>(true) {
            @Override
            public void _onNext(BaseBean baseBean) {

                if (baseBean.isStatus()) {
                    EventBus.getDefault().post(new PaySuccessEvent());
                } else {
                    EventBus.getDefault().post(new PayFailEvent());
                }
                ToastUtils.toast(context,baseBean.getMsg());
            }

            @Override
            public void _onError(String message) {
                EventBus.getDefault().post(new PayFailEvent());
            }

            @Override
            public void _onCompleted() {

            }
        });


    }

    /**
     * Overload for payment methods that take no password; it delegates with an empty pwd.
     */
    public void getPayInfo(final String code) {
        getPayInfo(code, "");
    }

    /**
     * Fetches payment data from the server, then chooses the next step from code. A reply whose
     * status is false only toasts its message and posts no event. A transport error posts
     * PayFailEvent.
     */
    public void getPayInfo(final String code, String pwd) {
        HttpSend.getIns().unitedPay(master_order_sn, order_sn, order_id, code, pwd, new RxMySubscriber<PayBean>(true) {
            @Override
            public void _onNext(PayBean payBean) {
                if (payBean.isStatus()) {
                    // For example, "appAliPay" passes the order string payinfo.alipay to alipay,
                    // and "appWeixinPay" passes the whole payinfo to wxpay. Any other code skips
                    // the SDKs and posts PaySuccessEvent at once.
                    switch (code) {
                        case "appWeixinPay":
                            wxpay(payBean.result.payinfo);//微信支付
                            break;
                        case "appAliPay":
                            alipay(payBean.result.payinfo.alipay);//支付宝支付
                            break;
                        default:
                            EventBus.getDefault().post(new PaySuccessEvent());
                            break;
                    }

                } else {
                    ToastUtils.toast(context,payBean.getMsg());
                }
            }

            @Override
            public void _onError(String message) {
                EventBus.getDefault().post(new PayFailEvent());
            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    /**
     * Copies the server-signed fields into the WeChat request, with a fixed package value. Only
     * success posts an event. Failure is logged and toasted, and cancel is only toasted, so event
     * listeners hear nothing in those two cases.
     */
    public void wxpay(PayBean.PayInfoBean payInfo) {
        WXPay wxPay = WXPay.getInstance();

        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
        wxPayInfo.setTimestamp(payInfo.timestamp);
        wxPayInfo.setSign(payInfo.sign);
        wxPayInfo.setPrepayId(payInfo.prepayid);
        wxPayInfo.setPartnerid(payInfo.partnerid);
        wxPayInfo.setAppid(payInfo.appid);
        wxPayInfo.setNonceStr(payInfo.noncestr);
        wxPayInfo.setPackageValue("Sign=WXPay");

        // context must be a PayTypeActivity at this point, or the cast throws ClassCastException.
        EasyPay.pay(wxPay, (PayTypeActivity) context, wxPayInfo, new IPayCallback() {
            @Override
            public void success() {
                EventBus.getDefault().post(new PaySuccessEvent());
                ToastUtils.toast(context,"支付成功");
            }

            @Override
            public void failed(int i, String s) {
                LogUtils.e("支付失败:" + i + " " + s);
                ToastUtils.toast(context,"支付失败:" + i + " " + s);
            }

            @Override
            public void cancel() {
                ToastUtils.toast(context,"支付取消");
            }
        });
    }

    /**
     * Passes the server's order string to the Alipay SDK unchanged. As in wxpay, only success
     * posts PaySuccessEvent; failure and cancel only show a toast.
     */
    public void alipay(String payInfo) {
        AliPay aliPay = new AliPay();
        AlipayInfoImpli aliPayInfo = new AlipayInfoImpli();
        aliPayInfo.setOrderInfo(payInfo);

        EasyPay.pay(aliPay, (PayTypeActivity) context, aliPayInfo, new IPayCallback() {
            @Override
            public void success() {
                EventBus.getDefault().post(new PaySuccessEvent());
                ToastUtils.toast(context,"支付成功");
            }

            @Override
            public void failed(int i, String s) {
                ToastUtils.toast(context,"支付失败:" + i + " " + s);
            }

            @Override
            public void cancel() {
                ToastUtils.toast(context,"支付取消");
            }
        });
    }

}
