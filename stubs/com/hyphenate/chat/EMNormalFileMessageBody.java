/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.EMNormalFileMessageBody (Easemob kefu
 * SDK, served by no registry here): a file to send (from a local File) or a received file (local
 * target path and remote URL), with its length in bytes.
 */
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {

    private long fileLength;

    public EMNormalFileMessageBody(File file) {
        super(file.getPath(), null, file.getName());
        fileLength = file.length();
    }

    public EMNormalFileMessageBody(String localUrl, String remoteUrl) {
        super(localUrl, remoteUrl, null);
    }

    private EMNormalFileMessageBody(Parcel in) {
        super(in);
        fileLength = in.readLong();
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(fileLength);
    }

    public static final Creator<EMNormalFileMessageBody> CREATOR = new Creator<EMNormalFileMessageBody>() {
        public EMNormalFileMessageBody createFromParcel(Parcel in) {
            return new EMNormalFileMessageBody(in);
        }

        public EMNormalFileMessageBody[] newArray(int size) {
            return new EMNormalFileMessageBody[size];
        }
    };
}
