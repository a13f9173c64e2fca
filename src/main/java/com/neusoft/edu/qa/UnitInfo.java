/*
 * Holds one unit record read from four upper-case keys. unitFuid carries the parent unit's id, so
 * records can be linked into a hierarchy.
 */
package com.neusoft.edu.qa;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 单位
 */
public final class UnitInfo extends BaseModel {
    //是否是实体单位  IS_ENTITY
	public String isEntity;
	//单位名称 UNIT_NAME
	public String unitName;
	//单位ID  UNIT_ID
	public String unitId;
	//父类单位ID UNIT_FUID
	public String unitFuid;

    @Override
    public final void hydrate(JSONObject obj) {
        // The base hydrate runs first; each field is then read independently of the others.
        super.hydrate(obj);
        unitFuid = JsonUtil.getString(obj, "UNIT_FUID");
        isEntity = JsonUtil.getString(obj, "IS_ENTITY");
        unitName = JsonUtil.getString(obj, "UNIT_NAME");
        unitId = JsonUtil.getString(obj, "UNIT_ID");

    }

}
