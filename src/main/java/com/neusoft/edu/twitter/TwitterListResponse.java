/*
 * Decodes a page of posts: hydrate steps into "message" when present, builds a TwitterInfo for
 * each "list" element, and reads totalCount and pageNo from the paging object.
 */
package com.neusoft.edu.twitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class TwitterListResponse extends BaseModel {
	
	public List<TwitterInfo> items;
	public int totalCount, pageNo;
	public JSONArray rawList;
	
	@Override
	public final void hydrate(JSONObject response) {
		super.hydrate(response);
		
		// There is no "map" step here, unlike QuestionListResponse, so "list" and the paging
		// object must sit directly inside "message".
		if (response != null && response.has("message")) {
			response = response.optJSONObject("message");
		}
		if (response != null && response.has("list")) {
			JSONArray list = response.optJSONArray("list");
			rawList = list;
			
			ArrayList<TwitterInfo> twitters = new ArrayList<TwitterInfo>(list.length());
			for (int i = 0; i < list.length(); i++) {
				JSONObject info = list.optJSONObject(i);
				TwitterInfo twitter = new TwitterInfo();
				twitter.hydrate(info);
				twitters.add(twitter);
			}
			items = Collections.unmodifiableList(twitters);
		}
		// The lower-case "pagemanager" is preferred over "pageManager"; with neither, totalCount
		// and pageNo keep their default of 0 on a new instance.
		if (response != null && response.has("pagemanager")) {
			if (response.optJSONObject("pagemanager").has("totalCount")) {
				totalCount = response.optJSONObject("pagemanager").optInt("totalCount");
			}
			if (response.optJSONObject("pagemanager").has("pageNo")) {
				pageNo = response.optJSONObject("pagemanager").optInt("pageNo");
			}
		} else if (response != null && response.has("pageManager")) {
			if (response.optJSONObject("pageManager").has("totalCount")) {
				totalCount = response.optJSONObject("pageManager").optInt("totalCount");
			}
			if (response.optJSONObject("pageManager").has("pageNo")) {
				pageNo = response.optJSONObject("pageManager").optInt("pageNo");
			}
		}
	}
}
