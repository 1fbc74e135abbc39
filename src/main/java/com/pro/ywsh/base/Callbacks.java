/*
 * Holds two callback contracts: text validation, and a view that supplies its Context.
 */
package com.pro.ywsh.base;

import android.content.Context;

public interface Callbacks {

    interface Validator {
        boolean validate(String text);
    }

    interface BaseView {

        Context getContext();
    }
}
