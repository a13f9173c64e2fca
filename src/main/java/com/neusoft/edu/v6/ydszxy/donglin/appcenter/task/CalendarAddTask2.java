/*
 * Runs a calendar-event deletion off the UI thread and reports back to the add-calendar screen.
 * doInBackground unpacks five positional params and calls the calendar service. It returns whether
 * that call completed without an ApiException or ParseException. onPostExecute then hands that
 * flag and the service's own boolean answer to the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarAddActivity;

import org.apache.http.ParseException;

public final class CalendarAddTask2 extends AsyncTask 
{
	private CalendarAddActivity activity;
	
	private String userId;
	
	private String schoolCode;
	
	private String date;
	
	private String semester;
	
	/**
	 * Holds the service's own answer, separate from the completion flag that doInBackground
	 * returns; it stays false if the call threw.
	 */
	private boolean success;
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		// params must be ordered activity, user id, school code, date, semester; a missing entry
		// throws ArrayIndexOutOfBoundsException and a null entry throws NullPointerException on
		// toString.
		activity  = (CalendarAddActivity) params[0];
		userId = params[1].toString();
		schoolCode = params[2].toString();
		date = params[3].toString();
		semester = params[4].toString();
		
		boolean bSuccess = false;
		
		ApiClient client = ApiClient.create(activity);
		CalendarService service = new CalendarService(client);
		try 
		{
			success = service.deleteMyCalendarEvent(userId, schoolCode, date, semester);
			
			bSuccess = true;
		} catch (ApiException e) 
		{
			e.printStackTrace();
		} catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		return bSuccess;
	}
	
	@Override
	protected void onPostExecute(Object result ) 
	{
		boolean bSuccess = ((Boolean)result).booleanValue();
		
		// Runs on the UI thread; the first argument says whether the request completed, the second
		// is what the service returned.
		activity.onDeleteResult(bSuccess, success);
		
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) 
	{
		super.onProgressUpdate(values);
	}
}
