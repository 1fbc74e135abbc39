/*
 * Drives an order payment. requestPayInfo asks the server for payment data, then starts the Weixin
 * or Alipay SDK path, or reports success at once for any other pay type. Outcomes reach callers
 * only as PaySuccessEvent or PayFailEvent on the default EventBus, plus toasts, so callers must
 * subscribe to get them. checkPayResult asks the server for the final status afterwards. userId,
 * userToken and orderNo are set only by the four-argument constructor, so the one-argument
 * constructor fits only the two SDK start methods.
 */
package com.pro.app.common;

import android.content.Context;

import com.pro.ywsh.common.utils.LogUtils;
import com.pro.ywsh.common.utils.ToastUtils;
import com.pro.remote.http.ApiClient;
import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.Event.PayFailEvent;
import com.pro.ywsh.model.Event.PaySuccessEvent;
import com.pro.ywsh.model.bean.BaseBean;
import com.pro.ywsh.model.bean.PayBean;
import com.pro.ywsh.ui.activity.goods.PayTypeActivity;
import com.xgr.easypay.callback.IPayCallback;

import org.greenrobot.eventbus.EventBus;

public class PayHelper {
    private Context context;
    private String orderNo;
    private String userId;
    private String userToken;

    public PayHelper(Context context) {
        this.context = context;
    }

    public PayHelper(Context context, String userId, String userToken, String orderNo) {
        this.context = context;
        this.userId = userId;
        this.userToken = userToken;
        this.orderNo = orderNo;
    }


    /**
     * context must be a PayTypeActivity, because it is cast when handed to the SDK; any other
     * Context throws ClassCastException.
     */
    public void startWeixinPay(PayBean.PayInfoBean payInfoBean) {
        com.xgr.wechatpay.wxpay.WXPay bp = com.xgr.wechatpay.wxpay.WXPay.getInstance();
        com.xgr.wechatpay.wxpay.WXPayInfoImpli op = new com.xgr.wechatpay.wxpay.WXPayInfoImpli();
        // Each server-supplied payInfo field is passed to op, together with the fixed string
        // "Sign=WXPay", before op goes to com.xgr.easypay.b.a.
        op.setTimestamp(payInfoBean.timestamp);
        op.setSign(payInfoBean.sign);
        op.setPrepayId(payInfoBean.prepayid);
        op.setPartnerid(payInfoBean.partnerid);
        op.setAppid(payInfoBean.appid);
        op.setNonceStr(payInfoBean.noncestr);
        op.setPackageValue("Sign=WXPay");
        com.xgr.easypay.EasyPay.pay(bp, (PayTypeActivity) context, op, new IPayCallback() {
            @Override
            public void success() {
                EventBus.getDefault().post(new PaySuccessEvent());
                ToastUtils.showToast(context, "支付成功");
            }

            // On this path a failure is logged, toasted and posted as PayFailEvent, and the
            // cancel override b() toasts and posts PayFailEvent, so subscribers hear every outcome.
            @Override
            public void failed(int code, String des) {
                LogUtils.error("支付失败:" + code + " " + des);
                EventBus.getDefault().post(new PayFailEvent());
                ToastUtils.showToast(context, "支付失败:" + code + " " + des);
            }

            @Override
            public void cancel() {
                EventBus.getDefault().post(new PayFailEvent());
                ToastUtils.showToast(context, "支付取消");
            }
        });


    }

    public void requestPay(String payType) {
        requestPayInfo(payType, "");
    }

    public void checkPayResult(String out_trade_no, String out_request_no) {
        // Sends both numbers with the stored user id and token through ApiClient.submitInfo (payment balancePay). A
        // true status posts PaySuccessEvent and a false one posts PayFailEvent, each followed by a
        // toast of the server message; a request error posts PayFailEvent with no toast.
        ApiClient.getInstance().submitInfo(userId, userToken, out_trade_no, out_request_no, new ResultSubscriber<BaseBean>(true) {

            @Override
            public void _onNext(BaseBean model) {

                if (model.isStatus()) {
                    EventBus.getDefault().post(new PaySuccessEvent());
                } else {
                    EventBus.getDefault().post(new PayFailEvent());
                }
                ToastUtils.showToast(context, model.getMsg());

            }

            @Override
            public void _onError(String error) {
                EventBus.getDefault().post(new PayFailEvent());
            }

            @Override
            public void _onCompleted() {

            }
        });
    }

    public void startAlipay(String alipay) {
        com.xgr.alipay.alipay.AliPay aliPay = new com.xgr.alipay.alipay.AliPay();
        com.xgr.alipay.alipay.AlipayInfoImpli order = new com.xgr.alipay.alipay.AlipayInfoImpli();
        order.setOrderInfo(alipay);
        // As with Weixin, context must be a PayTypeActivity. A failure here is toasted and posted
        // as PayFailEvent, not logged.
        com.xgr.easypay.EasyPay.pay(aliPay, (PayTypeActivity) context, order, new IPayCallback() {
            @Override
            public void success() {
                EventBus.getDefault().post(new PaySuccessEvent());
                ToastUtils.showToast(context, "支付成功");
            }

            @Override
            public void failed(int code, String des) {
                EventBus.getDefault().post(new PayFailEvent());
                ToastUtils.showToast(context, "支付失败:" + code + " " + des);
            }

            @Override
            public void cancel() {
                EventBus.getDefault().post(new PayFailEvent());
                ToastUtils.showToast(context, "支付取消");
            }
        });
    }

    public void requestPayInfo(String payType, String payNo) {
        // Sends orderNo and the stored credentials, which are null under the one-argument
        // constructor. _onError posts PayFailEvent with no toast, as in checkPayResult.
        ApiClient.getInstance().createPayment(userId, userToken, orderNo, payType, payNo, new ResultSubscriber<PayBean>(true) {
            @Override
            public void _onNext(PayBean model) {
                handlePayResult(model);
            }

            @Override
            public void _onError(String error) {
                EventBus.getDefault().post(new PayFailEvent());
            }

            @Override
            public void _onCompleted() {

            }


            public void handlePayResult(PayBean payInfoBean) {
                if (payInfoBean.isStatus()) {
                    // For example, a true status with payType "appAliPay" starts Alipay with
                    // result.payinfo.alipay. Any value other than the two known strings posts
                    // PaySuccessEvent at once without calling an SDK. A false status only toasts
                    // the server message.
                    switch (payType) {
                        case "appWeixinPay":
                            startWeixinPay(payInfoBean.result.payinfo);
                            break;
                        case "appAliPay":
                            startAlipay(payInfoBean.result.payinfo.alipay);
                            break;
                        default:
                            EventBus.getDefault().post(new PaySuccessEvent());
                            break;
                    }
                } else {
                    ToastUtils.showToast(context, payInfoBean.getMsg());
                }
            }

        });
    }

}
