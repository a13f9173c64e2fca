/*
 * Parses one goods category from JSON into its name, its id and the goods under it, each built as
 * a GoodsItem. GoodsTypeListResponse creates one of these for each entry of its own list.
 */
package com.neusoft.edu.lostfound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class GoodsClass extends BaseModel {



	public String className;
	public String classId;


	public List goodsList;
	public JSONArray action;
	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		// Removes a "message" wrapper if one is present, so the same parser accepts both a wrapped
		// reply and a bare category object.
		if (json != null && json.has("message"))
			json = json.optJSONObject("message");
		if (json != null && json.has("list")) {
			
			 action = json.optJSONArray("list");

			ArrayList list1 = new ArrayList(action.length());
			for (int i = 0; i < action.length(); i++) {
				JSONObject itemjson = action.optJSONObject(i);
				GoodsItem item = new GoodsItem();
				item.hydrate(itemjson);
				list1.add(item);
			}
			// The list is read-only. Without a "list" key, goodsList keeps its prior value, which
			// is null on a new instance.
			this.goodsList = Collections.unmodifiableList(list1);
		}
		if(json != null && json.has("LOST_GOODS_CLASS_NAME")){
			this.className= JsonUtil.getString(json, "LOST_GOODS_CLASS_NAME");
		}
		if(json != null && json.has("LOST_GOODS_CLASS_ID")){
			this.classId= JsonUtil.getString(json, "LOST_GOODS_CLASS_ID");
		}

	
	}
}
