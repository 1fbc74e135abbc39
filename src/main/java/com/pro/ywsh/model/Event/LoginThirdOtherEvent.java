/*
 * Bundles a SHARE_MEDIA platform value from the Umeng social library with a string-to-string data
 * map and an int type. The map is stored by reference. The two-argument constructor leaves type at
 * 0, so an explicit 0 cannot be told apart from an unset type.
 */
package com.pro.ywsh.model.Event;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginThirdOtherEvent {
    public SHARE_MEDIA platform;
    public Map<String, String> data;
    public int type;

    public LoginThirdOtherEvent(SHARE_MEDIA platform, Map<String, String> data) {
        this.platform = platform;
        this.data = data;
    }

    public LoginThirdOtherEvent(SHARE_MEDIA platform, Map<String, String> data, int type) {
        this.platform = platform;
        this.data = data;
        this.type = type;
    }
}
