/*
 * The older name of UpdateHelper, used by the about and home screens to show the update dialog.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;

public class UpdateAppUtils extends UpdateHelper {

    public UpdateAppUtils(Context context) {
        super(context);
    }
}
