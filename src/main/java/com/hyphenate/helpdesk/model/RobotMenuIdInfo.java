/*
 * Wraps a robot menu choice message: it is built empty or from JSON, reports the fixed names
 * choice and msgtype, and can carry a menu id.
 */
package com.hyphenate.helpdesk.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class RobotMenuIdInfo extends Content {

    private static final String TAG = "RobotMenuIdInfo";

    public static final String NAME = "choice";
    public static final String PARENT_NAME = "msgtype";

    public RobotMenuIdInfo(){

    }

    public RobotMenuIdInfo(JSONObject json){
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

    /**
     * 设置菜单的 menuid 字段，为空时不设置。
     */
    public RobotMenuIdInfo setMenuId(String menuId){
        // Null and empty ids both skip the call, so any earlier menuid stays; returning this
        // allows chained calls.
        if (!TextUtils.isEmpty(menuId)) {
            set("menuid", menuId);
        }
        return this;
    }
}
