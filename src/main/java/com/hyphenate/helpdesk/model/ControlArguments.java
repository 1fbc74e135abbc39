/*
 * JSON-backed control-arguments part reporting the key "ctrlArgs" under "weichat"; it adds no
 * accessors of its own.
 */
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

class ControlArguments extends Content{

    public static final String NAME = "ctrlArgs";
    public static final String PARENT_NAME = "weichat";

    ControlArguments() {
        super();
    }

    ControlArguments(JSONObject json) {
        super(json);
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
