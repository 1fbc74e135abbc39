/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.EMMessageBody (Easemob kefu SDK, served
 * by no registry here): the base of a message's body. Parcelable, because Message writes its body
 * into a Parcel; each kind has its own CREATOR.
 */
package com.hyphenate.chat;

import android.os.Parcelable;

public abstract class EMMessageBody implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
