package com.pro.ywsh.model.Event;

/**
 * 登陆成功
 */
public class LoginSuccessEvent {
}
