/*
 * Parses a combined response that carries three independent sections: "appList", "topicInfo" and
 * "fresh". Each section has its own success flag. Only when that flag is true is the section's
 * optional "message" envelope unwrapped and its data read, so a failed or missing section leaves
 * its fields at null, false or 0 while the other sections still fill in. Apps become AppItem
 * objects and feeds become FeedItem objects, each kept in a read-only list.
 */
package com.neusoft.edu.social;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class CircleHomeResult extends BaseModel {

	public boolean appSuccess;
	public List apps;

	public boolean topicSuccess;
	public String circleId;
	public String subjectPic;
	public String circleName;
	public String logo;
	public String isPublic;
	public String titlePic;
	public String subjectPicHeight;

	public boolean freshSuccess;
	public int total;
	public String endTime;

	public List feeds;

	@Override
	public final void hydrate(JSONObject fields) {
		super.hydrate(fields);

		if (fields != null && fields.has("appList")) {
			JSONObject appListFields = fields.optJSONObject("appList");
			appSuccess = appListFields.optBoolean("success");
			if (appSuccess) {
				if (appListFields.has("message")) {
					appListFields = appListFields.optJSONObject("message");
				}
				if (appListFields.has("list")) {
					// only the first group's apps are read
					JSONObject appGroup = appListFields.optJSONArray("list").optJSONObject(0);
					if (appGroup != null && appGroup.has("APPLIST")) {
						JSONArray applist = appGroup.optJSONArray("APPLIST");
						List appsMut = new ArrayList(applist.length());
						for (int i = 0; i < applist.length(); i++) {
							JSONObject appFields = applist.optJSONObject(i);
							AppItem app = new AppItem();
							app.hydrate(appFields);
							appsMut.add(app);
						}
						apps = Collections.unmodifiableList(appsMut);
					}
				}
			}

		}

		if (fields != null && fields.has("topicInfo")) {
			JSONObject topicFields = fields.optJSONObject("topicInfo");
			topicSuccess = topicFields.optBoolean("success");
			if (topicSuccess) {
				if (topicFields.has("message")) {
					topicFields = topicFields.optJSONObject("message");
				}
				// Topic data may sit one level further down under "map". The keys are read from
				// whichever object remains, and missing keys give empty strings through optString.
				if (topicFields.has("map")) {
					topicFields = topicFields.optJSONObject("map");
				}
				circleId = topicFields.optString("CIRCLE_ID");
				subjectPic = topicFields.optString("SUBJECT_PIC");
				circleName = topicFields.optString("CIRCLE_NAME");
				logo = topicFields.optString("LOGO");
				isPublic = topicFields.optString("IS_PUBLIC");
				titlePic = topicFields.optString("TITLE_PIC");
				subjectPicHeight = topicFields.optString("SUBJECT_PIC_HEIGHT");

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

				// Each feed element is hydrated into its own FeedItem, including any comment list
				// it carries. Without "list", feeds stays null while endTime is still set.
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
