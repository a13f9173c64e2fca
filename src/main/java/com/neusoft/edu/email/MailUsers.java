/*
 * Parses a user lookup response into MailReceiver entries, unwrapping message when present and
 * reading its list.
 */
package com.neusoft.edu.email;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class MailUsers extends BaseModel {
	public JSONArray rawUsers;
	public List<MailReceiver> users;

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		if (json != null && json.has("message")) {
			json = json.optJSONObject("message");
		}
		if (json != null && json.has("list")) {
			JSONArray list = json.optJSONArray("list");
			// The unparsed array is kept beside the read-only parsed list; both stay null when
			// list is absent, so callers must check.
			this.rawUsers = list;
			List<MailReceiver> temp = new ArrayList<MailReceiver>(list.length());
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.optJSONObject(i);
				MailReceiver mailItem = new MailReceiver();
				mailItem.hydrate(o);
				temp.add(mailItem);
			}
			this.users = Collections.unmodifiableList(temp);
		}

	}
}
