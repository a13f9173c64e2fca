/*
 * Holds one page of office items with paging numbers. The response may nest its data as message,
 * then map, then list and a paging object, and each level is stepped into only when present.
 */
package com.neusoft.edu.office;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class OfficePage extends BaseModel {
	public int pageNo;
	public int totalCount;
	public List<OfficeItem> items;

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		if (json != null && json.has("message")) {
			json = json.optJSONObject("message");
		}
		// The map level is optional, so a response with list directly under message parses the
		// same way.
		if (json != null && json.has("map")) {
			json = json.optJSONObject("map");
		}
		if (json != null && json.has("list")) {
			JSONArray list = json.optJSONArray("list");
			List<OfficeItem> temp = new ArrayList<OfficeItem>(list.length());
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.optJSONObject(i);
				OfficeItem officeItem = new OfficeItem();
				officeItem.hydrate(o);
				temp.add(officeItem);
			}
			this.items = Collections.unmodifiableList(temp);
		}
		// Paging comes from pagemanager or, only if that key is missing, pageManager. Absent
		// counts leave pageNo and totalCount unchanged, 0 on a fresh page.
		if (json != null && json.has("pagemanager")) {
			if (json.optJSONObject("pagemanager").has("totalCount")) {
				this.totalCount = json.optJSONObject("pagemanager").optInt(
						"totalCount");
			}
			if (json.optJSONObject("pagemanager").has("pageNo")) {
				this.pageNo = json.optJSONObject("pagemanager").optInt("pageNo");
			}
		} else if (json != null && json.has("pageManager")) {
			if (json.optJSONObject("pageManager").has("totalCount")) {
				this.totalCount = json.optJSONObject("pageManager").optInt(
						"totalCount");
			}
			if (json.optJSONObject("pageManager").has("pageNo")) {
				this.pageNo = json.optJSONObject("pageManager").optInt("pageNo");
			}
		}
	}

}
