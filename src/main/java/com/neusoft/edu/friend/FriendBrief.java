/*
 * Holds one friend entry parsed from a JSON object. hydrate lets the base model read the object
 * first, then copies seven upper-case keys into the public string fields. FriendPage and
 * FriendSearchResult create one of these per array element, and every value stays a string,
 * NUMBERS included.
 */
package com.neusoft.edu.friend;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

import org.json.JSONObject;

/**
 * 好友简要信息
 */
public final class FriendBrief extends BaseModel{	
	// 是否经常联系人
	public String isOften;
	
	/** 好友头像 */
	// 头像ID
	public String avatarSId;
	
	// 账号
	public String userId;
	
	// 所属单位
	public String unitName;
	
	// 好友用户名
	public String userName;
	
	// 统一认证身份编号
	public String idNumber;
	
	// NUMBERS
	public String numbers;
	
	@Override
	public final void hydrate(JSONObject data) {
		super.hydrate(data);
		this.isOften = JsonUtil.getString(data, "IS_OFTEN");
		this.avatarSId = JsonUtil.getString(data, "AVATAR_S_ID");
		this.userId = JsonUtil.getString(data, "USER_ID");
		this.unitName = JsonUtil.getString(data, "UNIT_NAME");
		this.userName = JsonUtil.getString(data, "USER_NAME");
		this.idNumber = JsonUtil.getString(data, "ID_NUMBER");
		this.numbers = JsonUtil.getString(data, "NUMBERS");
	}
}
