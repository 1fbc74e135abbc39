/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.EMVideoMessageBody (Easemob kefu SDK,
 * served by no registry here): a video to send: its file, its thumbnail file, length in seconds
 * and size in bytes; the remote URL is set once both are uploaded.
 */
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {

    private final String localThumb;
    private final int length;
    private final long fileLength;

    public EMVideoMessageBody(String videoPath, String thumbPath, int length, long fileLength) {
        super(videoPath, null, new File(videoPath).getName());
        this.localThumb = thumbPath;
        this.length = length;
        this.fileLength = fileLength;
    }

    private EMVideoMessageBody(Parcel in) {
        super(in);
        localThumb = in.readString();
        length = in.readInt();
        fileLength = in.readLong();
    }

    public String getLocalThumb() {
        return localThumb;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(localThumb);
        dest.writeInt(length);
        dest.writeLong(fileLength);
    }

    public static final Creator<EMVideoMessageBody> CREATOR = new Creator<EMVideoMessageBody>() {
        public EMVideoMessageBody createFromParcel(Parcel in) {
            return new EMVideoMessageBody(in);
        }

        public EMVideoMessageBody[] newArray(int size) {
            return new EMVideoMessageBody[size];
        }
    };
}
