/*
 * Sends a post on a background thread and returns two flags to the UI thread. Slot 0 is the
 * TwitterCreateActivity, used as ApiClient context and as the receiver in onPostExecute. Slots 1
 * to 6 are turned into strings and passed to publishTwitter in index order, so the array needs
 * seven elements.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.twitter.TwitterApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterCreateActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Publishes a post through TwitterApi and reports to TwitterCreateActivity.onCreateResult.
 */
public final class CreateTwitterTask extends AsyncTask<Object, Object, Object>{
	
	private TwitterCreateActivity activity;
	private boolean success;

	public CreateTwitterTask(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		activity = (TwitterCreateActivity)params[0];
		String params1 = params[1].toString();
		String params2 = params[2].toString();
		String params3 = params[3].toString();
		String params4 = params[4].toString();
		String params5 = params[5].toString();
		String params6 = params[6].toString();
		ApiClient apiClient = ApiClient.create(activity);
		TwitterApi twitterApi = new TwitterApi(apiClient);
		try {
			success = twitterApi.publishTwitter(params1, params2, params3, params4, params5, params6);
			// true here only marks that publishTwitter returned without a caught exception;
			// whether the post was accepted is carried by success.
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		boolean isSuccess = (Boolean)result;
		activity.onCreateResult(isSuccess,success);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
