/*
 * Holds one notice type from the filter options' typeList, copying TYPE_NAME, ORDER_ID,
 * IS_DEFAULT, IS_SHOW and RESOURCE_ID into string fields.
 */
package com.neusoft.edu.notice.target;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 消息类型.
 */
public final class PimType extends BaseModel {

    /**
     * 消息类型.
     */
    public String typeName;

    public String orderId;

    public String isDefault;

    public String isShow;

    public String resourceId;

    /**
     * @param object
     *            JSONObject
     */
    @Override
    public final void hydrate(JSONObject object) {
        // All five values are stored as strings, so order numbers and flags need converting before
        // use as numbers or booleans.
        typeName = JsonUtil.getString(object, "TYPE_NAME");
        orderId = JsonUtil.getString(object, "ORDER_ID");
        isDefault = JsonUtil.getString(object, "IS_DEFAULT");
        isShow = JsonUtil.getString(object, "IS_SHOW");
        resourceId = JsonUtil.getString(object, "RESOURCE_ID");
    }
}
