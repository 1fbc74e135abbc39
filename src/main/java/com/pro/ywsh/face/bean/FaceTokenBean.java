/*
 * Token response adding a request id and biz_token to the error fields.
 */
package com.pro.ywsh.face.bean;

public class FaceTokenBean extends FaceBaseBean {

    public String request_id;
    public String biz_token;
}
