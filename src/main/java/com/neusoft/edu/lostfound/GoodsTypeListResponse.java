/*
 * Holds the reply of LostFoundApi.getGoodsTypeDetails. It removes the optional "message" wrapper
 * and turns each "list" element into a GoodsClass, which then parses its own goods.
 */
package com.neusoft.edu.lostfound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class GoodsTypeListResponse extends BaseModel {
	public List goodsTypes;

	public JSONArray action;

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		if (json != null && json.has("message"))
			json = json.optJSONObject("message");
		if (json != null && json.has("list")) {
		

			action = json.optJSONArray("list");

			ArrayList list1 = new ArrayList(action.length());
			for (int i = 0; i < action.length(); i++) {
				JSONObject itemjson = action.optJSONObject(i);
				GoodsClass item = new GoodsClass();
				item.hydrate(itemjson);
				list1.add(item);
			}
			// This is a read-only list of GoodsClass, left null when the reply has no "list".
			this.goodsTypes = Collections.unmodifiableList(list1);
		}

	}
}
