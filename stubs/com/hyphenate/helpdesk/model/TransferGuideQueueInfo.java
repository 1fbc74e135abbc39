/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.model.TransferGuideQueueInfo (Easemob kefu SDK, served
 * by no registry here): the menu choice of a transfer-to-agent guide menu sent back with
 * a message (ext msgtype.choice): menu id, queue id and queue type.
 */
package com.hyphenate.helpdesk.model;


import org.json.JSONObject;

public class TransferGuideQueueInfo extends Content {

    public static final String NAME = "choice";
    public static final String PARENT_NAME = "msgtype";

    TransferGuideQueueInfo(JSONObject json) {
        super(json);
    }

    public TransferGuideQueueInfo setMenuId(String menuId) {
        set("menuid", menuId);
        return this;
    }

    public TransferGuideQueueInfo setQueueId(String queueId) {
        set("queueId", queueId);
        return this;
    }

    public TransferGuideQueueInfo setQueueType(String queueType) {
        set("queueType", queueType);
        return this;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getParentName() {
        return PARENT_NAME;
    }
}
