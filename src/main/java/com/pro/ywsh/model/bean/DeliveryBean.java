/*
 * Serializable holder of four string fields, fee and time included, all kept unparsed.
 */
package com.pro.ywsh.model.bean;

import java.io.Serializable;

public class DeliveryBean implements Serializable {

    public String express_name;
    public String express_sn;
    public String express_fee;
    public String express_time;
}
