/*
 * Base for JSON models; hydrate does nothing here, and toJson writes only resourceId under "id",
 * which putOpt omits when it is null.
 */
package com.neusoft.edu.core;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel implements JsonBindable {
	protected String resourceId;

	@Override
	public void hydrate(JSONObject object) {
	}

	public JSONObject toJson() {
		JSONObject object = new JSONObject();
		try {
			object.putOpt("id", resourceId);
		} catch (JSONException e) {
			Log.e("Appconomy", "JSON encoding failed.", e);
		}
		return object;
	}
}
