/*
 * Base of the presenters built on the BaseContract contracts: holds the view it was created for and
 * gives them the empty check they declare.
 */
package com.pro.ywsh.base;

import android.text.TextUtils;

public abstract class BasePresenterIml implements BaseContract.BasePresenter {

    protected BaseContract.BaseView baseView;

    public BasePresenterIml() {
    }

    public BasePresenterIml(BaseContract.BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public boolean isEmpty(String string) {
        return TextUtils.isEmpty(string);
    }
}
