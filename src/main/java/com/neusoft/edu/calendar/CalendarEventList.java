/*
 * Turns a calendar event list response into CalendarEvent objects and also keeps a raw JSONArray
 * of the same records. hydrate unwraps an optional message.map envelope, reads one set of events
 * from "listMy" (or "list" when that is absent) and another from "listOther", and builds
 * eventsJson from whichever arrays are non-empty. events holds one hydrated CalendarEvent per
 * element, with the listMy entries first, as an unmodifiable list.
 */
package com.neusoft.edu.calendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class CalendarEventList extends BaseModel {
	public List events;
	public JSONArray eventsJson;
	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		// If "message" exists but has no "map", the message object itself is searched. If
		// "message" is not an object, json becomes null and both arrays stay empty.
		if(json!=null&&json.has("message")){
			json = json.optJSONObject("message");
			if(json!=null&&json.has("map"))
				json = json.optJSONObject("map");
		}
		// 日程事件list
		JSONArray listMy = new JSONArray(), listOther = new JSONArray();
		// json解析
		if (json != null && json.has("listMy")) {
			// optJSONArray returns null when the key holds a non-array, which is why every later
			// test checks for null as well as length.
			listMy = json.optJSONArray("listMy");
		}else if (json != null && json.has("list")) {
			listMy = json.optJSONArray("list");
		}
		if (json != null && json.has("listOther")) {
			listOther = json.optJSONArray("listOther");
		}
		List tmpEvents = new ArrayList();
		// 判断两种情况或者其中之一的情况
		if(listMy != null && listMy.length() > 0 && listOther != null && listOther.length() > 0) {
			try {
				eventsJson = new JSONArray(JsonUtil.mergeArrays(listMy, listOther));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(listMy != null && listMy.length() > 0 && (listOther == null || listOther.length() == 0)) {
			eventsJson = listMy;
		}else if(listOther != null && listOther.length() > 0 && (listMy == null || listMy.length() == 0)) {
			eventsJson = listOther;
		}else {
			eventsJson = new JSONArray();
		}
		if (listMy != null && listMy.length() > 0) {
			for (int i = 0; i < listMy.length(); i++) {
				JSONObject subJson = listMy.optJSONObject(i);
				CalendarEvent event = new CalendarEvent();
				event.hydrate(subJson);
				tmpEvents.add(event);
			}			
		}
		if(listOther != null && listOther.length() > 0) {
			for (int i = 0; i < listOther.length(); i++) {
				JSONObject subJson = listOther.optJSONObject(i);
				CalendarEvent event = new CalendarEvent();
				event.hydrate(subJson);
				tmpEvents.add(event);
			}		
		}
		// This is reached even when both arrays are empty, giving an empty list rather than null.
		this.events = Collections.unmodifiableList(tmpEvents);;
	}
}
