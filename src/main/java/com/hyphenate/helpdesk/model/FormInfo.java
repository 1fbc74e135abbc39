/*
 * Form part keyed "html" under "msgtype", exposing the "desc", "url" and "topic" fields of its
 * JSON as description, target URL and title.
 */
package com.hyphenate.helpdesk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FormInfo extends Content{

    private static final String TAG = "FormInfo";
    public static final String NAME = "html";
    public static final String PARENT_NAME = "msgtype";

    public FormInfo() {
        super();
    }

    public FormInfo(JSONObject json) {
        super(json);
    }



    /**
     * Unlike Content.get, returns an empty string rather than null when the field is missing or
     * getString fails.
     */
    public String getDescription() {
        try {
            return content.getString("desc");
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getParentName() {
        return PARENT_NAME;
    }

    /**
     * Same empty-string fallback as getDescription.
     */
    public String getTargetUrl() {
        try {
            return content.getString("url");
        } catch (JSONException e) {
            return "";
        }
    }

    public String getTitle() {
        try {
            return content.getString("topic");
        } catch (JSONException e) {
            return "";
        }
    }
}
