/*
 * Base for message parts backed either by a JSON object or by a plain string. Subclasses read and
 * write named fields through the package-private accessors, which return null or do nothing
 * instead of throwing when a field is missing, JSON null or unreadable. Each subclass also reports
 * the key it sits under and its parent key.
 */
package com.hyphenate.helpdesk.model;

import com.hyphenate.helpdesk.util.Log;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Content {

    private static final String TAG = "Content";
    /**
     * Null when built from a string; then has returns false, isNull returns true, get returns null
     * and set does nothing.
     */
    protected JSONObject content = null;
    protected String stringContent = null;

    Content() {
        content = new JSONObject();
    }

    Content(String string) {
        stringContent = string;
    }

    Content(JSONObject json) {
        // Keeps the passed object itself, so later writes through set show up in the caller's
        // JSONObject.
        content = json;
    }

    boolean isNull(String name) {
        if (content == null) {
            return true;
        }

        return content.isNull(name);
    }

    boolean has(String name) {
        if (content == null) {
            return false;
        }

        return content.has(name);
    }

    /**
     * Returns null when the field is absent, JSON null, or getString throws; the error is logged
     * under TAG rather than thrown.
     */
    String get(String name) {
        if (content != null && content.has(name) && !content.isNull(name)) {
            try {
                return content.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Always returns this so subclass setters can chain; a failing put is logged, not thrown.
     */
    Content set(String name, Object value) {
        try {
            if (content != null) {
                content.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return this;
    }

    /**
     * Stores the strings as a JSONArray, so getStringArray reads them back in the same order.
     */
    Content set(String name, Collection<String> value) {
        try {
            if (content != null) {
                content.put(name, new JSONArray(value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return this;
    }

    /**
     * Builds a fresh list, or returns null when the field is missing, JSON null or not an array;
     * on an error the partly built list is discarded.
     */
    Collection<String> getStringArray(String name) {
        try {
            if (content != null && content.has(name) && !content.isNull(name)) {
                JSONArray _array = content.getJSONArray(name);
                Collection<String> ret = new ArrayList<String>();
                for (int i = 0; i < _array.length(); i++) {
                    ret.add(_array.getString(i));
                }
                return ret;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }

        return null;
    }

    Collection<JSONObject> getObjectArray(String name) {
        try {
            if (content != null && content.has(name) && !content.isNull(name)) {
                JSONArray _array = content.getJSONArray(name);
                Collection<JSONObject> ret = new ArrayList<JSONObject>();
                for (int i = 0; i < _array.length(); i++) {
                    ret.add(_array.getJSONObject(i));
                }
                return ret;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }

        return null;
    }

    public String getString() {
        return stringContent;
    }

    public void setString(String string) {
        stringContent = string;
    }

    public JSONObject getContent() {
        return content;
    }

    public abstract String getName();
    public abstract String getParentName();
}
