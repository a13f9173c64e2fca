/*
 * Holds one application entry, copied from upper-case keys of a server JSON object.
 */
package com.neusoft.edu.social;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class AppItem extends BaseModel {

	public String appId;
	public String appName;
	public String hasMenu;
	public String categoryName;
	public String icon;
	public String categoryId;
	public String hasHeader;
	public String newPage;
	public String code;
	/**
	 * hydrate never sets sortIndex, so it stays -1 until a caller assigns it.
	 */
	public int sortIndex = -1;

	@Override
	public final void hydrate(JSONObject fields) {

		// A null object leaves every field at its default and also skips the base model's hydrate.
		if (fields != null){

			super.hydrate(fields);
			appName = JsonUtil.getString(fields, "APP_NAME");
			icon = JsonUtil.getString(fields, "ICON");
			categoryName = JsonUtil.getString(fields, "CATEGORY_NAME");
			hasMenu = JsonUtil.getString(fields, "HAS_MENU");
			hasHeader = JsonUtil.getString(fields, "HAS_HEADER");
			newPage = JsonUtil.getString(fields, "NEW_PAGE");
			categoryId = JsonUtil.getString(fields, "CATEGORY_ID");
			appId = JsonUtil.getString(fields, "APP_ID");
			code = JsonUtil.getString(fields, "CODE");
		}
	}
}
