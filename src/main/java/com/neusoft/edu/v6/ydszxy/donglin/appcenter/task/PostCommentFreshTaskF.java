/*
 * Submits a status comment for PostCommentFreshActivity on a background thread. params[0] is the
 * screen. Indexes 1 to 12, except 10, become eleven string fields that are reordered into
 * saveStatusComment. The returned boolean is kept in succeeded, and onPostExecute reports it to
 * onSubmitResult together with whether the call ended without one of the four caught exceptions.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.PostCommentFreshActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Posts through saveStatusComment and reports the outcome to the PostCommentFreshActivity through
 * onSubmitResult.
 */
public final class PostCommentFreshTaskF extends AsyncTask {
	private PostCommentFreshActivity activity;
	private boolean succeeded;
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private String value6;
	private String value7;
	private String value8;
	private String value9;
	private String value11;
	private String value12;

	@Override
	protected final Object doInBackground(Object... params) {
		boolean flag = false;
		activity = (PostCommentFreshActivity) params[0];
		// Requires at least 13 params, with a non-null value at every read index, since toString()
		// on a null throws.
		value1 = params[1].toString();
		value2 = params[2].toString();
		value3 = params[3].toString();
		value4 = params[4].toString();
		value5 = params[5].toString();
		value6 = params[6].toString();
		value7 = params[7].toString();
		value8 = params[8].toString();
		value9 = params[9].toString();
		// params[10] is not read
		value11 = params[11].toString();
		value12 = params[12].toString();
		ApiClient apiclient = ApiClient.create(activity);

		SocialApi socialApi = new SocialApi(apiclient);
		try {
			// Arguments by param index: 4, 6, 3, 5, 7, 1, 2, 8, 9, 11, 12; here 11 and 12 keep
			// index order, unlike the activity and photo comment tasks where 12 precedes 11.
			succeeded = socialApi.saveStatusComment(value4, value6, value3, value5, value7,
					value1, value2, value8, value9,value11, value12);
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
		// When an exception was caught, succeeded keeps its default and both values are false.
		activity.onSubmitResult(flag , succeeded);
		super.onPostExecute(obj);
	}

	@Override
	protected final void onProgressUpdate(Object values[]) {
		super.onProgressUpdate(values);
	}
}
