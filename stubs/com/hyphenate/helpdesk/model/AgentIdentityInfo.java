/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.model.AgentIdentityInfo (Easemob kefu SDK, served
 * by no registry here): the agent a message asks for (ext weichat.agentUsername, a string).
 */
package com.hyphenate.helpdesk.model;


public class AgentIdentityInfo extends Content {

    public static final String NAME = "agentUsername";
    public static final String PARENT_NAME = "weichat";

    AgentIdentityInfo(String agentName) {
        super(agentName);
    }

    public AgentIdentityInfo agentName(String agentName) {
        setString(agentName);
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
