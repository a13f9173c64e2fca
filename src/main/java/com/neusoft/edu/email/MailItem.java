/*
 * Maps one row of a mail list, sent or received, onto string fields read from upper-case keys;
 * MailPage creates one per list entry. Only the creation time gets special handling, and
 * everything else is copied as returned.
 */
package com.neusoft.edu.email;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class MailItem extends BaseModel {
	public String createTime;// CREATE_TIME
	public String isDraft;// IS_DRAFT
	public String sendorUnitName;// SENDOR_UNIT_NAME
	public String receiveUserId;// RECEIVE_USER_ID
	public String isDelete;// IS_DELETE
	public String resourceId;// RESOURCE_ID
	public String sendorUserId;// SENDOR_USER_ID
	public String isRead;// IS_READ
	public String isReceipt;// IS_RECEIPT
	public String content;// CONTENT
	public String receiveUserName;// RECEIVE_USER_NAME
	public String sendorUnitId;// SENDOR_UNIT_ID
	public String isSms;// IS_SMS
	public String sendorUserName;// SENDOR_USER_NAME
	public String isHaveAffix;// IS_HAVE_AFFIX
	public String title;// TITLE

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		// CREATE_TIME arrives either as an object whose time holds epoch milliseconds or, failing
		// that, under a lower-case createTime key. Example: time 0 formats as 1970-01-01 00:00:00
		// when the default time zone is UTC. The pattern uses the default time zone, so the text
		// depends on it.
		if (json.optJSONObject("CREATE_TIME") != null) {
			Long value = json.optJSONObject("CREATE_TIME").optLong("time");
			Date temp = new Date(value);
			SimpleDateFormat sfl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.createTime = sfl.format(temp);
		} else {
			this.createTime = JsonUtil.getString(json, "createTime");
		}
		this.isDraft = JsonUtil.getString(json, "IS_DRAFT");
		this.sendorUnitName = JsonUtil.getString(json, "SENDOR_UNIT_NAME");
		this.receiveUserId = JsonUtil.getString(json, "RECEIVE_USER_ID");
		this.isDelete = JsonUtil.getString(json, "IS_DELETE");
		this.resourceId = JsonUtil.getString(json, "RESOURCE_ID");
		this.sendorUserId = JsonUtil.getString(json, "SENDOR_USER_ID");
		this.isRead = JsonUtil.getString(json, "IS_READ");
		this.isReceipt = JsonUtil.getString(json, "IS_RECEIPT");
		this.content = JsonUtil.getString(json, "CONTENT");
		this.receiveUserName = JsonUtil.getString(json, "RECEIVE_USER_NAME");
		this.sendorUnitId = JsonUtil.getString(json, "SENDOR_UNIT_ID");
		this.isSms = JsonUtil.getString(json, "IS_SMS");
		this.sendorUserName = JsonUtil.getString(json, "SENDOR_USER_NAME");
		this.isHaveAffix = JsonUtil.getString(json, "IS_HAVE_AFFIX");
		this.title = JsonUtil.getString(json, "TITLE");
	}
}
