/*
 * Turns one page of a collection-list response into CollectionItem objects plus paging numbers.
 * hydrate unwraps an optional "message" envelope, converts each element of "list" into a hydrated
 * CollectionItem, and reads totalCount and pageNo from the paging block.
 */
package com.neusoft.edu.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class CollectionListResult extends BaseModel {

	public List items;
	public JSONArray rawItems;
	public int totalCount;
	public int pageNo;

	@Override
	public final void hydrate(JSONObject fields) {
		super.hydrate(fields);

		// All later lookups run against the unwrapped object, so "list" and the paging block are
		// read beside each other inside "message" when it is present.
		if (fields != null && fields.has("message")) {
			fields = fields.optJSONObject("message");
		}

		if (fields != null && fields.has("list")) {
			rawItems = fields.optJSONArray("list");

			// items keeps the server order and is exposed read-only, while rawItems keeps the
			// untouched array. With no "list" key, both stay null.
			List itemsMut = new ArrayList(rawItems.length());
			for (int i=0; i<rawItems.length(); i++) {
				JSONObject itemFields = rawItems.optJSONObject(i);

				CollectionItem item = new CollectionItem();
				item.hydrate(itemFields);

				itemsMut.add(item);
			}
			items = Collections.unmodifiableList(itemsMut);
		}

		// the server uses either spelling for the paging block
		if (fields != null && fields.has("pagemanager")) {
			if (fields.optJSONObject("pagemanager").has("totalCount")) {
				totalCount = fields.optJSONObject("pagemanager").optInt("totalCount");
			}

			if (fields.optJSONObject("pagemanager").has("pageNo")) {
				pageNo = fields.optJSONObject("pagemanager").optInt("pageNo");
			}

		} else if (fields != null && fields.has("pageManager")) {
			if (fields.optJSONObject("pageManager").has("totalCount")) {
				totalCount = fields.optJSONObject("pageManager").optInt("totalCount");
			}

			if (fields.optJSONObject("pageManager").has("pageNo")) {
				pageNo = fields.optJSONObject("pageManager").optInt("pageNo");
			}

		}
	}
}
