/*
 * Holds one content type taken from a JSON row. hydrate lets the base model read the object first,
 * then copies six upper-case keys into public string fields.
 */
package com.neusoft.edu.notice.model;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * @description 定义一个内容类型的数据结构
 */
public final class ContentTypeInfo extends BaseModel{
	/**
	 * 类型名称
	 */
	public String typeName;
	/**
	 * 圈子id
	 */
	public String circleId;
	/**
	 * 顺序id
	 */
	public String orderId;
	/**
	 * 是否默认
	 */
	public String isDefault;
	/**
	 * 是否显示
	 */
	public String isShow;
	/**
	 * 资源id
	 */
	public String resourceId;
	@Override
	public void hydrate(JSONObject jsonObject) {
		super.hydrate(jsonObject);
		// Every value is kept as a string, including the order and flag values (ORDER_ID,
		// IS_DEFAULT, IS_SHOW), so callers convert or compare them as text.
		this.typeName=JsonUtil.getString(jsonObject, "TYPE_NAME");
		this.circleId=JsonUtil.getString(jsonObject, "CIRCLE_ID");
		this.orderId=JsonUtil.getString(jsonObject, "ORDER_ID");
		this.isDefault=JsonUtil.getString(jsonObject, "IS_DEFAULT");
		this.isShow=JsonUtil.getString(jsonObject, "IS_SHOW");
		this.resourceId=JsonUtil.getString(jsonObject, "RESOURCE_ID");
	}

}
