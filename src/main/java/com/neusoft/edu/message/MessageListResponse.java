/*
 * Parses message replies for MessageApi. It removes a "message" wrapper and then a "map" wrapper,
 * and collects affixList entries as Affix objects. It then builds MessageDetail items from msglist
 * or list and reads the paging data.
 */
package com.neusoft.edu.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.notice.target.Affix;

public final class MessageListResponse extends BaseModel {

	public MessageListResponse() {
		// affixes starts as an empty list so that hydrate can append to it directly.
		affixes= new ArrayList();
	}

	public List messages;
	public int totalCount;
	public int pageNo;
	public ArrayList affixes;

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		if (json != null && json.has("message"))
			json = json.optJSONObject("message");
		if (json != null && json.has("map"))
			json = json.optJSONObject("map");
		// When affixList is absent, affixes is set to null rather than left empty, so callers have
		// to test for null.
		if (json != null && json.has("affixList")) {
			 JSONArray affix= json.optJSONArray("affixList");
				for (int i = 0; i < affix.length(); i++) {

					 JSONObject itemjson = affix.optJSONObject(i);
					Affix b = new Affix();
					b.hydrate(itemjson);
					affixes.add(b);

				}
		}else
			affixes=null;
		// If both msglist and list are present, the list block runs second and its items replace
		// these.
		if (json != null && json.has("msglist")) {
			 JSONArray a = json.optJSONArray("msglist");
			ArrayList list = new ArrayList(a.length());
			for (int i = 0; i < a.length(); i++) {
				JSONObject itemjson = a.optJSONObject(i);
				MessageDetail item = new MessageDetail();
				item.hydrate(itemjson);
				list.add(item);
			}
			this.messages = Collections.unmodifiableList(list);
		}
		if (json != null && json.has("list")) {
			 JSONArray a = json.optJSONArray("list");
			ArrayList list = new ArrayList(a.length());
			for (int i = 0; i < a.length(); i++) {
				JSONObject itemjson = a.optJSONObject(i);
				MessageDetail item = new MessageDetail();
				item.hydrate(itemjson);
				list.add(item);
			}
			this.messages = Collections.unmodifiableList(list);
		}

		// Paging comes from pagemanager, else pageManager. When neither exists, pageNo defaults to
		// 1 while totalCount keeps its prior value.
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
		} else {
			this.pageNo = 1;
		}
	}
}
