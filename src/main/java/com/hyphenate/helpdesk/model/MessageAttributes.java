/*
 * Mutable holder for the visitor, agent-identity and queue-identity infos attached to a message;
 * each setter returns this so all three can be set in one chained expression, and any info not set
 * reads back as null.
 */
package com.hyphenate.helpdesk.model;

public class MessageAttributes {
    private VisitorInfo visitorInfo;
    private AgentIdentityInfo agentIdentityInfo;
    private QueueIdentityInfo queueIdentityInfo;

    public AgentIdentityInfo getAgentIdentityInfo() {
        return agentIdentityInfo;
    }

    public QueueIdentityInfo getQueueIdentityInfo() {
        return queueIdentityInfo;
    }

    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    /**
     * Replaces any earlier value; passing null clears it.
     */
    public MessageAttributes setAgentIdentityInfo(AgentIdentityInfo agentIdentityInfo) {
        this.agentIdentityInfo = agentIdentityInfo;
        return this;
    }

    public MessageAttributes setQueueIdentityInfo(QueueIdentityInfo queueIdentityInfo) {
        this.queueIdentityInfo = queueIdentityInfo;
        return this;
    }

    public MessageAttributes setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }
}
