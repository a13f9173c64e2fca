/*
 * Holds one publishing scope row. hydrate lets the base model read the object, then copies five
 * upper-case keyed values into string fields.
 */
package com.neusoft.edu.notice.model;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * @description 发布范围
 */
public final class PimScope extends BaseModel{
	/**
	 * 类型名称
	 */
	public String typeName;
	/**
	 * 类型归属
	 */
	public String typeBelong;
	/**
	 * 资源id
	 */
	public String resourceId;
	/**
	 * 范围id名称
	 */
	public String scopeIdName;
	/**
	 * 范围id
	 */
	public String scopeId;
	@Override
	public void hydrate(JSONObject jsonObject) {
		super.hydrate(jsonObject);
		// The same class serves both IdTypeList rows and the scopeList entries of a PimDetail.
		this.typeName = JsonUtil.getString(jsonObject, "TYPE_NAME");
        this.typeBelong = JsonUtil.getString(jsonObject, "TYPE_BELONG");
        this.resourceId = JsonUtil.getString(jsonObject, "RESOURCE_ID");
        this.scopeIdName = JsonUtil.getString(jsonObject, "SCOPE_ID_NAME");
        this.scopeId = JsonUtil.getString(jsonObject, "SCOPE_ID");
	}

}
