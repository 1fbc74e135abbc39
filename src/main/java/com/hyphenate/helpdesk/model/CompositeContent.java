/*
 * Base for objects that gather several Content parts into one list, which subclasses fill through
 * fillContents; isNull reports whether that list is still empty.
 */
package com.hyphenate.helpdesk.model;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

public abstract class CompositeContent {

    protected Collection<Content> contents;

    CompositeContent(){
        contents = new ArrayList<Content>();
    }

    /**
     * The JSON argument is not read here; the list starts empty either way.
     */
    CompositeContent(JSONObject json) {
        contents = new ArrayList<Content>();
    }

    public boolean isNull() {
        return contents.size() == 0;
    }

    protected abstract void fillContents();

    public abstract String getParentName();

    public Collection<Content> getContents() {
        return contents;
    }
}
