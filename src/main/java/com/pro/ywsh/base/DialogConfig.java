/*
 * The dialog that BaseDialogBuilder.Builder.create() makes.
 */
package com.pro.ywsh.base;

import android.content.Context;
import android.support.annotation.StyleRes;
import android.support.v7.app.AppCompatDialog;

public class DialogConfig extends AppCompatDialog {

    /**
     * Builder.create() passes its theme id here, which is 0 when setThemeStyle was never called.
     */
    public DialogConfig(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
