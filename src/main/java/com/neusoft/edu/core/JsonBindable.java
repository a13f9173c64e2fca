/*
 * Contract for models that fill their own fields from a parsed JSON object.
 */
package com.neusoft.edu.core;

import org.json.JSONObject;

public interface JsonBindable {
	void hydrate(JSONObject object);
}
