/*
 * Parses one talk post, given either bare or wrapped as message.map, into string fields, an
 * attachment list and comments. hydrate unwraps the envelope and formats CREATE_TIME as a
 * date-time string. It collects Affix objects from talkAffixList or, failing that, blogAffixList,
 * and hydrates commentList into a CommentList. A CONTENT key overrides TALK_CONTENT with the text
 * between the outermost parentheses, unescaped, or with that text's result value when it parses as
 * JSON.
 */
package com.neusoft.edu.a.talk;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;
import com.neusoft.edu.notice.target.Affix;
import com.neusoft.edu.social.CommentList;

public final class TalkDetail extends BaseModel{

	//成员变量
	public String talkUserId;
	public String isTop;
	public String isEssence;
	public String createTime;
	public String isDraft;
	public String isReply;
	public String resourceId12;//说道资源id
	public String shareCount;
	public String userAccount;
	public String content;
	public String typeName;
	public String userPhoto;
	public String circleId;
	public String contentSort;
	public String talkUnitName;
	public String talkUnitId;
	public String collectCount;
	public String talkUrl;
	public String isPublicShow;
	public String viewCount;
	public String title;
	public String talkUserName;
	public String viewPermType;
	public String commentCount; //评论数
	public JSONObject json;
	/**
	 * A raw list of Affix objects. It is set to null when neither attachment key is present, so
	 * check for null.
	 */
	public ArrayList affixList = new ArrayList();
	public CommentList commentList;
	
	@Override
	public final void hydrate(JSONObject data) {
		// The envelope is unwrapped before super.hydrate, so the base class sees the inner record.
		if(data.has("message")){
			data = data.optJSONObject("message");
			if(data.has("map")){
				data = data.optJSONObject("map");
			}
		}
		super.hydrate(data);
		this.json = data;
		this.talkUserId = JsonUtil.getString(data, "TALK_USER_ID");
		this.isTop = JsonUtil.getString(data, "IS_TOP");
		this.isEssence = JsonUtil.getString(data, "IS_ESS");
		// CREATE_TIME is formatted only when it is an object, and a missing time gives 0, which is
		// the epoch instant. For example, time 1000 is 1970-01-01 00:00:01 in UTC, shifted by the
		// device's default zone.
		if(data.optJSONObject("CREATE_TIME") != null){
			Long timestamp = data.optJSONObject("CREATE_TIME").optLong("time");
			Date date = new Date(timestamp);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.createTime = sdf.format(date);
		}
		this.isDraft = JsonUtil.getString(data, "IS_DRAFT");
		this.isReply = JsonUtil.getString(data, "IS_REPLY");
		this.resourceId12 = JsonUtil.getString(data, "RESOURCE_ID");
		this.shareCount = JsonUtil.getString(data, "SHARE_COUNT");
		this.userAccount = JsonUtil.getString(data, "USER_ACCOUNT");
		this.content = JsonUtil.getString(data, "TALK_CONTENT");
		this.typeName = JsonUtil.getString(data, "TYPE_NAME");
		this.userPhoto = JsonUtil.getString(data, "USERPHOTO");
		this.circleId = JsonUtil.getString(data, "CIRCLE_ID");
		this.contentSort = JsonUtil.getString(data, "CONTENT_SORT");
		this.talkUnitName = JsonUtil.getString(data, "TALK_UNIT_NAME");
		this.talkUnitId = JsonUtil.getString(data, "TALK_UNIT_ID");
		this.collectCount = JsonUtil.getString(data, "COLLECT_COUNT");
		this.talkUrl = JsonUtil.getString(data, "TALK_URL");
		this.isPublicShow = JsonUtil.getString(data, "IS_PUBLIC_SHOW");
		this.viewCount = JsonUtil.getString(data, "VIEW_COUNT");
		this.title = JsonUtil.getString(data, "TALK_TITLE");
		this.talkUserName = JsonUtil.getString(data, "TALK_USER_NAME");
		this.viewPermType = JsonUtil.getString(data, "VIEW_PERM_TYPE");
		this.commentCount = JsonUtil.getString(data,"COMMENT_COUNT");
		// talkAffixList wins when both keys exist. blogAffixList is read only as a fallback, with
		// the same element handling.
		if(data != null && data.has("talkAffixList")){
			JSONArray affix = data.optJSONArray("talkAffixList");
			for(int i = 0; i<affix.length(); i++){
				Affix affixItem = new Affix();
				affixItem.hydrate(affix.optJSONObject(i));
				this.affixList.add(affixItem);
			}
		}else if(data != null && data.has("blogAffixList")){
			JSONArray affix = data.optJSONArray("blogAffixList");
			for(int i = 0; i<affix.length(); i++){
				Affix affixItem = new Affix();
				affixItem.hydrate(affix.optJSONObject(i));
				this.affixList.add(affixItem);
			}
		}else{
			this.affixList = null;
		}
		
		// Get source content   
		if(data != null && data.has("CONTENT")){
			content = JsonUtil.getString(data, "CONTENT");
			// For CONTENT f(\"x\"), startpos is 1 and endpos is 7. The slice \"x\" loses its
			// backslashes and becomes "x", which is not a JSON object, so parsing fails and
			// content stays "x".
			int startpos = content.indexOf("(");
			int endpos = content.lastIndexOf(")");
			if(endpos > startpos){
				content = content.substring(startpos+1, endpos);
				content = content.replace("\\", "");
				Log.e("kill me", content);
				try {
					JSONObject js = new JSONObject(content);
					String result = JsonUtil.getString(js, "result");
					// result replaces content only when getString returns a non-null value.
					if(result != null){
						content = JsonUtil.getString(js, "result");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		} 
		// commentList ends up null, not empty, when its key is missing.
		commentList = new CommentList();
		if(data.has("commentList")){
			JSONArray commentArray= data.optJSONArray("commentList");
			commentList.hydrate(commentArray);
		}else{
			commentList = null;
		}
	}
}
