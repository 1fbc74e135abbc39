/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.model.MessageHelper (Easemob kefu
 * SDK, served by no registry here): reads a message's ext: the object a part goes into, whether it
 * is a notification (weichat.notification), the agent (weichat.agent), its kind (from msgtype and
 * weichat.ctrlType); and makes the local evaluation-invitation message.
 */
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import java.util.UUID;

import org.json.JSONObject;

public class MessageHelper {

    public enum ExtMsgType {
        GeneralMsg, EvaluationMsg, OrderMsg, TrackMsg, FormMsg, ArticlesMsg, RobotMenuMsg, ToCustomServiceMsg, CustomEmojiMsg
    }

    private static JSONObject object(Message message, String name) {
        try {
            return message.getJSONObjectAttribute(name);
        } catch (Exception e) {
            return null;
        }
    }

    /** The ext object named parent, or null when the message has none. */
    public static JSONObject getContainerObject(Message message, String parent) {
        return object(message, parent);
    }

    public static boolean isNotificationMessage(Message message) {
        JSONObject weichat = object(message, "weichat");
        return weichat != null && weichat.optBoolean("notification", false);
    }

    public static AgentInfo getAgentInfo(Message message) {
        JSONObject weichat = object(message, "weichat");
        JSONObject agent = weichat == null ? null : weichat.optJSONObject(AgentInfo.NAME);
        return agent == null ? null : new AgentInfo(agent);
    }

    public static ExtMsgType getMessageExtType(Message message) {
        JSONObject weichat = object(message, "weichat");
        String ctrlType = weichat == null ? "" : weichat.optString("ctrlType");
        if ("inviteEnquiry".equals(ctrlType)) {
            return ExtMsgType.EvaluationMsg;
        }
        if ("TransferToKfHint".equals(ctrlType)) {
            return ExtMsgType.ToCustomServiceMsg;
        }
        JSONObject msgtype = object(message, Message.KEY_MSGTYPE);
        if (msgtype != null) {
            if (msgtype.has(OrderInfo.NAME)) {
                return ExtMsgType.OrderMsg;
            }
            if (msgtype.has(VisitorTrack.NAME)) {
                return ExtMsgType.TrackMsg;
            }
            if (msgtype.has(FormInfo.NAME)) {
                return ExtMsgType.FormMsg;
            }
            if (msgtype.has("articles")) {
                return ExtMsgType.ArticlesMsg;
            }
            if (msgtype.has("choice")) {
                return ExtMsgType.RobotMenuMsg;
            }
            if (msgtype.has("customMagicEmoji")) {
                return ExtMsgType.CustomEmojiMsg;
            }
        }
        return ExtMsgType.GeneralMsg;
    }

    /**
     * Makes a received message from the same party that invites an evaluation (weichat.ctrlType
     * inviteEnquiry), files it in the conversation and returns it.
     */
    public static Message createInviteCommentMsg(Message message, String content) {
        Message invite = Message.createReceiveMessage(Message.Type.TXT);
        invite.setFrom(message.from());
        invite.setMsgId(UUID.randomUUID().toString());
        invite.setBody(new EMTextMessageBody(content));
        JSONObject weichat = new JSONObject();
        try {
            weichat.put(EvaluationInfo.NAME, EvaluationInfo.VALUE);
        } catch (Exception e) {
            // keys are fixed strings
        }
        invite.setAttribute("weichat", weichat);
        ChatClient.getInstance().chatManager().saveMessage(invite);
        return invite;
    }
}
