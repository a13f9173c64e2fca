/*
 * Loads one month of calendar events for a unit or a group through CalendarService and delivers
 * them to a CalendarAdapter rather than to the activity. The activity in params[0] is used only to
 * build the ApiClient. The adapter in params[1] receives onRecordsLoaded on the UI thread after
 * doInBackground finishes. The event list is held in calendarResult between the two steps.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.calendar.CalendarEventList;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziArrangeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CalendarAdapter;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziArrangeTask extends AsyncTask<Object, Object, Boolean> {
	private QuanziArrangeActivity activity;	
	private CalendarEventList calendarResult;
	
	private String userId;
	private String year;
	private String month;
	private String token;
	
	/**
	 * Receives the result; it is kept as a field because onPostExecute has no access to params.
	 */
	private CalendarAdapter resultView;
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		// Eight params: activity, adapter, userId, year, month, token, id, type. year and month
		// are passed on as their toString strings, for example an Integer 3 becomes "3".
		activity = (QuanziArrangeActivity) params[0];
		resultView =  (CalendarAdapter) params[1];
		userId = params[2].toString();
		year = params[3].toString();
		month = params[4].toString();
		token = params[5].toString();
		String id = params[6].toString();
		String type = params[7].toString();
		
		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);

		CalendarService calendarService = new CalendarService(apiClient);
		try {
			// A type of "2" calls getGroupCalendarEvents. Any other value calls
			// getUnitCalendarEvents. Both return a CalendarEventList.
			if (type != null && type.equals("2")) {
				calendarResult = calendarService.getGroupCalendarEvents(userId, id, year, month, token);
			} else {
				calendarResult = calendarService.getUnitCalendarEvents(userId, id, year, month, token);
			}
			// Reached only when the chosen lookup returns; any of the four caught exceptions skips
			// it, leaving calendarResult null and the result false.
			returnType = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnType;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		// The adapter gets calendarResult even on failure, when it is null, so it must check
		// result first.
		resultView.onRecordsLoaded(result, calendarResult);
		super.onPostExecute(result);
	}
	
}
