/*
 * Answer of Team/found: one group-buy group (its goods, size, time left and leader) and its
 * members. The JSON keys are these field names.
 */
package com.pro.ywsh.ui.activity.goods.activity.response;

import com.pro.ywsh.model.bean.BaseBean;

import java.util.List;

public class GoodsActivityViewData extends BaseBean {

    public GroupDetail detail;

    public static class GroupDetail {

        public Group group;
        public List<GroupMemberBean> members;

        public static class Group {

            public Goods goods;
            /**
             * groupSize is how many the group needs and joinedCount how many are already in it,
             * both plain counts from the answer.
             */
            public int groupSize;
            public int joinedCount;
            /**
             * remainingTime is private with accessors, unlike its neighbours, but is still bound
             * from the JSON key of the same name.
             */
            private long remainingTime;
            public String initiatorId;
            public String initiatorName;
            public String initiatorSign;
            public String headImage;
            /**
             * price stays text, so it reaches the view as sent, with no number parsing here.
             */
            public String price;

            public long getRemainingTime() {
                return remainingTime;
            }

            public void setRemainingTime(long remainingTime) {
                this.remainingTime = remainingTime;
            }
        }

        public static class Goods {

            public String goodsId;
            public String goodsName;
            public Detail detail;
        }

        public static class Detail {

            public String imagePath;
            /**
             * Each Sku pairs a specs text with its skuId; the list is null when the answer leaves
             * it out.
             */
            public List<Sku> skus;
        }

        public static class Sku {

            public String specs;
            public String skuId;
        }
    }
}
