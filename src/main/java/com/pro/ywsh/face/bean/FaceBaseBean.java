/*
 * Base response that adds an integer error code and message to BaseBean.
 */
package com.pro.ywsh.face.bean;

import com.pro.ywsh.model.bean.BaseBean;

public class FaceBaseBean extends BaseBean {
    public int errorCode;
    public String errorMsg;
}
