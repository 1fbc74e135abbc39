/*
 * Base of the presenters built on the Callbacks contracts: holds the view it was created for and
 * gives them the validator they declare.
 */
package com.pro.ywsh.base;

import android.text.TextUtils;

public abstract class BasePresenter implements Callbacks.Validator {

    protected Callbacks.BaseView baseView;

    public BasePresenter() {
    }

    public BasePresenter(Callbacks.BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * True when the text is not empty.
     */
    @Override
    public boolean validate(String text) {
        return !TextUtils.isEmpty(text);
    }
}
