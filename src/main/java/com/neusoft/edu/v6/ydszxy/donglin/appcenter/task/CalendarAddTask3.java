/*
 * Saves an edit to one calendar event off the UI thread and reports back to the calling screen.
 * doInBackground unpacks ten positional arguments, builds an ApiClient from the activity and calls
 * CalendarService.updateMyCalendarEvent. onPostExecute then hands the activity two flags: whether
 * the call finished without a caught exception, and the boolean the service itself returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarAddActivity;

import org.apache.http.ParseException;

public final class CalendarAddTask3 extends AsyncTask {
	private CalendarAddActivity activity;

	private String userId;
	private String title;
	private String content;
	private String location;
	private String startTime;
	private String endTime;
	private String remark;
	private String reminder;
	private String calendarId;

	/**
	 * Expects params in the order activity, userId, title, content, location, start time, end
	 * time, remark, reminder, calendar id. Indexes 1 to 9 must be non-null because each is
	 * converted with toString.
	 */
	protected final Object doInBackground(Object... params) {
		activity = (CalendarAddActivity) params[0];
		userId = params[1].toString();
		title = params[2].toString();
		content = params[3].toString();
		location = params[4].toString();
		startTime = params[5].toString();
		endTime = params[6].toString();
		remark = params[7].toString();
		reminder = params[8].toString();
		calendarId = params[9].toString();

		ApiClient apiClient = ApiClient.create(activity);
		CalendarService calendarService = new CalendarService(apiClient);
		try {
			success = calendarService.updateMyCalendarEvent(userId, title,
					content, location, startTime, endTime, remark, reminder,
					calendarId);
			// true here means only that no ApiException or ParseException was thrown; the
			// service's own answer is kept in the success field.
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute, which AsyncTask
	 * runs on the UI thread after doInBackground returns.
	 */
	private boolean success;

	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		activity.onSaveResult(success, this.success);
		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
