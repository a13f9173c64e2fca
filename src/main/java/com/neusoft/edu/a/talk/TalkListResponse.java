/*
 * Splits a response holding two talk lists into separate TalkPage objects: everyone's posts under
 * allTalkList and the user's own under myTalkList. Each field stays null when its key is absent.
 */
package com.neusoft.edu.a.talk;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class TalkListResponse extends BaseModel{
	
	public TalkPage allTalk;
	public TalkPage myTalk;

	@Override
	public final void hydrate(JSONObject data){
		super.hydrate(data);
		
		JSONObject object = null;
		
		// 解析获得公共文章结果集
		if(data != null && data.has("allTalkList")){
			object = data.optJSONObject("allTalkList");
			allTalk = new TalkPage();
			allTalk.hydrate(object);
		}
		
		// 解析获得用户自己发布的公共文章结果集
		if(data != null && data.has("myTalkList")){
			object = data.optJSONObject("myTalkList");
			myTalk = new TalkPage();
			myTalk.hydrate(object);
		}
	}
}
