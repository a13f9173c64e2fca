/*
 * Top-level result for the circle list. hydrate unwraps an optional "message" object and builds
 * ChannelItems from its "list" array. It then selects the item whose orderId is "999" as
 * pinnedItem.
 */
package com.neusoft.edu.net.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.neusoft.edu.core.BaseModel;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemResponse extends BaseModel {
	// Members.
	public List items = new ArrayList();
	public ChannelItem pinnedItem;

	@Override
	public final void hydrate(JSONObject object) {
		super.hydrate(object);

		// Accepts both {"message":{"list":[...]}} and a bare {"list":[...]}; a non-object
		// "message" yields null and leaves items empty.
		if (object != null && object.has("message")) {
			object = object.optJSONObject("message");
		}
		if (object != null && object.has("list")) {
			JSONArray channelArray = object.optJSONArray("list");
			if (channelArray != null) {
				List newItems = new ArrayList();
				for (int i = 0; i < channelArray.length(); i++) {
					JSONObject channelObject = channelArray.optJSONObject(i);
					ChannelItem channel = new ChannelItem();
					channel.hydrate(channelObject);
					newItems.add(channel);
				}
				this.items = Collections.unmodifiableList(newItems);
			}
		}
		// If several items have orderId "999", the last one wins; pinnedItem stays null when none
		// match.
		for (int i = 0; i < this.items.size(); i++) {
			if (((ChannelItem) this.items.get(i)).orderId.equals("999")) {
				this.pinnedItem = (ChannelItem) this.items.get(i);
			}
		}
	}
}
