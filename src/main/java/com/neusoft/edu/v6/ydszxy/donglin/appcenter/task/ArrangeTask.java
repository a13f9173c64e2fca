/*
 * Loads calendar events for ArrangeActivity on a background thread and delivers them to an
 * ArrangeMonthAdapter. params[0] is the activity, used only to build the ApiClient, and params[1]
 * is the adapter that receives the result. params[2] to params[6] are the five query values,
 * handed to getMyCalendarEvents in order. onEventsLoaded then gets whether the call returned
 * without a caught exception, together with the fetched list.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.calendar.CalendarEventList;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ArrangeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ArrangeMonthAdapter;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ArrangeTask extends AsyncTask {
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private ArrangeActivity activity;
	private ArrangeMonthAdapter view;
	/**
	 * Stays null when the request throws, so in that case onEventsLoaded receives (false, null).
	 */
	private CalendarEventList result;

	@Override
	protected final Object doInBackground(Object... params) {
		boolean flag = false;
		activity = (ArrangeActivity) params[0];
		view = (ArrangeMonthAdapter) params[1];
		// Each of indexes 2 to 6 must be non-null because toString() is called on it, and the
		// array needs at least 7 entries.
		value1 = params[2].toString();
		value2 = params[3].toString();
		value3 = params[4].toString();
		value4 = params[5].toString();
		value5 = params[6].toString();

		ApiClient apiclient = ApiClient.create(activity);
		CalendarService calendarservice = new CalendarService(apiclient);
		try {
			
			result = calendarservice.getMyCalendarEvents(value1, value2, value3, value4,
					value5);
			flag = true;
		} catch (ApiException apiexception) {
			apiexception.printStackTrace();
		} catch (ParseException parseexception) {
			parseexception.printStackTrace();
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		return Boolean.valueOf(flag);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		boolean flag = ((Boolean) obj).booleanValue();
		// The adapter from params[1] is notified, not the activity; the activity's only role is
		// providing the ApiClient context.
		view.onEventsLoaded(flag , result);
		super.onPostExecute(obj);
	}

	@Override
	protected final void onProgressUpdate(Object values[]) {
		super.onProgressUpdate(values);
	}
}
