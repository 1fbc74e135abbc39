/*
 * Request body pairing credentials with a person's name and ID card number.
 */
package com.pro.ywsh.face.bean;

public class MraNameBean {

    public String userName;
    public String password;
    public String name;
    public String idcard;

}
