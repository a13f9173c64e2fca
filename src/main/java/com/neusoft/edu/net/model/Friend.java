/*
 * Models a frequent contact; hydrate copies the id and name, turns the "no-photo" avatar marker
 * into an empty string, and reads friendOftenCount as an int.
 */
package com.neusoft.edu.net.model;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

import org.json.JSONObject;

public final class Friend extends BaseModel {
	// Attributes.
	public String userId;
	public String userName;
	public String avatarId;
	public int frequentCount;

	@Override
	public final void hydrate(JSONObject object) {
		super.hydrate(object);
		this.userId = JsonUtil.getString(object, "USER_ID");
		this.userName = JsonUtil.getString(object, "USER_NAME");
		this.avatarId = JsonUtil.getString(object, "AVATAR_S_ID");
		if (this.avatarId != null && this.avatarId.equals("no-photo")) {
			this.avatarId = "";
		}
		this.frequentCount = JsonUtil.getInt(object, "friendOftenCount");
	}
}
