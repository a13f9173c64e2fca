/*
 * Turns an ID-type reply into a list of PimScope entries. It uses the same "message" then "list"
 * unwrapping as ContentTypeList, but builds PimScope objects.
 */
package com.neusoft.edu.notice.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

/**
 * @description 获取id类型列表
 */
public final class IdTypeList extends BaseModel{
	/**
	 * 原生list
	 */
    public JSONArray rawList;
    /**
     * list列表
     */
    public List<PimScope> items;
	@Override
	public void hydrate(JSONObject jsonObject) {
		super.hydrate(jsonObject);
		JSONObject message=jsonObject;
		if (message != null && message.has("message")) {
			message = message.optJSONObject("message");
		}
		if (message != null && message.has("list")) {
			 rawList = message.optJSONArray("list");
             final List<PimScope> list = new ArrayList<PimScope>(
             		rawList.length());
             final int count = rawList.length();
             for (int ix = 0; ix < count; ix++) {
                 final JSONObject other = rawList.optJSONObject(ix);
                 // Each array element is read directly as a scope row, so its keys must be
                 // TYPE_NAME, SCOPE_ID and so on at that level.
                 final PimScope item = new PimScope();
                 item.hydrate(other);
                 list.add(item);
             }
             this.items = Collections.unmodifiableList(list);
		}
	}

}
