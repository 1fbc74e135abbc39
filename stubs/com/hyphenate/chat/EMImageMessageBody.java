/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.EMImageMessageBody (Easemob kefu SDK,
 * served by no registry here): an image to send (from a local File) or a received image (name,
 * remote URL and thumbnail URL), with its thumbnail paths, size and the send-original flag.
 */
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {

    private String thumbnailUrl;
    private String thumbnailLocalPath;
    private int width;
    private int height;
    private boolean sendOriginalImage;

    public EMImageMessageBody(File file) {
        super(file.getPath(), null, file.getName());
    }

    public EMImageMessageBody(String fileName, String remoteUrl, String thumbnailUrl) {
        super(null, remoteUrl, fileName);
        this.thumbnailUrl = thumbnailUrl;
    }

    private EMImageMessageBody(Parcel in) {
        super(in);
        thumbnailUrl = in.readString();
        thumbnailLocalPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        sendOriginalImage = in.readInt() != 0;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumbnailUrl);
        dest.writeString(thumbnailLocalPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(sendOriginalImage ? 1 : 0);
    }

    public static final Creator<EMImageMessageBody> CREATOR = new Creator<EMImageMessageBody>() {
        public EMImageMessageBody createFromParcel(Parcel in) {
            return new EMImageMessageBody(in);
        }

        public EMImageMessageBody[] newArray(int size) {
            return new EMImageMessageBody[size];
        }
    };
}
