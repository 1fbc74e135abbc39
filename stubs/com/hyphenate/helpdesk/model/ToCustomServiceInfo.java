/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.model.ToCustomServiceInfo (Easemob kefu SDK, served
 * by no registry here): the parts of a transfer-to-agent request (ext weichat), which
 * Message.createTranferToKefuMessage adds to its command message.
 */
package com.hyphenate.helpdesk.model;


public class ToCustomServiceInfo extends CompositeContent {

    @Override
    protected void fillContents() {
    }

    @Override
    public String getParentName() {
        return "weichat";
    }
}
