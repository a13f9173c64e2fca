/*
 * Maps one office document row onto string fields, one per upper-case key; OfficePage builds one
 * per list entry. Creation and send times are first copied as plain strings. They are then
 * replaced by formatted dates when they arrive as objects carrying epoch milliseconds.
 */
package com.neusoft.edu.office;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class OfficeItem extends BaseModel {
	public String deptId;
	public String bid;
	public String btitle;
	public String btype;
	public String createUserName;
	public String resourceId;
	public String unitName;
	public String sendUserName;
	public String report;
	public String sendOut;
	public String deliver;
	public String unitId;
	public String orgSub;
	public String btypeName;
	public String deptName;
	public String templateInstanceId;
	public String createTime;
	public String status;
	public String createUserId;
	public String sendUserId;
	public String sendTime;
	public String tid;
	public String flag;
	public String nd;
	public String bgrade;

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		// Every key, including CREATETIME and SENDTIME, is copied here first. The date blocks
		// below must run afterwards, or these plain copies would overwrite the formatted dates.
		this.deptId = JsonUtil.getString(json, "DEPT_ID");
		this.bid = JsonUtil.getString(json, "BID");
		this.btitle = JsonUtil.getString(json, "BTITLE");
		this.btype = JsonUtil.getString(json, "BTYPE");
		this.createUserName = JsonUtil.getString(json, "CREATEUSERNAME");
		this.resourceId = JsonUtil.getString(json, "RESOURCEID");
		this.unitName = JsonUtil.getString(json, "UNIT_NAME");
		this.sendUserName = JsonUtil.getString(json, "SENDUSERNAME");
		this.report = JsonUtil.getString(json, "REPORT");
		this.sendOut = JsonUtil.getString(json, "SENDOUT");
		this.deliver = JsonUtil.getString(json, "DELIVER");
		this.unitId = JsonUtil.getString(json, "UNIT_ID");
		this.orgSub = JsonUtil.getString(json, "ORG_SUB");
		this.btypeName = JsonUtil.getString(json, "BTYPENAME");
		this.deptName = JsonUtil.getString(json, "DEPT_NAME");
		this.templateInstanceId = JsonUtil
				.getString(json, "TEMPLATEINSTANCEID");
		this.createTime = JsonUtil.getString(json, "CREATETIME");
		this.status = JsonUtil.getString(json, "STATUS");
		this.createUserId = JsonUtil.getString(json, "CREATEUSERID");
		this.sendUserId = JsonUtil.getString(json, "SENDUSERID");
		this.sendTime = JsonUtil.getString(json, "SENDTIME");
		this.tid = JsonUtil.getString(json, "TID");
		this.flag = JsonUtil.getString(json, "FLAG");
		this.nd = JsonUtil.getString(json, "ND");
		this.bgrade = JsonUtil.getString(json, "BGRADE");
		// Example: CREATETIME {"time":0} becomes 1970-01-01 00:00:00 when the default time zone is
		// UTC; a missing time reads as 0. The default time zone decides the text.
		if (json.optJSONObject("CREATETIME") != null) {
			Long value = json.optJSONObject("CREATETIME").optLong("time");
			Date temp = new Date(value);
			SimpleDateFormat sfl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.createTime = sfl.format(temp);
		}
		// SENDTIME follows the same rule with the same pattern.
		if (json.optJSONObject("SENDTIME") != null) {
			Long value = json.optJSONObject("SENDTIME").optLong("time");
			Date temp = new Date(value);
			SimpleDateFormat sfl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.sendTime = sfl.format(temp);
		}
	}
}
