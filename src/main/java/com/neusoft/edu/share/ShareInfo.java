/*
 * Holds one shared item, copying six upper-case keys of a list element straight into string
 * fields; it does no unwrapping, so it expects the element itself, which is how
 * ShareInfoListResponse passes it.
 */
package com.neusoft.edu.share;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class ShareInfo extends BaseModel {
	public String srcLink;
	public String shareTimes;
	public String resourceId;
	public String userAccount;
	public String title;
	public String type;
	
	@Override
	public final void hydrate(JSONObject info) {
		super.hydrate(info);
		
		srcLink = JsonUtil.getString(info, "SRC_LINK");
		shareTimes = JsonUtil.getString(info, "SHARETIMES");
		resourceId = JsonUtil.getString(info, "RESOURCE_ID");
		userAccount = JsonUtil.getString(info, "USER_ACCOUNT");
		title = JsonUtil.getString(info, "TITLE");
		type = JsonUtil.getString(info, "TYPE");
		
	}
}
