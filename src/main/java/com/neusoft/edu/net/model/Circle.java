/*
 * Models a circle entry; hydrate copies CIRCLE_ID, CIRCLE_TYPE, CIRCLE_NAME and GET_USER_TYPE
 * through JsonUtil.
 */
package com.neusoft.edu.net.model;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

import org.json.JSONObject;

public final class Circle extends BaseModel {
	// Attributes.
	public String circleId;
	public String circleType;
	public String circleName;
	public String userType;

	@Override
	public final void hydrate(JSONObject object) {
		super.hydrate(object);
		this.circleId = JsonUtil.getString(object, "CIRCLE_ID");
		this.circleType = JsonUtil.getString(object, "CIRCLE_TYPE");
		this.circleName = JsonUtil.getString(object, "CIRCLE_NAME");
		this.userType = JsonUtil.getString(object, "GET_USER_TYPE");
	}
}
