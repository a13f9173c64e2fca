/*
 * Holds one publishing unit from the filter options' unitList; hydrate copies its five unit keys
 * into string fields.
 */
package com.neusoft.edu.notice.target;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 消息单位.
 */
public final class PimUnit extends BaseModel {

    public String belongUnitId;

    public String unitName;

    public String unitOrderId;

    public String unitId;

    public String unitType;

    /**
     * @param object
     *            JSONObject
     */
    @Override
    public final void hydrate(JSONObject object) {
        super.hydrate(object);
        // BELONG_UNIT_ID and UNIT_ID are read from separate keys, so a unit's own id and the id it
        // belongs to are kept apart.
        belongUnitId = JsonUtil.getString(object, "BELONG_UNIT_ID");
        unitName = JsonUtil.getString(object, "UNIT_NAME");
        unitOrderId = JsonUtil.getString(object, "UNIT_ORDER_ID");
        unitId = JsonUtil.getString(object, "UNIT_ID");
        unitType = JsonUtil.getString(object, "UNIT_TYPE");
    }
}
