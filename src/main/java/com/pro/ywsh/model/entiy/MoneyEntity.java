/*
 * Public-field data holder, with no behaviour, for integer ids, type and status, and string value,
 * freeze, code and time fields.
 */
package com.pro.ywsh.model.entiy;

public class MoneyEntity {
    public int property_id;
    public int user_id;
    public int type;
    public int status;
    public String value;
    public String freeze;
    public String change_time;
    public String code;
    public String time;
}
