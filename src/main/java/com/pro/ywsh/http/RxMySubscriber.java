/*
 * Subscriber of the HttpSend calls: the same as ResultSubscriber (loading dialog, network check,
 * status "-101" to login, errors through ApiException), under the name HttpSend's callers use.
 */
package com.pro.ywsh.http;

import com.pro.remote.http.ResultSubscriber;
import com.pro.ywsh.model.bean.BaseBean;

public abstract class RxMySubscriber<T extends BaseBean> extends ResultSubscriber<T> {

    public RxMySubscriber() {
    }

    public RxMySubscriber(boolean showLoading) {
        super(showLoading);
    }
}
