/*
 * Calls calendarService.deleteMyCalendar in the background with a date range, a calendar type and
 * a keyword, and reports back to CalendarMyListActivity through onDeleteResult. Two flags reach
 * the activity: the task's Boolean result says whether the call finished without ApiException or
 * ParseException, and succeeded holds the boolean the service returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarMyListActivity;

import org.apache.http.ParseException;

//我的日程
public final class CalendarMyListTask extends AsyncTask<Object, Object, Boolean> {
	
	private CalendarMyListActivity activity;
	/**
	 * Keeps the service's answer; it stays false when the call throws, so onDeleteResult then gets
	 * false for both arguments.
	 */
	private boolean succeeded;
	private String dateFrom, dateTo, calendarType, keyword;
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		// Expects params in the order activity, dateFrom, dateTo, calendarType, keyword; a null
		// entry would throw on toString.
		activity =  (CalendarMyListActivity) params[0];
		dateFrom = params[1].toString();
		dateTo = params[2].toString();
		calendarType = params[3].toString();
		keyword = params[4].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);
		CalendarService calendarService = new CalendarService(apiClient);
		try {
			succeeded = calendarService.deleteMyCalendar(dateFrom, dateTo, calendarType, keyword);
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
		activity.onDeleteResult(result, succeeded);
		super.onPostExecute(result);
	}
	
}
