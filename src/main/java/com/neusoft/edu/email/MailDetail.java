/*
 * Builds one mail's full detail from a service response by unwrapping the envelope down to its
 * first list entry. RECEIVELIST becomes MailReceiver objects and AFFIXLIST becomes MailAffix
 * objects, and the remaining upper-case keys are copied into string fields. The body text is
 * further unwrapped from a parenthesised JSON payload. The creation time is formatted from epoch
 * milliseconds.
 */
package com.neusoft.edu.email;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class MailDetail extends BaseModel {
	public String oaEmailId;
	public String userId;
	public String unitName;

	public String userName;
	public String unitId;
	public String isRead;
	public String oaEmailUserId;
	public String content;// json
	public String createTime;// CREATE_TIME
	public String isDraft;// IS_DRAFT
	public String isDelete;// IS_DELETE
	public String resourceId;// RESOURCE_ID
	public String isReceipt;// IS_RECEIPT
	public String oaEmailUserName;
	public String isSms;// IS_SMS
	public String isHaveAffix;// IS_HAVE_AFFIX
	public String title;
	public String oaEmailUnitId;
	public JSONObject rawJson;
	public ArrayList<MailAffix> affixes = new ArrayList<MailAffix>();
	public ArrayList<MailReceiver> receivers = new ArrayList<MailReceiver>();

	@Override
	public final void hydrate(JSONObject json) {
		// Stored before json is reassigned below, so rawJson holds the outer envelope rather than
		// the unwrapped entry.
		this.rawJson = json;
		super.hydrate(json);
		// Narrows json from envelope to message to list[0]. If the list is empty, getJSONObject
		// throws, the exception is only printed and json stays the message object.
		if (json != null && json.has("message")) {
			json = json.optJSONObject("message");
			if (json != null && json.has("list")) {
				try {
					json = json.optJSONArray("list").getJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Rebuilt on every call so a repeated hydrate does not append to earlier receivers; set to
		// null when RECEIVELIST is absent.
		receivers = new ArrayList<MailReceiver>();
		if (json != null && json.has("RECEIVELIST")) {
			JSONArray arr = json.optJSONArray("RECEIVELIST");
			for (int i = 0; i < arr.length(); i++) {
				MailReceiver itemMR = new MailReceiver();
				itemMR.hydrate(arr.optJSONObject(i));
				receivers.add(itemMR);
			}
			// The top-level recipient fields come from the first receiver only. With an empty
			// RECEIVELIST the lookup throws and those fields keep their previous values.
			try {
				JSONObject receiver = json.optJSONArray("RECEIVELIST").getJSONObject(0);
				this.oaEmailId = JsonUtil.getString(receiver, "OAEMAIL_ID");
				this.userId = JsonUtil.getString(receiver, "USER_ID");
				this.unitName = JsonUtil.getString(receiver, "UNIT_NAME");
				this.userName = JsonUtil.getString(receiver, "USER_NAME");
				this.unitId = JsonUtil.getString(receiver, "UNIT_ID");
				this.isRead = JsonUtil.getString(receiver, "IS_READ");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			receivers = null;
		}

		this.oaEmailUserId = JsonUtil.getString(json, "OAEMAIL_USER_ID");
		this.content = JsonUtil.getString(json, "OAEMAIL_CONTENT");

		// unwrap the JSON between the outer parentheses and drop escape backslashes
		int l = this.content.indexOf("(");
		int h = this.content.lastIndexOf(")");
		// Example: a body of x({\"result\":\"Hi\"}) is cut to the text between the parentheses,
		// stripped of backslashes to {"result":"Hi"}, and replaced by Hi from its result key. With
		// no parentheses both indexes are -1 and the body stays unchanged.
		if (h > l) {
			this.content = this.content.substring(l + 1, h);
			this.content = this.content.replace("\\", "");
			JSONObject map = null;
			try {
				map = new JSONObject(this.content);
				String str = JsonUtil.getString(map, "result");
				if (str != null) {
					this.content = str;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// CREATE_TIME may be an object whose time holds epoch milliseconds, formatted in the
		// default time zone; a missing time reads as 0, the epoch. Otherwise the lower-case
		// createTime key is used.
		if (json.optJSONObject("CREATE_TIME") != null) {
			Long value = json.optJSONObject("CREATE_TIME").optLong("time");
			Date temp = new Date(value);
			SimpleDateFormat sfl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.createTime = sfl.format(temp);
		} else {
			this.createTime = JsonUtil.getString(json, "createTime");
		}
		this.isDraft = JsonUtil.getString(json, "IS_DRAFT");
		this.isDelete = JsonUtil.getString(json, "IS_DELETE");
		this.resourceId = JsonUtil.getString(json, "RESOURCE_ID");
		this.isReceipt = JsonUtil.getString(json, "IS_RECEIPT");
		this.oaEmailUserName = JsonUtil.getString(json, "OAEMAIL_USER_NAME");
		this.isSms = JsonUtil.getString(json, "IS_SMS");
		this.isHaveAffix = JsonUtil.getString(json, "IS_HAVE_AFFIX");
		this.title = JsonUtil.getString(json, "OAEMAIL_TITLE");
		this.oaEmailUnitId = JsonUtil.getString(json, "OAEMAIL_UNIT_ID");

		// Same rule as receivers: a fresh list per call, or null when AFFIXLIST is absent.
		affixes = new ArrayList<MailAffix>();
		if (json.has("AFFIXLIST")) {
			JSONArray arr = json.optJSONArray("AFFIXLIST");
			for (int i = 0; i < arr.length(); i++) {
				MailAffix itemMA = new MailAffix();
				itemMA.hydrate(arr.optJSONObject(i));
				this.affixes.add(itemMA);
			}
		} else {
			affixes = null;
		}

	}
}
