/*
 * Holds one collection tab, a display name and a key, read from the "NAME" and "KEY" fields of a
 * server JSON object.
 */
package com.neusoft.edu.collection;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class CollectionTab extends BaseModel {

	public String name;
	public String key;

	@Override
	public final void hydrate(JSONObject fields) {
		super.hydrate(fields);

		name = JsonUtil.getString(fields, "NAME");
		key = JsonUtil.getString(fields, "KEY");

	}
}
