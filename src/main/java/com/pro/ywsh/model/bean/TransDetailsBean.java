/*
 * One row of a transaction's details: an amount and a count.
 */
package com.pro.ywsh.model.bean;

public class TransDetailsBean {

    public String money;
    public String num;

    public TransDetailsBean(String money, String num) {
        this.money = money;
        this.num = num;
    }
}
