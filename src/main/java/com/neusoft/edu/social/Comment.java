/*
 * Holds one comment, copying upper-case COMMENT_ keys from a server JSON object and turning the
 * update timestamp into display text.
 */
package com.neusoft.edu.social;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class Comment extends BaseModel {

	public String userId;
	public String text;
	public String type;
	public String time;
	public String userUnit;
	public String headSrc;
	public String resourceId;
	public String userName;
	public String moduleId;

	@Override
	public final void hydrate(JSONObject fields) {

		// A null object leaves every field null without calling the base hydrate.
		if (fields != null) {

			super.hydrate(fields);
			// COMMENT_UPD_TIME must be an object with a "time" entry in epoch milliseconds. It is
			// formatted in the default time zone as yyyy-MM-dd HH:mm:ss, so 60000 gives
			// "1970-01-01 00:01:00" in UTC. Otherwise time stays null.
			if (fields.optJSONObject("COMMENT_UPD_TIME") == null) {
			} else {
				JSONObject CommentTime = fields.optJSONObject("COMMENT_UPD_TIME");
				Long times = CommentTime.optLong("time");
				Date da = new Date(times);
				SimpleDateFormat simpleDateFormat = new
						SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String dateString = simpleDateFormat.format(da);
				time = dateString;
			}
			text = JsonUtil.getString(fields, "COMMENT_TEXT");
			userId = JsonUtil.getString(fields, "COMMENT_USER_ID");
			moduleId = JsonUtil.getString(fields, "MODULE_PK_ID");
			type = JsonUtil.getString(fields, "COMMENT_TYPE");
			userName = JsonUtil.getString(fields, "COMMENT_USER_NAME");
			resourceId = JsonUtil.getString(fields, "RESOURCE_ID");
			headSrc = JsonUtil.getString(fields, "COMMENT_HEAD_SRC");
			userUnit = JsonUtil.getString(fields, "COMMENT_USER_UNIT");
		}
	}
}
