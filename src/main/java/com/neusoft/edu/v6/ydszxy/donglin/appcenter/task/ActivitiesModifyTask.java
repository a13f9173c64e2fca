/*
 * Updates an activity record off the UI thread and reports back to the ActivitiesModifyActivity
 * screen. The caller passes the screen as params[0], followed by seventeen values at indexes 1 to
 * 17. doInBackground converts those values to strings, builds an ApiClient from the screen, calls
 * updateActivity, and stores the service's answer in a field. onPostExecute then hands two
 * booleans to onSubmitResult: whether the call finished without one of the four caught exceptions,
 * and what the service returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesModifyActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ActivitiesModifyTask extends AsyncTask {
	private ActivitiesModifyActivity activity;
	/**
	 * Holds the service's answer; it keeps its default false when the call throws, so a failed
	 * request reports (false, false).
	 */
	private boolean succeeded;

	@Override
	protected final Object doInBackground(Object... params) {
		boolean flag = false;
		activity = (ActivitiesModifyActivity) params[0];
		// Each value goes through toString(), so a null at any index from 1 to 17 throws before
		// the request is sent; an array shorter than 18 throws ArrayIndexOutOfBoundsException.
		String s = params[1].toString();
		String s1 = params[2].toString();
		String s2 = params[3].toString();
		String s3 = params[4].toString();
		String s4 = params[5].toString();
		String s5 = params[6].toString();
		String s6 = params[7].toString();
		String s7 = params[8].toString();
		String s8 = params[9].toString();
		String s9 = params[10].toString();
		String s10 = params[11].toString();
		String s11 = params[12].toString();
		String s12 = params[13].toString();
		String s13 = params[14].toString();
		String s14 = params[15].toString();
		String s15 = params[16].toString();
		String s16 = params[17].toString();
		ApiClient apiclient = ApiClient.create(activity);
		ActivityRequest activityrequest = new ActivityRequest(apiclient);
		try {
			// the last parameter is passed in ninth place
			succeeded =  activityrequest.updateActivity(s, s1, s2, s3, s4, s5, s6, s7, s16, s8, s9, s10, s11, s12, s13, s14, s15 );
			// Reached only if updateActivity returned normally, so flag records that the request
			// completed; whether the update was accepted is carried by succeeded.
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
		// Runs on the UI thread, and AsyncTask makes the activity and succeeded fields written in
		// doInBackground visible here.
		boolean flag = ((Boolean) obj).booleanValue();
		activity.onSubmitResult(flag, succeeded);
		super.onPostExecute(obj);
	}

	@Override
	protected final void onProgressUpdate(Object values[]) {
		super.onProgressUpdate(values);
	}
}
