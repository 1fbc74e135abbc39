/*
 * Maps the payment response: result holds payinfo with the signed request fields and an alipay
 * string.
 */
package com.pro.ywsh.model.bean;

public class PayBean extends BaseBean {

    public ResultData result;

    public static class ResultData {

        public PayInfoBean payinfo;
    }

    /**
     * All fields are text, passed on as received.
     */
    public static class PayInfoBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String alipay;
    }


}
