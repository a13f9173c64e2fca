/*
 * Holds one feed entry. hydrate converts the CREATE_DATE timestamp to display text, copies the
 * upper-case string keys, picks the source of the title, and hands any "commentList" array to a
 * CommentList. FeedList, CircleHomeResult and TopicInfoResult each create one FeedItem per element
 * of their "list" arrays.
 */
package com.neusoft.edu.social;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class FeedItem extends BaseModel {

	public String rn;
	public String isPubShow;
	public String appId;
	public String circleType;
	public String userId;
	public String freshSort;
	public String appUrl;
	public String moduleId;
	public String freshType;
	public String circleLogo;
	public String createTime;
	public String title;
	public String text;
	public String userAvatar;
	public String userName;
	public String freshClass;
	public String circleId;
	public String circleName;
	/**
	 * The four photo fields come from ALBUM_PHOTO_PERSONAL1 to ALBUM_PHOTO_PERSONAL4, and
	 * albumPhotoNum holds the count as text; all of them stay strings.
	 */
	public String albumPhoto1;
	public String albumPhoto2;
	public String albumPhoto3;
	public String albumPhoto4;
	public String albumPhotoNum;
	public String freshId;

	public CommentList comments;


	@Override
	public final void hydrate(JSONObject fields) {
		super.hydrate(fields);

		// comments is created up front so the later branch can hydrate it. It is replaced by null
		// when the entry has no comment list, so readers must check for null.
		comments = new CommentList();
		// CREATE_DATE holds epoch milliseconds under "time", so 86400000 formats to "1970-01-02
		// 00:00:00" in UTC. Without it, createTime stays null.
		if (fields.optJSONObject("CREATE_DATE") == null) {
		} else {
			JSONObject createTime1 = fields.optJSONObject("CREATE_DATE");
			Long times = createTime1.optLong("time");
			Date da = new Date(times);
			SimpleDateFormat simpleDateFormat = new
					SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dateString = simpleDateFormat.format(da);
			createTime = dateString;
		}
		moduleId = JsonUtil.getString(fields, "MODULE_ID");
		circleType = JsonUtil.getString(fields, "CIRCLE_TYPE");
		userId = JsonUtil.getString(fields, "USER_ID");
		freshSort = JsonUtil.getString(fields, "FRESH_SORT");
		appUrl = JsonUtil.getString(fields, "APP_URL");
		freshType = JsonUtil.getString(fields, "FRESH_TYPE");
		isPubShow = JsonUtil.getString(fields, "IS_PUB_SHOW");
		rn = JsonUtil.getString(fields, "RN");
		circleLogo = JsonUtil.getString(fields, "CIRCLE_LOGO");
		appId = JsonUtil.getString(fields, "APP_ID");
		circleId = JsonUtil.getString(fields, "CIRCLE_ID");
		// albums carry their name instead of a title
		if (fields.has("ALBUM_NAME")) {
			// The presence of the key decides, so an ALBUM_NAME wins over FRESH_TITLE even when
			// its value is blank.
			title = JsonUtil.getString(fields, "ALBUM_NAME");
		} else {
			title = JsonUtil.getString(fields, "FRESH_TITLE");
		}

		text = JsonUtil.getString(fields, "FRESH_TEXT");
		circleName = JsonUtil.getString(fields, "CIRCLE_NAME");
		userAvatar = JsonUtil.getString(fields, "USER_AVATAR");
		userName = JsonUtil.getString(fields, "USER_NAME");
		freshId = JsonUtil.getString(fields, "FRESH_ID");
		freshClass = JsonUtil.getString(fields, "FRESH_CLASS");
		albumPhotoNum = JsonUtil.getString(fields, "ALBUM_PHOTO_NUM");
		albumPhoto1 = JsonUtil.getString(fields, "ALBUM_PHOTO_PERSONAL1");
		albumPhoto2 = JsonUtil.getString(fields, "ALBUM_PHOTO_PERSONAL2");
		albumPhoto3 = JsonUtil.getString(fields, "ALBUM_PHOTO_PERSONAL3");
		albumPhoto4 = JsonUtil.getString(fields, "ALBUM_PHOTO_PERSONAL4");
		if (fields.has("commentList")) {
			comments.hydrate(fields.optJSONArray("commentList"));
		} else {
			comments = null;
		}
	}
}
