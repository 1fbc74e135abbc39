/*
 * Response bean with a boolean result plus msgData text and msgCdoe code.
 */
package com.pro.ywsh.face.bean;

import com.pro.ywsh.model.bean.BaseBean;

public class RealNameBean extends BaseBean {

    public boolean result;
    public String msgData;
    public int msgCdoe;
}
