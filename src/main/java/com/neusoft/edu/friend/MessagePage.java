/*
 * Parses a paged list of incoming friend requests, the reply to FriendService.listFriendRequests.
 * hydrate passes the raw object to the base model and steps into message when present. It then
 * turns each list element into a FriendMessage and reads totalCount and pageNo from pagemanager.
 */
package com.neusoft.edu.friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.neusoft.edu.core.BaseModel;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessagePage extends BaseModel{
	/**
	 * Read-only list of FriendMessage items, null until a reply carrying list is hydrated. On a
	 * new object the two numbers stay 0 when pagemanager lacks them.
	 */
	public List list;
	public int totalCount;
	public int pageNo;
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
		}
			//list
		if (dataDict != null && dataDict.has("list")) {
			jsonArray = dataDict.optJSONArray("list");
			List _list = new ArrayList(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				 JSONObject data = (JSONObject)jsonArray.optJSONObject(i);
				final FriendMessage item = new FriendMessage();
				item.hydrate(data);
				_list.add(item);
			}
			this.list = Collections.unmodifiableList(_list);
		}
			//pagemanager
		if (dataDict != null && dataDict.has("pagemanager")) {
			//totalCount
			if(dataDict.optJSONObject("pagemanager").has("totalCount")){
				this.totalCount = dataDict.optJSONObject("pagemanager").optInt("totalCount");
			}
			//pageNo
			if(dataDict.optJSONObject("pagemanager").has("pageNo")){
				this.pageNo = dataDict.optJSONObject("pagemanager").optInt("pageNo");
			}
		}
	}
}
