/*
 * The shop API's envelope {"status","msg","result"}: status is kept as text ("1" = success,
 * "-101" = token invalid, ...); each response bean extends this and adds its own result.
 */
package com.pro.ywsh.model.bean;

public class BaseBean {

    public String status;
    public String msg;

    public boolean isStatus() {
        return "1".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
