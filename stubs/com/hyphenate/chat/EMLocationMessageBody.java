/*
 * Stand-in for the customer-service SDK's com.hyphenate.chat.EMLocationMessageBody (Easemob kefu
 * SDK, served by no registry here): an address with its latitude and longitude.
 */
package com.hyphenate.chat;

import android.os.Parcel;

/**
 * Unlike the SDK's class, which has getAddress, getLatitude and getLongitude, this stub has no
 * getters: the values come out only through the parcel and toString.
 */
public class EMLocationMessageBody extends EMMessageBody {

    private final String address;
    private final double latitude;
    private final double longitude;

    public EMLocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<EMLocationMessageBody> CREATOR = new Creator<EMLocationMessageBody>() {
        public EMLocationMessageBody createFromParcel(Parcel in) {
            return new EMLocationMessageBody(in.readString(), in.readDouble(), in.readDouble());
        }

        public EMLocationMessageBody[] newArray(int size) {
            return new EMLocationMessageBody[size];
        }
    };

    @Override
    public String toString() {
        return "location:" + address + "," + latitude + "," + longitude;
    }
}
