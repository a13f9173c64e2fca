/*
 * Sends a calendar entry's title, times, location, remark and type id to
 * calendarService.updateMyCalendar in the background, and reports to CalendarTypeAddActivity via
 * onModifyResult. The Boolean task result says whether the call completed without ApiException or
 * ParseException. succeeded carries the service's own boolean, so the activity can tell a failed
 * request from a refused update.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarTypeAddActivity;

import org.apache.http.ParseException;

//我的日程
public final class CalendarTypeAddTask2 extends AsyncTask<Object, Object, Boolean> {
	
	private CalendarTypeAddActivity activity;
	private boolean succeeded;
	private String title, startTime, endTime, location, remark, typeId;
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		// Seven params in the order activity, title, startTime, endTime, location, remark, typeId;
		// each must be non-null for toString.
		activity =  (CalendarTypeAddActivity) params[0];
		title = params[1].toString();
		startTime = params[2].toString();
		endTime = params[3].toString();
		location = params[4].toString();
		remark = params[5].toString();
		typeId = params[6].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);
		CalendarService calendarService = new CalendarService(apiClient);
		try {
			succeeded = calendarService.updateMyCalendar(title, startTime, endTime, location, remark, typeId);
			returnType = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return returnType;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		// If the call threw, both arguments are false, since succeeded keeps its default.
		activity.onModifyResult(result, succeeded);
		super.onPostExecute(result);
	}
	
}
