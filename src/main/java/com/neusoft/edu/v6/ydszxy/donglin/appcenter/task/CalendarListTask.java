/*
 * Runs calendarService.getMyCalendars off the UI thread for a date range and a user, then hands
 * the outcome back to the calling BaseActivity. doInBackground unpacks the params, makes the call
 * and keeps the list in calendarList. onPostExecute runs on the UI thread after it and passes the
 * success flag and that list to do_calendar_list_result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.calendar.CalendarInfoList;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;

import org.apache.http.ParseException;

//我的日程
public final class CalendarListTask extends AsyncTask<Object, Object, Boolean> {
	
	private BaseActivity callback;
	private CalendarInfoList calendarList;
	private String startDate, endDate, userId;
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		// params must come in the order activity, startDate, endDate, userId, and none may be
		// null, since each one is cast or has toString called on it.
		callback =  (BaseActivity) params[0];
		startDate = params[1].toString();
		endDate = params[2].toString();
		userId = params[3].toString();

		// Stays false when getMyCalendars throws ApiException or ParseException; calendarList is
		// then never assigned, so the callback receives false with a null list.
		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(callback);
		CalendarService calendarService = new CalendarService(apiClient);
		try {
			calendarList = calendarService.getMyCalendars(startDate, endDate, userId);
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
		callback.do_calendar_list_result(result, calendarList);
		super.onPostExecute(result);
	}
	
}
