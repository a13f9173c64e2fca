/*
 * Parses a page of feeds. It unwraps an optional "message" envelope, keeps END_TIME as endTime,
 * and hydrates each element of "list" into a FeedItem, stored in a read-only list in server order.
 */
package com.neusoft.edu.social;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class FeedList extends BaseModel {

	public String endTime;
	public int count;
	public List feeds;

	@Override
	public final void hydrate(JSONObject fields) {
		super.hydrate(fields);

		if (fields != null && fields.has("message")) {
			fields = fields.optJSONObject("message");
		}
		// Keys missing from the response leave endTime and feeds null.
		if (fields != null && fields.has("END_TIME")) {
			endTime = fields.optString("END_TIME");
		}

		if (fields != null && fields.has("list")) {
			JSONArray array = fields.optJSONArray("list");

			List feedsMut = new ArrayList(array.length());
			for (int i=0; i<array.length(); i++) {
				JSONObject feedFields = array.optJSONObject(i);

				FeedItem feed = new FeedItem();
				feed.hydrate(feedFields);

				feedsMut.add(feed);
			}
			feeds = Collections.unmodifiableList(feedsMut);
		}
	}
}
