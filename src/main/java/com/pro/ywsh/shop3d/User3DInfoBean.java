package com.pro.ywsh.shop3d;

/**
 * 进入 3D 商城时交给 Unity 的用户信息(转成 JSON 放在 intent_data 里)
 */
public class User3DInfoBean {

    private String userId;
    private String userImg;
    private String userName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
