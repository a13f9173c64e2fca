/*
 * Holds one notice with its attachments and scopes. hydrate accepts either a full reply, taking
 * the first row of message.list, or a single row as given by PimPageList. It copies string fields
 * and unwraps a callback-wrapped CONTENT value. It then formats CREATE_TIME and builds the Affix
 * and PimScope lists. Every field is overwritten on each call, so the object reflects only the
 * last JSON it was given.
 */
package com.neusoft.edu.notice.model;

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

/**
 * @description 定义pim信息的详情
 */
public final class PimDetail extends BaseModel {
    /**
     * The JSON object passed to hydrate, before any unwrapping, kept for callers that need keys
     * not copied into fields.
     */
    public JSONObject rawJson;
    /**
     * 类型名称
     */
	public String typeName;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 内容
	 */
	public String content;
	/**
	 * 用户id
	 */
	public String userId;
	/**
	 * 是否置顶
	 */
	public String isTop;
	/**
	 * 是否在部门展示
	 */
	public String isDepart;
	/**
	 * 阅读次数
	 */
	public String viewCount;
	/**
	 * 资源id
	 */
	public String resourceId;
	/**
	 * 是否已读
	 */
	public String isRead;
	/**
	 * 拒绝时间
	 */
	public String rejectTime;
	/**
	 * 创建时间
	 */
	public String createTime;
	/**
	 * 内容分类
	 */
	public String contentSort;
	/**
	 * 用户名称
	 */
	public String userName;
	/**
	 * 是否是草稿
	 */
	public String isDraft;
	/**
	 * 是否公开
	 */
	public String isPublic;
	/**
	 * 用户单位id
	 */
	public String userUnitId;
	/**
	 * pim状态
	 */
	public String pimStatus;
	/**
	 * 是否允许别人回复
	 */
	public String isPermReply;
	/**
	 * 内容链接
	 */
	public String contentUrl;
	/**
	 * 单位名称
	 */
	public String userUnitName;
	/**
	 * 附件列表
	 */
	public ArrayList affixes = new ArrayList();
	/**
	 * 发布用户范围
	 */
	public ArrayList scopes = new ArrayList();

	@Override
	public void hydrate(JSONObject jsonObject) {
		super.hydrate(jsonObject);
		JSONObject message = jsonObject;
        rawJson=jsonObject;
		// When "message" holds a "list", only its first row is used and any further rows are
		// ignored. A row without a "message" key is read directly.
		if (message != null && message.has("message")) {
			message = message.optJSONObject("message");
			if (message != null && message.has("list")) {
				message = message.optJSONArray("list").optJSONObject(0);
			}
		}
		this.typeName = JsonUtil.getString(message, "TYPE_NAME");
		this.title = JsonUtil.getString(message, "PIM_TITLE");
		this.content = JsonUtil.getString(message, "PIM_CONTENT");
		this.userId = JsonUtil.getString(message, "USER_ID");
		this.isTop = JsonUtil.getString(message, "IS_TOP");
		this.isDepart = JsonUtil.getString(message, "IS_DEPART");
		this.contentSort = JsonUtil.getString(message, "CONTENT_SORT");
		this.userName = JsonUtil.getString(message, "USER_NAME");
		this.viewCount = JsonUtil.getString(message, "VIEW_COUNT");
		this.resourceId = JsonUtil.getString(message, "RESOURCE_ID");
		this.isRead = JsonUtil.getString(message, "IS_READ");
		
		//对content进行解析  去掉外层括号包裹的JavaScript回调,取出其中的json
		if (message != null && message.has("CONTENT")) {
			this.content = JsonUtil.getString(message, "CONTENT");
			int start = this.content.indexOf("(");
			int end = this.content.lastIndexOf(")");
			if (end>start) {
				content = content.substring(start+1, end);
				content = content.replace("\\","");
				Log.e("kill me", content);
				try {
					String result = JsonUtil.getString(new JSONObject(content),"result");
					if(result!=null){
						this.content = JsonUtil.getString(new JSONObject(content),"result");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		if (message != null) {
			// CREATE_TIME is expected as an object whose "time" is epoch milliseconds. It is
			// formatted in the device's default time zone, so 0 gives "1970-01-01 00:00:00" only
			// on a UTC device. A missing "time" becomes 0. When CREATE_TIME is not an object,
			// createTime is left unchanged.
			final JSONObject jsonObject2 = message.optJSONObject("CREATE_TIME");
			if (jsonObject2 != null) {
				Long time = jsonObject2.optLong("time");
				Date date = new Date(time);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				this.createTime = sdf.format(date);
			}
		}
		this.rejectTime = JsonUtil.getString(message, "REJECT_TIME");
		this.isDraft = JsonUtil.getString(message, "IS_DRAFT");
		this.isPublic = JsonUtil.getString(message, "IS_PUBLIC");
		this.userUnitId = JsonUtil.getString(message, "USER_UNIT_ID");
		this.pimStatus = JsonUtil.getString(message, "PIM_STATUS");
		this.isPermReply = JsonUtil.getString(message, "IS_PERM_REPLY");
		this.contentUrl = JsonUtil.getString(message, "CONTENT_URL");
		this.userUnitName = JsonUtil.getString(message, "USER_UNIT_NAME");
		
		//解析附件信息列表
		 affixes = new ArrayList<Affix>();
		 
	        // affixes becomes null, not an empty list, when the row has no "affixList", so readers
	        // must check for null before iterating.
	        if (message != null 
	                && message.has("affixList")) {
	            final JSONArray arr = message.optJSONArray("affixList");
	            for (int i = 0; i < arr.length(); i++) {
	                final JSONObject jsol = arr.optJSONObject(i);
	                final Affix affix = new Affix();
	                affix.hydrate(jsol);
	                affixes.add(affix);
	            }
	       
	        }else {
	        	affixes = null;
			}
		
		//解析发布用户范围
			scopes = new ArrayList<PimScope>();
		 
	        // scopes follows the same rule: a PimScope list when "scopeList" exists, otherwise
	        // null.
	        if (message != null 
	                && message.has("scopeList")) {
	            final JSONArray arr = message.optJSONArray("scopeList");
	            for (int i = 0; i < arr.length(); i++) {
	                final JSONObject jsol = arr.optJSONObject(i);
	                final PimScope scope = new PimScope();
	                scope.hydrate(jsol);
	                scopes.add(scope);
	            }
	       
	        }else {
	        	scopes = null;
			}
	}
}
