/*
 * Parses a topic response in two independent parts. "topicInfo" supplies relation flags and a
 * nested user record, and "fresh" supplies feed entries as FeedItem objects. Each part is read
 * only when its own success flag is true, so a failed part leaves its fields null or false without
 * affecting the other. Both parts may be wrapped in "message", and topic data may be wrapped again
 * in "map".
 */
package com.neusoft.edu.social;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class TopicInfoResult extends BaseModel {

	public boolean topicSuccess;
	public String relation;
	public String isExistence;
	public String isAuthority;
	public String isFriend;
	public String userId;
	public String userName;
	public String avatar;

	public boolean freshSuccess;
	public int total;
	public String endTime;

	public List feeds;

	@Override
	public final void hydrate(JSONObject fields) {
		super.hydrate(fields);


		if (fields != null && fields.has("topicInfo")) {
			JSONObject topicFields = fields.optJSONObject("topicInfo");
			topicSuccess = topicFields.optBoolean("success");
			if (topicSuccess) {
				if (topicFields.has("message")) {
					topicFields = topicFields.optJSONObject("message");
				}
				if (topicFields.has("map")) {
					topicFields = topicFields.optJSONObject("map");
				}
				// The lookup keys are lower-case, and "ralation" is the spelling read here. Absent
				// keys yield empty strings through optString.
				relation = topicFields.optString("ralation");
				isExistence = topicFields.optString("isexistence");
				isAuthority = topicFields.optString("isauthority");
				isFriend = topicFields.optString("isfriend");
				// userinfo is optional; without it, userId, userName and avatar stay null. The
				// avatar is taken from "savatar".
				JSONObject userInfo = topicFields.optJSONObject("userinfo");
				if (userInfo != null) {
					userId = userInfo.optString("USER_ID");
					userName = userInfo.optString("USER_NAME");
					avatar = userInfo.optString("savatar");
				}
			}
		}

		if (fields != null && fields.has("fresh")) {
			JSONObject freshFields = fields.optJSONObject("fresh");
			freshSuccess = freshFields.optBoolean("success");
			if (freshSuccess) {
				if (freshFields.has("message")) {
					freshFields = freshFields.optJSONObject("message");
				}
				endTime = freshFields.optString("END_TIME");

				// Without "list", feeds stays null while endTime is still set.
				if (freshFields.has("list")) {
					JSONArray array = freshFields.optJSONArray("list");

					List feedsMut = new ArrayList(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject feedFields = array.optJSONObject(i);

						FeedItem feed = new FeedItem();
						feed.hydrate(feedFields);

						feedsMut.add(feed);
					}
					feeds = Collections.unmodifiableList(feedsMut);
				}
			}
		}
	}
}
