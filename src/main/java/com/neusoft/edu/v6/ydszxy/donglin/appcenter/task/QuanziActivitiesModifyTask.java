/*
 * Updates a unit or group activity on a background thread for the screen passed as params[0]. The
 * screen builds the ApiClient and later receives the outcome through onModifyDone. Indexes 1 to 18
 * are all converted to strings. Index 1 is forwarded as the last argument, indexes 2 to 5 are
 * dropped, and indexes 6 to 18 are reordered into updateUnitOrGroupActivity. onModifyDone gets
 * whether no caught exception occurred and the service's boolean.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesModifyActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Runs updateUnitOrGroupActivity off the UI thread and reports the outcome to the
 * QuanziActivitiesModifyActivity passed as params[0].
 */
public final class QuanziActivitiesModifyTask extends AsyncTask {
	private QuanziActivitiesModifyActivity activity;
	private boolean succeeded;

	@Override
	protected final Object doInBackground(Object... params) {
		boolean flag = false;
		activity = (QuanziActivitiesModifyActivity) params[0];
		// Index 1 is sent as the last argument of updateUnitOrGroupActivity, not the first.
		String s1Group = params[1].toString();
		// Indexes 2 to 5 are not forwarded, yet toString() still runs on each, so they must be
		// non-null and the array must hold 19 entries.
		params[2].toString();
		params[3].toString();
		params[4].toString();
		params[5].toString();
		String s1 = params[6].toString();
		String s2 = params[7].toString();
		String s3 = params[8].toString();
		String s4 = params[9].toString();
		String s5 = params[10].toString();
		String s6= params[11].toString();
		String s7 = params[12].toString();
		String s8 = params[13].toString();
		String s10 = params[14].toString();
		String s11 = params[15].toString();
		String s12 = params[16].toString();
		String s13 = params[17].toString();
		String s14 = params[18].toString();
		
		ApiClient apiclient = ApiClient.create(activity);
		ActivityRequest activityrequest = new ActivityRequest(apiclient);
		try {
			// Arguments by param index: 6, 7, 8, 17, 9, 10, 11, 12, 13, 14, 15, 16, 18, 1, so
			// params[17] moves to fourth place.
			succeeded =  activityrequest.updateUnitOrGroupActivity(s1, s2, s3, s13,s4, s5,s6 , s7, s8, s10, s11, s12, s14, s1Group);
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
		// A caught exception leaves succeeded false, so the screen receives (false, false).
		activity.onModifyDone(flag, succeeded);
		super.onPostExecute(obj);
	}

	@Override
	protected final void onProgressUpdate(Object values[]) {
		super.onProgressUpdate(values);
	}
}
