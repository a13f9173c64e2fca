/*
 * Decodes a share-list reply: after stepping into "message" when present, it turns each element of
 * "list" into a ShareInfo.
 */
package com.neusoft.edu.share;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class ShareInfoListResponse extends BaseModel {
	
	public List<ShareInfo> items;
	public JSONArray rawList;
	
	@Override
	public final void hydrate(JSONObject response) {
		super.hydrate(response);
		
		if (response != null && response.has("message")) {
			response = response.optJSONObject("message");
		}
		
		// Unlike the question and twitter responses, there is no "map" step and no paging; without
		// "list", items and rawList stay null, otherwise items is unmodifiable and in server
		// order.
		if (response != null && response.has("list")) {
			JSONArray list = response.optJSONArray("list");
			this.rawList = list;
			
			ArrayList<ShareInfo> shares = new ArrayList<ShareInfo>(list.length());
			for (int i = 0; i < list.length(); i++) {
				JSONObject info = list.optJSONObject(i);
				ShareInfo share = new ShareInfo();
				share.hydrate(info);
				shares.add(share);
			}
			this.items = Collections.unmodifiableList(shares);
		}
		
	}
}
