/*
 * Holds one post from a twitter list and its attached images. hydrate copies upper-case keys into
 * string fields, formats TWITTER_TIME into text, and turns each IMGLIST element into a
 * TwitterImage through that class's own hydrate.
 */
package com.neusoft.edu.twitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class TwitterInfo extends BaseModel {
	
	public String unitName;
	public String logUserId;
	public String unitId;
	/**
	 * The reply and transfer times are copied as strings, without the object-to-text formatting
	 * used for TWITTER_TIME.
	 */
	public String replyTime;
	public String transTime;
	public String resourceId;
	public String transContent;
	/**
	 * Only the formatted text of TWITTER_TIME is kept and the epoch milliseconds are discarded;
	 * the field stays null when the key is absent.
	 */
	public String twitterTimeText;
	public String userPhoto;
	public String transId;
	public String picUrl;
	public String userName;
	public String content;
	public String picUrlX;
	public String userId;
	
	/**
	 * Null when IMGLIST is absent; otherwise an unmodifiable list in server order, which is empty
	 * for an empty array.
	 */
	public List<TwitterImage> images;
	
	@Override
	public final void hydrate(JSONObject info) {
		super.hydrate(info);
		unitName = JsonUtil.getString(info, "UNIT_NAME");
		logUserId = JsonUtil.getString(info, "LOGUSER_ID");
		unitId = JsonUtil.getString(info, "UNIT_ID");
		replyTime = JsonUtil.getString(info, "TWITTER_REPLY_TIME");
		transTime = JsonUtil.getString(info, "TWITTER_TRANS_TIME");
		resourceId = JsonUtil.getString(info, "RESOURCE_ID");
		transContent = JsonUtil.getString(info, "TWITTER_TRANS_CONTENT");
		if (info.has("TWITTER_TIME")) {
			long time = info.optJSONObject("TWITTER_TIME").optLong("time");
			twitterTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
		}
		userPhoto = JsonUtil.getString(info, "USERPHOTO");
		transId = JsonUtil.getString(info, "TWITTER_TRANS_ID");
		picUrl = JsonUtil.getString(info, "PIM_PIC");
		userName = JsonUtil.getString(info, "USERNAME");
		content = JsonUtil.getString(info, "TWITTER_CONTENT");
		picUrlX = JsonUtil.getString(info, "PIM_PICX");
		userId = JsonUtil.getString(info, "USERID");
		
		if (info != null && info.has("IMGLIST")) {
			JSONArray array = info.optJSONArray("IMGLIST");
			ArrayList<TwitterImage> list = new ArrayList<TwitterImage>(array.length());
			
			for (int i = 0; i < array.length(); i++) {
				JSONObject imageInfo = array.optJSONObject(i);
				TwitterImage image = new TwitterImage();
				image.hydrate(imageInfo);
				list.add(image);
			}
			this.images = Collections.unmodifiableList(list);			
		}
	}
}
