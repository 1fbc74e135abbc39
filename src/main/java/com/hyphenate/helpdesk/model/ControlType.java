/*
 * Control-type part; when built from a string it keeps the value in the string slot read by
 * getString, with key "ctrlType" under "weichat".
 */
package com.hyphenate.helpdesk.model;

class ControlType extends Content{

    public static final String NAME = "ctrlType";
    public static final String PARENT_NAME = "weichat";

    ControlType() {
        super();
    }

    ControlType(String string) {
        super(string);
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
