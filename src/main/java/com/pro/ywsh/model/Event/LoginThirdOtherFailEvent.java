/*
 * Carries an optional msg string; with the empty constructor msg stays null.
 */
package com.pro.ywsh.model.Event;

/**
 * 第三方登陆失败
 */
public class LoginThirdOtherFailEvent {
    public String msg;

    public LoginThirdOtherFailEvent() {

    }

    public LoginThirdOtherFailEvent(String msg) {
        this.msg = msg;
    }
}
