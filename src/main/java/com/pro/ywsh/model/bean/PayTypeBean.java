/*
 * Maps a response whose result lists PayTypeEntity options.
 */
package com.pro.ywsh.model.bean;

import com.pro.ywsh.model.entiy.PayTypeEntity;

import java.util.List;

public class PayTypeBean extends BaseBean {
    public List<PayTypeEntity>result;


}
