/*
 * Turns a content-type reply into a list of ContentTypeInfo items. hydrate unwraps an optional
 * "message" object, keeps the raw "list" array and hydrates one ContentTypeInfo per element.
 */
package com.neusoft.edu.notice.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * @description 定义一个内容类型的list数据结构
 */
public final class ContentTypeList extends BaseModel{
	/**
	 * 原始list
	 */
    public JSONArray rawList;
    /**
     * 具体list
     */
    public List<ContentTypeInfo> items;
    /**
     * 解析方法
     */
	@Override
	public void hydrate(JSONObject jsonObject) {
		super.hydrate(jsonObject);
		JSONObject message=jsonObject;
		// The payload may sit inside a "message" object or at the top level; both forms are
		// accepted.
		if (message != null && message.has("message")) {
			message = message.optJSONObject("message");
		}
		if (message != null && message.has("list")) {
			 rawList = message.optJSONArray("list");
             final List<ContentTypeInfo> list = new ArrayList<ContentTypeInfo>(
             		rawList.length());
             final int count = rawList.length();
             for (int ix = 0; ix < count; ix++) {
                 final JSONObject other = rawList.optJSONObject(ix);
                 final ContentTypeInfo item = new ContentTypeInfo();
                 item.hydrate(other);
                 list.add(item);
             }
             // When no "list" key is found, items and rawList stay null. Otherwise items is
             // read-only and keeps server order.
             this.items = Collections.unmodifiableList(list);
		}
	}

}
