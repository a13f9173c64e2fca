/*
 * Converts a calendar list response into CalendarInfo objects and keeps the source array in
 * calendarsJson. hydrate unwraps an optional message.map envelope, then reads "list", or
 * "myCalList" when "list" is absent. It hydrates one CalendarInfo per element and stores the
 * results in an unmodifiable list.
 */
package com.neusoft.edu.calendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;

public final class CalendarInfoList extends BaseModel {

	public List calendars;
	public JSONArray calendarsJson;

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		if(json != null && json.has("message")) {
			json = json.optJSONObject("message");
			if(json != null && json.has("map")) 
				json = json.optJSONObject("map");
		}
		// If neither key is present, calendars and calendarsJson keep their earlier values, which
		// are null on a fresh instance. The chosen key must hold an array, because length() is
		// called on the optJSONArray result.
		if (json != null && json.has("list")) {
			JSONArray list = json.optJSONArray("list");
			calendarsJson = list;
			// The list is presized to the element count, since exactly one CalendarInfo is added
			// per element.
			List tmpCalendarInfos = new ArrayList(list.length());
			for (int i = 0; i < list.length(); i++) {
				JSONObject json1 = list.optJSONObject(i);
				CalendarInfo calendarInfo = new CalendarInfo();
				calendarInfo.hydrate(json1);
				tmpCalendarInfos.add(calendarInfo);

			}
			this.calendars = Collections.unmodifiableList(tmpCalendarInfos);
		} else if(json != null && json.has("myCalList")) {
			JSONArray list = json.optJSONArray("myCalList");
			calendarsJson = list;
			List tmpCalendarInfos = new ArrayList(list.length());
			for (int i = 0; i < list.length(); i++) {
				JSONObject json1 = list.optJSONObject(i);
				CalendarInfo calendarInfo = new CalendarInfo();
				calendarInfo.hydrate(json1);
				tmpCalendarInfos.add(calendarInfo);
			}
			this.calendars = Collections.unmodifiableList(tmpCalendarInfos);
		}
	}

}
