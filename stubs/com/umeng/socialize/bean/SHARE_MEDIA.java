/*
 * Stand-in for the Umeng share SDK's SHARE_MEDIA (com.umeng:share-core), which no registry here
 * serves: the platforms the app names, with the SDK's platform names (HttpSend maps "wxsession").
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("qq"),
    WEIXIN("wxsession"),
    WEIXIN_CIRCLE("wxtimeline"),
    SINA("sina");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
