/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.EMTextMessageBody (Easemob kefu SDK,
 * served by no registry here): a text message's text.
 */
package com.hyphenate.chat;

import android.os.Parcel;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    public static final Creator<EMTextMessageBody> CREATOR = new Creator<EMTextMessageBody>() {
        public EMTextMessageBody createFromParcel(Parcel in) {
            return new EMTextMessageBody(in.readString());
        }

        public EMTextMessageBody[] newArray(int size) {
            return new EMTextMessageBody[size];
        }
    };

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
