/*
 * Parses one blog post, given either as a bare record or wrapped as message.map, into string
 * fields, attachments and comments. hydrate unwraps the envelope before handing data to the base
 * class and formats CREATE_TIME as a date-time. It builds Affix objects from blogAffixList and a
 * CommentList from commentList, setting each to null when its key is absent. When a CONTENT key
 * exists, it replaces the BLOG_CONTENT text with the part between the outermost parentheses,
 * unescaped. If that part parses as JSON, its result value is used instead.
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

public final class BlogDetail extends BaseModel {

	// 成员变量
	public String blogUrl;
	public String content;
	public String isTop;
	public String isEssence;
	public String unitId;
	public String createTime;
	public String isDraft;
	public String title;
	public String userName;
	public String isReply;
	public String resourceId13; // 日志资源id
	public String unitName;
	public String shareCount;
	public String userAccount;
	public String userPhoto;
	public String typeName;
	public String contentSort;
	public String collectCount;
	public String viewCount;
	public String userId;
	public String viewPermType;
	public String commentCount;
	public CommentList commentList;
	public JSONObject json; // 原始json数据
	/**
	 * Starts empty, but hydrate sets it to null when the record has no blogAffixList, so callers
	 * must check for null rather than for an empty list.
	 */
	public ArrayList<Affix> affixes = new ArrayList<Affix>();
	
	@Override
	public final void hydrate(JSONObject data) {
		// Unwraps only when message is present, and map is followed only inside message. A bare
		// record is used as it is.
		if(data.has("message")){
			data = data.optJSONObject("message");
			if(data.has("map")){
				data = data.optJSONObject("map");
			}
		}
		super.hydrate(data);
		json = data;
		blogUrl = JsonUtil.getString(data, "BLOG_URL");
		content = JsonUtil.getString(data, "BLOG_CONTENT");
		isTop = JsonUtil.getString(data, "IS_TOP");
		isEssence = JsonUtil.getString(data, "IS_ESS");
		unitId = JsonUtil.getString(data, "BLOG_UNIT_ID");
		// Only the object form of CREATE_TIME is formatted. Otherwise createTime is left unset.
		if(data.optJSONObject("CREATE_TIME") != null){
			Long timestamp = data.optJSONObject("CREATE_TIME").optLong("time");
			Date date = new Date(timestamp);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			createTime = sdf.format(date);
		}
		isDraft = JsonUtil.getString(data, "IS_DRAFT");
		title = JsonUtil.getString(data, "BLOG_TITLE");
		userName = JsonUtil.getString(data, "BLOG_USER_NAME");
		isReply = JsonUtil.getString(data, "IS_REPLY");
		resourceId13 = JsonUtil.getString(data, "RESOURCE_ID");
		unitName = JsonUtil.getString(data, "BLOG_UNIT_NAME");
		shareCount = JsonUtil.getString(data, "SHARE_COUNT");
		userAccount = JsonUtil.getString(data, "USER_ACCOUNT");
		userPhoto = JsonUtil.getString(data, "USERPHOTO");
		typeName = JsonUtil.getString(data, "TYPE_NAME");
		contentSort = JsonUtil.getString(data, "CONTENT_SORT");
		collectCount = JsonUtil.getString(data, "COLLECT_COUNT");
		viewCount = JsonUtil.getString(data, "VIEW_COUNT");
		userId = JsonUtil.getString(data, "BLOG_USER_ID");
		viewPermType = JsonUtil.getString(data, "VIEW_PERM_TYPE");
		commentCount = JsonUtil.getString(data, "COMMENT_COUNT");

		// 获取附件列表
		if (data != null && data.has("blogAffixList")) {
			JSONArray affix = data.optJSONArray("blogAffixList");
			// Each element is hydrated into a new Affix and appended in array order.
			for (int i = 0; i < affix.length(); i++) {
				Affix affixItem = new Affix();
				affixItem.hydrate(affix.optJSONObject(i));
				affixes.add(affixItem);
			}
		} else {
			affixes = null;
		}
		
		// Get source content
		if (data != null && data.has("CONTENT")) {
			content = JsonUtil.getString(data, "CONTENT");
			// For CONTENT cb({\"result\":\"hi\"}), startpos is 2 and endpos is the last index.
			// Removing backslashes from the slice gives {"result":"hi"}, so content becomes hi.
			// When ( is missing, startpos is -1 and the slice starts at index 0.
			int startpos = content.indexOf("(");
			int endpos = content.lastIndexOf(")");
			if (endpos > startpos) {
				content = content.substring(startpos + 1, endpos);
				content = content.replace("\\", "");
				Log.e("kill me", content);
				try {
					JSONObject js = new JSONObject(content);
					String result = JsonUtil.getString(js, "result");
					if (result != null) {
						content = JsonUtil.getString(js, "result");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		
		// A CommentList is created first and then replaced by null when the commentList key is
		// absent.
		commentList = new CommentList();
		if(data.has("commentList")){
			JSONArray commentArray= data.optJSONArray("commentList");
			commentList.hydrate(commentArray);
		}else{
			commentList = null;
		}
	}
}
