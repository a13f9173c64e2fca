/*
 * Maps one collection record from a server JSON object onto public string fields, reading
 * upper-case keys through JsonUtil.getString after the base model has taken the object. The only
 * derived value is collectionTime, which is rendered from an epoch-millisecond timestamp.
 */
package com.neusoft.edu.collection;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class CollectionItem extends BaseModel {

	public String userAccount;
	public String type;
	public String scope;
	public String srcId;
	public String title;
	public String srcLink;
	public String contentPreview;
	public String resourceId;
	public String userId;

	public String collectionTime;
	public String src;

	@Override
	public final void hydrate(JSONObject fields) {
		super.hydrate(fields);

		scope = JsonUtil.getString(fields, "SCOPE");
		srcId = JsonUtil.getString(fields, "SRC_ID");
		srcLink = JsonUtil.getString(fields, "SRC_LINK");
		resourceId = JsonUtil.getString(fields, "RESOURCE_ID");
		type = JsonUtil.getString(fields, "TYPE");
		src = JsonUtil.getString(fields, "SRC");
		userAccount = JsonUtil.getString(fields, "USER_ACCOUNT");
		title = JsonUtil.getString(fields, "TITLE");
		contentPreview = JsonUtil.getString(fields, "CONTENT_PREVIEW");
		userId = JsonUtil.getString(fields, "USERID");

		// COLLECTION_TIME is an object whose "time" entry holds epoch milliseconds. It is
		// formatted in the device's default time zone, so 0 becomes "1970-01-01 00:00:00" on a UTC
		// device. Without the key, collectionTime stays null.
		if (fields.has("COLLECTION_TIME")) {
			JSONObject CollectionTime = fields.optJSONObject("COLLECTION_TIME");
			Long times = CollectionTime.optLong("time");
			Date da = new Date(times);
			SimpleDateFormat simpleDateFormat = new
					SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dateString = simpleDateFormat.format(da);
			collectionTime = dateString;
		}
	}
}
