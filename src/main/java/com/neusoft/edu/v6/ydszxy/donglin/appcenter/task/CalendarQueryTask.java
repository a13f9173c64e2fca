/*
 * Loads calendar entries for one user on one date and returns the list to a BaseActivity, choosing
 * between the group and unit lookups of CalendarService by a type flag. doInBackground does the
 * lookup and keeps the list in calendarData. onPostExecute passes it with the success flag to
 * do_calendar_list_result, the same callback CalendarListTask uses.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.calendar.CalendarInfoList;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;

import org.apache.http.ParseException;

//日程表查询
public final class CalendarQueryTask extends AsyncTask<Object, Object, Boolean> {
	
	private BaseActivity callback;
	private CalendarInfoList calendarData;
	private String userId, date;
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		// params order is activity, userId, id, date, type; id and type are needed only here, so
		// they stay local.
		callback =  (BaseActivity) params[0];
		userId = params[1].toString();
		String id = params[2].toString();
		date = params[3].toString();
		String type = params[4].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(callback);
		CalendarService calendarService = new CalendarService(apiClient);
		try {
			// Only the exact string "2" selects getGroupCalendars; "1", "" or any other value
			// falls through to getUnitCalendars.
			if (type != null && type.equals("2")) {
				calendarData = calendarService.getGroupCalendars(userId, id, date);
			} else {
				calendarData = calendarService.getUnitCalendars(userId, id, date);
			}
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
		callback.do_calendar_list_result(result, calendarData);
		super.onPostExecute(result);
	}
	
}
