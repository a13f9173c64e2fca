/*
 * Copies one calendar event record from a JSON object into public fields, accepting alternate key
 * names for several fields so that records of either shape fill the same fields. hydrate lets
 * BaseModel process the object first, then reads nested timestamp objects, then plain string and
 * int values through JsonUtil. Each timestamp arrives as an object whose "time" member holds a
 * long, and optTime keeps the field's previous value when the key holds no object.
 */
package com.neusoft.edu.calendar;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class CalendarEvent extends BaseModel {

	public String resourceId;
	public String eventName;
	public String eventDesc;
	public long startRepeatTime;
	public String isEnd;
	public String shareStyle;
	public String repeatTimes;
	public String weekRepeatTime;
	public String advanceType;
	public int advanceTime;
	public String remindStyle;
	public String userAccount;
	public String creatorId;
	public String eventId;
	public String calendarId;
	public long beginTime;
	public long endTime;
	public String frequency;
	public String allDayChecked;
	public String isSend;
	public String calDescription;
	public String calId;

	@Override
	public final void hydrate(JSONObject json) {
		super.hydrate(json);
		// BEGIN_TIME wins over BEGINING_TIME, and whichever key is present must hold an object,
		// because the optJSONObject result is dereferenced directly.
		if (json.has("BEGIN_TIME")) {
			this.beginTime = json.optJSONObject("BEGIN_TIME").optLong("time");
		} else if (json.has("BEGINING_TIME")) {
			this.beginTime = json.optJSONObject("BEGINING_TIME").optLong("time");
		}

		// END_TIME is preferred over ENDING_TIME; through optTime a non-object value leaves
		// endTime as it was, which is 0 on a fresh instance.
		if (json.has("END_TIME")) {
			this.endTime = optTime(json, "END_TIME", this.endTime);
		} else if (json.has("ENDING_TIME")) {
			this.endTime = optTime(json, "ENDING_TIME", this.endTime);
		}

		if (json.has("START_REPEAT_TIME")) {
			this.startRepeatTime = json.optJSONObject("START_REPEAT_TIME")
					.optLong("time");
		}
		// Without EVENT_NAME the calendar description is used as the name; the same key is also
		// stored on its own in calDescription below.
		if (json != null && json.has("EVENT_NAME")) {
			this.eventName = JsonUtil.getString(json, "EVENT_NAME");
		} else {
			this.eventName = JsonUtil.getString(json, "CAL_DESCRIPTION");
		}

		if (json != null && json.has("EVENT_DESC")) {
			this.eventDesc = JsonUtil.getString(json, "EVENT_DESC");
		} else {
			this.eventDesc = JsonUtil.getString(json, "REMARK");
		}

		// The fallback means that for records without EVENTID, eventId and resourceId hold the
		// same value.
		if (json != null && json.has("EVENTID")) {
			this.eventId = JsonUtil.getString(json, "EVENTID");
		} else {
			this.eventId = JsonUtil.getString(json, "RESOURCE_ID");
		}

		this.creatorId = JsonUtil.getString(json, "CREATOR_ID");

		// The CAL_ID fallback is the same key that calId reads below.
		if (json.has("CALENDARID")) {
			this.calendarId = JsonUtil.getString(json, "CALENDARID");
		} else {
			this.calendarId = JsonUtil.getString(json, "CAL_ID");
		}

		this.advanceTime = JsonUtil.getInt(json, "ADVANCE_TIME");
		this.frequency = JsonUtil.getString(json, "FREQUENCY");
		this.shareStyle = JsonUtil.getString(json, "SHARE_STYLE");
		this.repeatTimes = JsonUtil.getString(json, "REPEAT_TIMES");
		this.weekRepeatTime = JsonUtil.getString(json, "WEEK_REPEAT_TIME");
		this.resourceId = JsonUtil.getString(json, "RESOURCE_ID");
		this.isEnd = JsonUtil.getString(json, "ISEND");
		this.remindStyle = JsonUtil.getString(json, "REMIND_STYLE");
		this.userAccount = JsonUtil.getString(json, "USER_ACCOUNT");
		// Keys are matched exactly as spelled here, so they must equal the sender's key names
		// character for character.
		this.advanceType = JsonUtil.getString(json, "ADVANC_TYPE");
		this.allDayChecked = JsonUtil.getString(json, "ALLDAYCHEACKED");
		this.calDescription = JsonUtil.getString(json, "CAL_DESCRIPTION");
		this.isSend = JsonUtil.getString(json, "ISSEND");
		this.isSend = JsonUtil.getString(json, "ISSEND");
		this.calId = JsonUtil.getString(json, "CAL_ID");
	}

	/**
	 * For example, {"END_TIME":{"time":1000}} yields 1000, while {"END_TIME":"x"} yields fallback.
	 */
	private static long optTime(JSONObject json, String key, long fallback) {
		JSONObject time = json.optJSONObject(key);
		return time != null ? time.optLong("time") : fallback;
	}

}
