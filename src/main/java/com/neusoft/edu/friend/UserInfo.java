/*
 * Holds one person's profile, built either from a whole getFriendInfo reply or from an element of
 * UserPage's list. hydrate first unwraps message, then map, when they are present, so both shapes
 * end up reading the same upper-case keys.
 */
package com.neusoft.edu.friend;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

import org.json.JSONObject;

/**
 * 好友信息
 */
public final class UserInfo extends BaseModel{
	// USER_ID, 用户id
	public String userId;
	// MOBILE, 手机信息
	public String mobile;
	// USER_NAME, 用户名称
	public String userName;
	// BIRTHDAY, 生日(yyyy-MM-dd)
	public String birthday;
	// AVATAR_S_ID, 照片
	public String avatarSId;
	// UNIT_NAME, 所属单位
	public String unitName;
	// EMAIL
	public String email;

	/**
	 * @see com.neusoft.edu.core.BaseModel#hydrate(org.json.JSONObject)
	 */
	@Override
	public final void hydrate(JSONObject data) {
		// 数据可能包在 message.map 中
		if(data.has("message")){
			data = data.optJSONObject("message");
			if(data.has("map")){
				data = data.optJSONObject("map");
			}
		}
	// Base hydration runs after the unwrapping, so it sees the inner object rather than the whole
	// reply, unlike the page models.
	super.hydrate(data);	
	this.userId = JsonUtil.getString(data, "USER_ID");
	this.mobile = JsonUtil.getString(data, "MOBILE");
	this.userName = JsonUtil.getString(data, "USER_NAME");
	// BIRTHDAY is an object whose time key holds epoch milliseconds. Only the date part is kept,
	// in the default time zone.
	if(data.optJSONObject("BIRTHDAY")!=null){
		Long birthday = data.optJSONObject("BIRTHDAY").optLong("time");
		Date date=new Date(birthday);
		this.birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);	
	}
	this.avatarSId = JsonUtil.getString(data, "AVATAR_S_ID");
	this.unitName = JsonUtil.getString(data, "UNIT_NAME");
	this.email = JsonUtil.getString(data, "EMAIL");
	}
}
