/*
 * The third-party accounts bound to the user.
 */
package com.pro.ywsh.model.bean;

import java.util.List;

public class ThirdOtherBean extends BaseBean {

    public List<ResultBean> result;

    public static class ResultBean {
        public String oauth;
        public String nickname;
        public String tu_id;
    }
}
