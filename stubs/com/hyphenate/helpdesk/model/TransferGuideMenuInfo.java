/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.model.TransferGuideMenuInfo (Easemob kefu SDK, served
 * by no registry here): a transfer-to-agent guide menu; its Item is one choice (name,
 * menu id, queue id, type and name).
 */
package com.hyphenate.helpdesk.model;


public class TransferGuideMenuInfo {

    public static class Item {
        private String name;
        private String menuId;
        private String queueId;
        private String queueType;
        private String queueName;

        public String getName() {
            return name;
        }

        public String getMenuId() {
            return menuId;
        }

        public String getQueueId() {
            return queueId;
        }

        public String getQueueType() {
            return queueType;
        }

        public String getQueueName() {
            return queueName;
        }
    }
}
