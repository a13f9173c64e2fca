/*
 * Holds a page of lost-and-found records for the LostFoundApi list calls. It removes the "message"
 * wrapper, turns each "list" element into a LostItem and reads the paging totals.
 */
package com.neusoft.edu.lostfound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class LostListResponse extends BaseModel {
	public List lostItems;
	public JSONArray action;
	public int totalCount;
	public int pageNo;

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		if (json != null && json.has("message"))
			json = json.optJSONObject("message");
		if (json != null && json.has("list")) {
			 // The raw array is kept in action next to the parsed lostItems.
			 action = json.optJSONArray("list");

			ArrayList list1 = new ArrayList(action.length());
			for (int i = 0; i < action.length(); i++) {
				JSONObject itemjson = action.optJSONObject(i);
				LostItem item = new LostItem();
				item.hydrate(itemjson);
				list1.add(item);
			}
			this.lostItems = Collections.unmodifiableList(list1);
		}
		// Paging is read from "pagemanager" and, if that is missing, from "pageManager". If
		// neither exists, totalCount and pageNo keep their prior values, which are 0 on a new
		// instance.
		if (json != null && json.has("pagemanager")) {
			if (json.optJSONObject("pagemanager").has("totalCount"))
				this.totalCount = json.optJSONObject("pagemanager").optInt(
						"totalCount");
			if (json.optJSONObject("pagemanager").has("pageNo"))
				this.pageNo = json.optJSONObject("pagemanager").optInt("pageNo");
		} else if (json != null && json.has("pageManager")) {
			if (json.optJSONObject("pageManager").has("totalCount"))
				this.totalCount = json.optJSONObject("pageManager").optInt(
						"totalCount");
			if (json.optJSONObject("pageManager").has("pageNo"))
				this.pageNo = json.optJSONObject("pageManager").optInt("pageNo");
		}

	}
}
