/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.model.QueueIdentityInfo (Easemob kefu SDK, served
 * by no registry here): the service queue a message asks for (ext weichat.queueName, a
 * string).
 */
package com.hyphenate.helpdesk.model;


public class QueueIdentityInfo extends Content {

    public static final String NAME = "queueName";
    public static final String PARENT_NAME = "weichat";

    QueueIdentityInfo(String queueName) {
        super(queueName);
    }

    public QueueIdentityInfo queueName(String queueName) {
        setString(queueName);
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
