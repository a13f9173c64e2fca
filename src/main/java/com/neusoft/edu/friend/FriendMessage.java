/*
 * Holds one pending friend request taken from a JSON list item, and MessagePage builds one per
 * element of its list array. hydrate copies the plain string keys and turns the TIME object into
 * display text.
 */
package com.neusoft.edu.friend;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

import org.json.JSONObject;

/**
 * 接收邀请者详细信息
 */
public final class FriendMessage extends BaseModel{
	//请求加好友用户ID
	public String sendUid;
	//发送邀请时间(yyyy-MM-dd HH:mm:ss)
	public String time;
	//邀请好友消息
	public String message;
	
	/** 好友头像 */
	// 头像ID
	public String avatarSId;
	
	// 所属单位
	public String unitName;
	
	// 用户名
	public String userName;
	
	// 请求记录编号(RESOURCE_ID)
	public String resourceId21;
	
	// NUMBERS
	public String numbers;
	
	@Override
	public final void hydrate(JSONObject data) {
		super.hydrate(data);
		this.sendUid = JsonUtil.getString(data, "SEND_UID");
		// TIME is read as an object whose time key holds epoch milliseconds, formatted in the
		// default time zone, so 0 prints 1970-01-01 00:00:00 under UTC. When TIME is absent or is
		// not an object, time keeps its previous value.
		if(data.optJSONObject("TIME")!=null){
			Long birthday = data.optJSONObject("TIME").optLong("time");
			Date date=new Date(birthday);
			this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		}
		this.message = JsonUtil.getString(data, "MESSAGE");
		this.avatarSId = JsonUtil.getString(data, "AVATAR_S_ID");
		this.unitName = JsonUtil.getString(data, "UNIT_NAME");
		this.userName = JsonUtil.getString(data, "USER_NAME");
		this.resourceId21 = JsonUtil.getString(data, "RESOURCE_ID");
		this.numbers = JsonUtil.getString(data, "NUMBERS");
	}
}
