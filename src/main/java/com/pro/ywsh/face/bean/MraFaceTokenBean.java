/*
 * Request body with credentials, sign_version, ID card name and number, and liveness_type for a
 * token.
 */
package com.pro.ywsh.face.bean;

public class MraFaceTokenBean {

    public String userName;
    public String password;
    public String sign_version;
    public String idcard_name;
    public String idcard_number;

    public String liveness_type;


}
