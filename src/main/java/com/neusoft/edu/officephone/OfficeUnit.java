/*
 * Holds one unit or office within a directory category, copying UNIT_NAME, UNIT_TYPE, UNIT_ID and
 * IS_VALID from its JSON object into string fields.
 */
package com.neusoft.edu.officephone;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 办公电话部门.
 */
public final class OfficeUnit extends BaseModel {

    /**
     * 单位or处室名称.
     */
    public String unitName;

    public String unitType;

    public String unitId;

    public String isValid;

    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);

        // IS_VALID is stored as a string, not as a boolean.
        unitName = JsonUtil.getString(object, "UNIT_NAME");
        unitType = JsonUtil.getString(object, "UNIT_TYPE");
        unitId = JsonUtil.getString(object, "UNIT_ID");
        isValid = JsonUtil.getString(object, "IS_VALID");
    }
}
