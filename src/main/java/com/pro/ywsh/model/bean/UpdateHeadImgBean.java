/*
 * Answer of the avatar upload: the new avatar's path.
 */
package com.pro.ywsh.model.bean;

public class UpdateHeadImgBean extends BaseBean {

    public ResultBean result;

    public static class ResultBean {
        public String head_pic;
    }
}
