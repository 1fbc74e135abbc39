/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.EMCmdMessageBody (Easemob kefu SDK,
 * served by no registry here): a command message's action.
 */
package com.hyphenate.chat;

import android.os.Parcel;

public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
    }

    public static final Creator<EMCmdMessageBody> CREATOR = new Creator<EMCmdMessageBody>() {
        public EMCmdMessageBody createFromParcel(Parcel in) {
            return new EMCmdMessageBody(in.readString());
        }

        public EMCmdMessageBody[] newArray(int size) {
            return new EMCmdMessageBody[size];
        }
    };

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
