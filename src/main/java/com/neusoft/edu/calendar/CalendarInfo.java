/*
 * Copies one calendar's metadata from a JSON object into string fields. After BaseModel's
 * processing, the creation timestamp is formatted; it is a nested object whose "time" member holds
 * epoch milliseconds. The remaining fields are read as strings through JsonUtil.
 */
package com.neusoft.edu.calendar;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class CalendarInfo extends BaseModel {

	public String shareType;
	public String calColor;
	public String calType;
	public String createTime;
	public String resourceId;
	public String shareStyle;
	public String calName;
	public String isSubscribe;
	public String userAccount;
	public String calRemind;
	public String creatorId;
	public String calDescription;

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		// createTime stays null when CREATTIME is absent, and when present the value must be an
		// object. For example, time 0 formats as "1970-01-01 00:00:00" when the JVM's default zone
		// is UTC.
		if(json.has("CREATTIME")){
			Long ll = json.optJSONObject("CREATTIME").optLong("time");
			Date time = new Date(ll);
			// A fresh formatter is built on every call because SimpleDateFormat instances carry
			// mutable state.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.createTime = formatter.format(time);			
		}
		this.creatorId = JsonUtil.getString(json, "CREATOR_ID");
		this.calType = JsonUtil.getString(json, "CAL_TYPE");
		this.isSubscribe = JsonUtil.getString(json, "ISSUBSCRIBE");
		this.calRemind = JsonUtil.getString(json, "CAL_REMIND");
		this.shareStyle = JsonUtil.getString(json, "SHARE_STYLE");
		this.shareType = JsonUtil.getString(json, "SHARE_TYPE");
		this.calColor = JsonUtil.getString(json, "CAL_COLOR");
		this.resourceId = JsonUtil.getString(json, "RESOURCE_ID");
		this.calName = JsonUtil.getString(json, "CAL_NAME");
		this.calDescription = JsonUtil.getString(json, "CAL_DESCRIPTION");
		this.userAccount = JsonUtil.getString(json, "USER_ACCOUNT");
	}
	


}
