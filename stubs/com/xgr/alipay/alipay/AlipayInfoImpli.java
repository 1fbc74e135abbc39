/*
 * Stand-in for EasyPay's AlipayInfoImpli (com.xgr.alipay), which no registry here serves: the
 * signed Alipay order string.
 */
package com.xgr.alipay.alipay;

import com.xgr.easypay.base.IPayInfo;

public class AlipayInfoImpli implements IPayInfo {
    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
