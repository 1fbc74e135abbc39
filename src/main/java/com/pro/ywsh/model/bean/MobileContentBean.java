/*
 * Holds one type/value pair of mobile goods content; Serializable for goods beans.
 */
package com.pro.ywsh.model.bean;

import java.io.Serializable;

public class MobileContentBean implements Serializable{

    public String type;
    public String value;
}
