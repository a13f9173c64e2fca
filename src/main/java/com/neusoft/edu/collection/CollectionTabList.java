/*
 * Parses a tab-list response: it unwraps an optional "message" envelope, hydrates each entry of
 * "list" into a CollectionTab, then rotates the last tab to the front.
 */
package com.neusoft.edu.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class CollectionTabList extends BaseModel {

	public List tabs;
	public JSONArray rawTabs;

	@Override
	public final void hydrate(JSONObject fields) {
		super.hydrate(fields);

		if (fields != null && fields.has("message")) {
			fields = fields.optJSONObject("message");
		}

		if (fields != null && fields.has("list")) {
			rawTabs = fields.optJSONArray("list");

			List tabsMut = new ArrayList(rawTabs.length());
			for (int i=0; i<rawTabs.length(); i++) {
				JSONObject tabFields = rawTabs.optJSONObject(i);

				CollectionTab tab = new CollectionTab();
				tab.hydrate(tabFields);

				tabsMut.add(tab);
			}

			// move the last tab to the front
			if (!tabsMut.isEmpty()) {
				tabsMut.add(0,(CollectionTab)tabsMut.get(tabsMut.size() -1));
				tabsMut.remove(tabsMut.size() -1);
			}
			tabs = Collections.unmodifiableList(tabsMut);
		}
	}
}
