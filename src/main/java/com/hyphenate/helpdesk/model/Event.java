/*
 * Event part keyed "event" under "weichat", reading the "eventName" and "eventObj" strings from
 * its JSON, each null when missing, JSON null or unreadable.
 */
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

class Event extends Content {

    public static final String NAME = "event";
    public static final String PARENT_NAME = "weichat";

    Event() {
        super();
    }

    Event(JSONObject json) {
        super(json);
    }

    public String getEventName() {
        return get("eventName");
    }

    String getEventObj() {
        return get("eventObj");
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
