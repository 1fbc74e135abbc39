/*
 * Maps a response whose result is a list of MoneyEntity rows.
 */
package com.pro.ywsh.model.bean;

import com.pro.ywsh.model.entiy.MoneyEntity;

import java.util.List;

public class MoneyBean extends BaseBean {
    public List<MoneyEntity>result;
}
