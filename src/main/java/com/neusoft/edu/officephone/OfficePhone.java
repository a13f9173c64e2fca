/*
 * Holds one office phone entry, copying IS_OFTEN, ORDER_ID, PHONE_REMARK, OFFICE_NAME,
 * RESOURCE_ID, OFFICE_PHONE and BELONG_UNIT from one list element into string fields.
 */
package com.neusoft.edu.officephone;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 办公电话.
 */
public final class OfficePhone extends BaseModel {

    public String isOften;

    public String orderId;

    public String phoneRemark;

    public String officeName;

    public String resourceId;

    public String officePhone;

    public String belongUnit;

    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);
        // Every field, flags and order included, is stored as a string, so IS_OFTEN or ORDER_ID
        // must be parsed before use as a boolean or number.
        isOften = JsonUtil.getString(object, "IS_OFTEN");
        orderId = JsonUtil.getString(object, "ORDER_ID");
        phoneRemark = JsonUtil.getString(object, "PHONE_REMARK");
        officeName = JsonUtil.getString(object, "OFFICE_NAME");
        resourceId = JsonUtil.getString(object, "RESOURCE_ID");
        officePhone = JsonUtil.getString(object, "OFFICE_PHONE");
        belongUnit = JsonUtil.getString(object, "BELONG_UNIT");
    }
}
