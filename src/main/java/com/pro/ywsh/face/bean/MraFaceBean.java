/*
 * Request body carrying credentials, sign, sign_version, meglive_data and biz_token for face
 * verification.
 */
package com.pro.ywsh.face.bean;

public class MraFaceBean {

    public String userName;
    public String password;
    public String sign_version;
    public String sign;
    public String meglive_data;
    public String biz_token;

}
