/*
 * The card service's transaction list; this service answers in cbaData, not in result.
 */
package com.pro.ywsh.model.bean;

import java.io.Serializable;
import java.util.List;

public class TransactionBean extends BaseBean {

    /**
     * This service's answer is read from here and not from a result field.
     */
    public CbaDataBean cbaData;

    public static class CbaDataBean {

        public CodeMsgBean codeMsg;
        public List<CardTxnsBean> cardTxns;

        public static class CodeMsgBean {
            /**
             * The call's status code, held as an int.
             */
            public int codeX;
        }

        public static class CardTxnsBean implements Serializable {
            /**
             * Every transaction field, the amount and date included, is a string as received, so
             * sorting or summing needs parsing.
             */
            public String txnId;
            public String txnName;
            public String txnAmount;
            public String txnDate;
            public String merchantName;
            public String remarks;
        }
    }
}
