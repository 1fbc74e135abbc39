/*
 * Extends BaseBean with a single result object, not a list, which holds two lists: card entries as
 * CardBean and property entries as MoneyEntity.
 */
package com.pro.ywsh.model.bean;

import com.pro.ywsh.model.entiy.MoneyEntity;

import java.util.List;

public class CardListBean extends BaseBean {
    public ResultBean result;

    public static class ResultBean {

        public List<CardBean> card;
        public List<MoneyEntity> property;

        /**
         * Flat card record; card_balance and points are strings, not numbers, so any arithmetic
         * needs parsing first, while the status fields are raw ints.
         */
        public static class CardBean {

            public int user_card_id;
            public int card_type;
            public int type;
            public String numbers;
            public String phone;
            public String check_note;
            public String card_balance;
            public int check_status;
            public int local_status;
            public int status;
            public int expired_date;
            public String note;
            public String points;
            public String update_time;
        }
    }
}
