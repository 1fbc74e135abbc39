/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.model.ContentFactory (Easemob kefu
 * SDK, served by no registry here): makes the message parts, each from its JSON (null: empty) or
 * its string.
 */
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class ContentFactory {

    private static JSONObject orEmpty(JSONObject json) {
        return json != null ? json : new JSONObject();
    }

    public static VisitorInfo createVisitorInfo(JSONObject json) {
        return new VisitorInfo(orEmpty(json));
    }

    public static OrderInfo createOrderInfo(JSONObject json) {
        return new OrderInfo(orEmpty(json));
    }

    public static VisitorTrack createVisitorTrack(JSONObject json) {
        return new VisitorTrack(orEmpty(json));
    }

    public static TransferGuideQueueInfo createTransferGuideQueueInfo(JSONObject json) {
        return new TransferGuideQueueInfo(orEmpty(json));
    }

    public static AgentIdentityInfo createAgentIdentityInfo(String agentName) {
        return new AgentIdentityInfo(agentName);
    }

    public static QueueIdentityInfo createQueueIdentityInfo(String queueName) {
        return new QueueIdentityInfo(queueName);
    }
}
