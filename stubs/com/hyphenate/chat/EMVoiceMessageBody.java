/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.EMVoiceMessageBody (Easemob kefu SDK,
 * served by no registry here): a voice recording (local File, or local target path and remote URL)
 * with its length in seconds.
 */
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    public EMVoiceMessageBody(File file, int length) {
        super(file.getPath(), null, file.getName());
        this.length = length;
    }

    public EMVoiceMessageBody(String localUrl, String remoteUrl, int length) {
        super(localUrl, remoteUrl, null);
        this.length = length;
    }

    private EMVoiceMessageBody(Parcel in) {
        super(in);
        length = in.readInt();
    }

    public int getLength() {
        return length;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(length);
    }

    public static final Creator<EMVoiceMessageBody> CREATOR = new Creator<EMVoiceMessageBody>() {
        public EMVoiceMessageBody createFromParcel(Parcel in) {
            return new EMVoiceMessageBody(in);
        }

        public EMVoiceMessageBody[] newArray(int size) {
            return new EMVoiceMessageBody[size];
        }
    };
}
