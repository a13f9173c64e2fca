/*
 * Holds one friend group parsed from a JSON object, and FriendSearchResult builds these from its
 * result2 array. hydrate runs the base model first, then copies four upper-case keys, keeping the
 * member count as a string.
 */
package com.neusoft.edu.friend;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

import org.json.JSONObject;

/**
 * 好友分组信息
 */
public final class GroupInfo extends BaseModel{
	
	// 分组标识
	public String  groupId;
	
    // 分组名称
	public String  groupName;

    // 分组类型
	public String  groupType;

    // 该分组好友数
	public String  numbers;
	   
	
	@Override
	public final void hydrate(JSONObject data) {
		super.hydrate(data);
		this.groupId = JsonUtil.getString(data, "GROUP_ID");
		this.groupName = JsonUtil.getString(data, "GROUP_NAME");
		this.groupType = JsonUtil.getString(data, "GROUP_TYPE");
		this.numbers = JsonUtil.getString(data, "NUMBERS");
	}
}
