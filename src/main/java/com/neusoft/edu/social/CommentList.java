/*
 * Builds Comment objects from a JSON array, one per element, each filled by Comment.hydrate.
 */
package com.neusoft.edu.social;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentList {

	public List<Comment> items;

	public final void hydrate(JSONArray array) {
		// Replaced on every call, so a null array leaves items empty, not null and not the
		// previous list.
		items = new ArrayList<Comment>();
		if (array == null) {
			return;
		}
		for (int i=0; i<array.length(); i++) {
			JSONObject commentFields = array.optJSONObject(i);

			Comment comment = new Comment();
			comment.hydrate(commentFields);

			items.add(comment);
		}
	}
}
