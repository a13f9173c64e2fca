/*
 * Fetches one page of reminders for the home screen in the background and delivers it to a
 * RefreshListLayout rather than to the activity. The activity is used only to build the ApiClient.
 * The list and the success flag go to callback.onListLoaded once the task finishes on the UI
 * thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.reminder.ReminderApi;
import com.neusoft.edu.reminder.ReminderList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.RefreshListLayout;

import java.io.IOException;

import org.apache.http.ParseException;

public final class HomeLoadTask extends AsyncTask {
	private NewHomeActivity activity;
	private RefreshListLayout callback;
	private String userId;
	private String token;
	private int pageIndex;
	private String tag;
	private ReminderList result;
	
	@Override
	protected final Object doInBackground(Object... args) {
		boolean success;
		
		activity = (NewHomeActivity) args[0];
		callback = (RefreshListLayout) args[1];
		userId = (String) args[2];
		token = (String) args[3];
		// The page index must arrive as an Integer. Unboxing a null throws NullPointerException,
		// and any other type throws ClassCastException.
		pageIndex = (Integer) args[4];
		tag = args[5].toString();
		
		ApiClient client = ApiClient.create(activity);
		ReminderApi api = new ReminderApi(client);
		
		try {
			result = api.getRemindList(userId, token, pageIndex, tag);
			success = true;
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
		} catch (ApiException e) {
			e.printStackTrace();
			success = false;
		} catch (ParseException e) {
			e.printStackTrace();
			success = false;
		}
		
		return success;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		callback.onListLoaded((Boolean)result, this.result);
		super.onPostExecute(result);
	}
	
	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
