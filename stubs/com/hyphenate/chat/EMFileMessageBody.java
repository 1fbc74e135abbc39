/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.EMFileMessageBody (Easemob kefu SDK,
 * served by no registry here): the base of the bodies that carry a file: its local path, its
 * remote URL once uploaded or when received, and its name.
 */
package com.hyphenate.chat;

import android.os.Parcel;

public abstract class EMFileMessageBody extends EMMessageBody {

    String localUrl;
    String remoteUrl;
    String fileName;

    EMFileMessageBody(String localUrl, String remoteUrl, String fileName) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.fileName = fileName;
    }

    EMFileMessageBody(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localUrl);
        dest.writeString(remoteUrl);
        dest.writeString(fileName);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + fileName + ",local:" + localUrl + ",remote:" + remoteUrl;
    }
}
