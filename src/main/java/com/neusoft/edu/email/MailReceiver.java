/*
 * Holds one mail recipient or user entry (name, unit, ID number and type, read flag) copied from
 * upper-case JSON keys after the base hydration. MailDetail builds these from RECEIVELIST and
 * MailUsers builds them from a lookup list.
 */
package com.neusoft.edu.email;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class MailReceiver extends BaseModel {
	public String typeName;
	public String idNumber;
	public String unitName;
	public String userId;
	public String userName;
	public String idType;
	public String unitId;
	public String oaEmailId;
	public String isRead;

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		this.typeName = JsonUtil.getString(json, "TYPE_NAME");
		this.idNumber = JsonUtil.getString(json, "ID_NUMBER");
		this.unitName = JsonUtil.getString(json, "UNIT_NAME");
		this.userId = JsonUtil.getString(json, "USER_ID");
		this.userName = JsonUtil.getString(json, "USER_NAME");
		this.idType = JsonUtil.getString(json, "ID_TYPE");
		this.unitId = JsonUtil.getString(json, "UNIT_ID");
		// Same keys MailDetail copies from its first receiver into its own fields.
		this.oaEmailId = JsonUtil.getString(json, "OAEMAIL_ID");
		this.isRead = JsonUtil.getString(json, "IS_READ");
	}
}
