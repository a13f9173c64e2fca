/*
 * Parses a friend search reply that carries both the matching friends and the user's existing
 * groups. hydrate gives the raw object to the base model, then unwraps message and, inside it,
 * map. From there it reads result1 into FriendBrief items, result2 into GroupInfo items and
 * pagemanager into the paging numbers.
 */
package com.neusoft.edu.friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.neusoft.edu.core.BaseModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 好友搜索结果
 */
public final class FriendSearchResult extends BaseModel{

	// 用户好友集合
	public List users;
	
	// 已有分组集合
	public List groups;
	
	//总记录数
	public int totalCount = 0;
		
	//页码
	public int pageNo = 1;

	/**
	 * @see com.neusoft.edu.core.BaseModel#hydrate(org.json.JSONObject)
	 */
	@Override
	public final void hydrate(JSONObject dataDict) {
		super.hydrate(dataDict);
		JSONArray jsonArray;
		//message
		if(dataDict!=null && dataDict.has("message")){
			dataDict=dataDict.optJSONObject("message");
			if(dataDict.has("map")){
				dataDict=dataDict.optJSONObject("map");
			}
		}
		//用户好友集合
		if (dataDict != null && dataDict.has("result1")) {
			jsonArray = dataDict.optJSONArray("result1");
			List _list = new ArrayList(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				 JSONObject data = jsonArray.optJSONObject(i);
				final FriendBrief item = new FriendBrief();
				item.hydrate(data);
				_list.add(item);
			}
			// users and groups stay null until their key is seen, and they are read-only lists
			// once set.
			this.users = Collections.unmodifiableList(_list);
		}
			//已有分组集合
		if (dataDict != null && dataDict.has("result2")) {
			jsonArray = dataDict.optJSONArray("result2");
			List _list = new ArrayList(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				 JSONObject data = (JSONObject)jsonArray.optJSONObject(i);
				final GroupInfo item = new GroupInfo();
				item.hydrate(data);
				_list.add(item);
			}
			this.groups = Collections.unmodifiableList(_list);
		}
			//pagemanager
		if (dataDict != null && dataDict.has("pagemanager")) {
			//totalCount
			if(dataDict.optJSONObject("pagemanager").has("totalCount")){
				// totalCount starts at 0 and pageNo at 1, and each keeps that value when
				// pagemanager lacks the key. optInt gives 0 for a value that is not a number.
				this.totalCount = dataDict.optJSONObject("pagemanager").optInt("totalCount");
			}
			//pageNo
			if(dataDict.optJSONObject("pagemanager").has("pageNo")){
				this.pageNo = dataDict.optJSONObject("pagemanager").optInt("pageNo");
			}
		}
	}	
}
