/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.SIMCardInfo (Easemob kefu SDK, served
 * by no registry here): the SIM's operator name ("" without one), sent with the device info.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.telephony.TelephonyManager;

class SIMCardInfo {

    private final Context context;

    SIMCardInfo(Context context) {
        this.context = context;
    }

    String getProvidersName() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getSimOperatorName();
        return name == null ? "" : name;
    }
}
