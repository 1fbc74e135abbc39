package com.pro.ywsh.base;

import android.content.Context;

/**
 * The interface Base contract.
 */
public interface BaseContract {

    /**
     * The interface Base view.
     */
    interface BaseView {
        /**
         * Get context context.
         *
         * @return the context
         */
        Context getContext();
    }

    /**
     * The interface Base presenter.
     */
    interface BasePresenter {

        /**
         * Is empty boolean.
         *
         * @param string the string
         * @return the boolean
         */
        boolean isEmpty(String string);
    }
}
