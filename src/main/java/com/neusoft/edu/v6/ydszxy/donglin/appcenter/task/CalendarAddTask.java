/*
 * Adds a calendar event through CalendarService on a worker thread and reports back to
 * CalendarAddActivity. doInBackground reads ten positional arguments and calls addMyCalendarEvent.
 * It records two separate outcomes, which onPostExecute passes to onAddResult together.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarAddActivity;

import org.apache.http.ParseException;

public final class CalendarAddTask extends AsyncTask {
	private CalendarAddActivity activity;
	private String title;
	private String date;
	private String startTime;
	private String endTime;
	private String location;
	private String remark;
	private String remindTime;
	private String repeat;
	private String userId;
	/**
	 * Holds the boolean the service returned, while the value returned from doInBackground only
	 * says whether the call finished without an exception. After ApiException or ParseException it
	 * keeps its default false, so the callback gets false and false.
	 */
	private boolean success;
	
	@Override
	protected final Object doInBackground(Object... params) {
		boolean res;
		activity = (CalendarAddActivity) params[0];
		// Each of arguments 1 to 9 goes through toString, so a null element throws
		// NullPointerException on the worker thread, and no catch block handles it.
		title = params[1].toString();
		date = params[2].toString();
		startTime = params[3].toString();
		endTime = params[4].toString();
		location = params[5].toString();
		remark = params[6].toString();
		remindTime = params[7].toString();
		repeat = params[8].toString();
		userId = params[9].toString();
		
		ApiClient client = ApiClient.create(activity);
		CalendarService service = new CalendarService(client);
		
		try {
			success = service.addMyCalendarEvent(title, date, startTime, 
					endTime, location, remark, remindTime, repeat, userId);
			res = true;
		} catch (ApiException e) {
			e.printStackTrace();
			res = false;
		} catch (ParseException e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.onAddResult((Boolean)result, success);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
