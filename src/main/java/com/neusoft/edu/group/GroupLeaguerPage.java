/*
 * Parses one page of a member listing returned by GroupApi. After an outer "message" wrapper is
 * unwrapped, each element of "list" becomes a GroupApplicant. The paging counts come from a
 * "pagemanager" or "pageManager" object.
 */
package com.neusoft.edu.group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class GroupLeaguerPage extends BaseModel {
	public List members;
	public int totalCount;
	public int pageNo;
	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		if(json != null && json.has("message")) {
			json = json.optJSONObject("message");
		}
		// members stays null when there is no "list" key, and "list" must hold an array because
		// length() is called on the result.
		if (json != null && json.has("list")) {
			JSONArray list = json.optJSONArray("list");
			List tmpUsers = new ArrayList(list.length());
			for (int i = 0; i < list.length(); i++) {
				JSONObject json1 = list.optJSONObject(i);
				GroupApplicant user = new GroupApplicant();
				user.hydrate(json1);
				tmpUsers.add(user);
			}
			this.members = Collections.unmodifiableList(tmpUsers);
		}
		// The lowercase key is checked first. Each count is read only when its own key exists, so
		// a missing one keeps its earlier value, which is 0 on a fresh instance.
		if(json != null && json.has("pagemanager")) {
			if(json.optJSONObject("pagemanager").has("totalCount")) {
				this.totalCount = json.optJSONObject("pagemanager").optInt("totalCount");
			}
			if(json.optJSONObject("pagemanager").has("pageNo")) {
				this.pageNo = json.optJSONObject("pagemanager").optInt("pageNo");
			}
		}else if(json != null && json.has("pageManager")) {
			if(json.optJSONObject("pageManager").has("totalCount")) {
				this.totalCount = json.optJSONObject("pageManager").optInt("totalCount");
			}
			if(json.optJSONObject("pageManager").has("pageNo")) {
				this.pageNo = json.optJSONObject("pageManager").optInt("pageNo");
			}
		}else {
			this.pageNo = 1;
		}
	}

}
