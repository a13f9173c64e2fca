/*
 * Fills one group member or applicant from JSON, accepting either a bare record or a response in
 * which the first element of message.list is used. The avatar is an image identifier taken from
 * AVATAR_S_ID, or from PASSPORT_IMG when that key is absent. When AVATAR_URL exists, its value is
 * prefixed to that identifier.
 */
package com.neusoft.edu.group;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class GroupApplicant extends BaseModel {

	public String appId;
	public String idNumber;
	public String type;
	public String userId;
	public String userName;
	public String applyUser;
	public String applyReason;
	public String avatarUrl;


	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		
		// If "message" has no "list", the message object itself is read. An empty list makes
		// optJSONObject(0) return null.
		if (json != null && json.has("message")) {
			json = json.optJSONObject("message");
			if (json != null && json.has("list")) {
				JSONArray list = json.optJSONArray("list");
				json = list.optJSONObject(0);
			}
		}
		this.userId = JsonUtil.getString(json, "USER_ID");
		this.userName = JsonUtil.getString(json, "USER_NAME");
		if (json != null && json.has("AVATAR_S_ID")) {
			this.avatarUrl = JsonUtil.getString(json, "AVATAR_S_ID");
		}else {
			this.avatarUrl = JsonUtil.getString(json, "PASSPORT_IMG");
		}
		// The base is prepended to whichever identifier was chosen above. For example, AVATAR_URL
		// "base/" with AVATAR_S_ID "a1" gives "base/a1".
		if (json != null && json.has("AVATAR_URL")) {
			this.avatarUrl = JsonUtil.getString(json,
					"AVATAR_URL") + this.avatarUrl;
		}

		this.applyUser = JsonUtil.getString(json, "APPLY_USER");
		this.applyReason = JsonUtil.getString(json, "APPLY_REASON");
		this.appId = JsonUtil.getString(json, "APP_ID");
		this.idNumber = JsonUtil.getString(json, "ID_NUMBER");
		this.type = JsonUtil.getString(json, "TYPE");
	}

}
