/*
 * Wraps an agent's JSON object and reads or writes its "avatar" and "userNickname" string fields,
 * reporting the constant pair "agent" under "weichat" as its key and parent key.
 */
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class AgentInfo extends Content{

    public static final String NAME = "agent";
    public static final String PARENT_NAME = "weichat";

    public AgentInfo() {
        super();
    }

    public AgentInfo(JSONObject json) {
        super(json);
    }

    /**
     * The cast is valid because Content.set always returns this, which lets avatar and nickname
     * calls chain on an AgentInfo.
     */
    AgentInfo set(String name, String value) {
        return (AgentInfo) super.set(name, value);
    }

    public String getAvatar() {
        return get("avatar");
    }

    public AgentInfo avatar(String avatar) {
        return set("avatar", avatar);
    }

    public String getNickname() {
        return get("userNickname");
    }

    public AgentInfo nickname(String nickname) {
        return set("userNickname", nickname);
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
