/*
 * Fetches one message on a background thread and delivers it to a list view. doInBackground takes
 * the activity (used to build the ApiClient), the MainListView that receives the outcome, three
 * strings passed through unchanged and a message id, then calls MessageApi.getMessageById.
 * onPostExecute gives the view a success flag and the response, which stays null when the call
 * threw.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.message.MessageApi;
import com.neusoft.edu.message.MessageListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.MainListView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class NewHomeLoadTask3 extends AsyncTask {
	private NewHomeActivity activity;
	private MainListView view;

	protected final Object doInBackground(Object... params) {
		activity = (NewHomeActivity) params[0];
		view = (MainListView) params[1];
		String sif = params[2].toString();
		String sif2 = params[3].toString();
		String sif3 = params[4].toString();
		// sif, sif2 and sif3 are forwarded positionally as the first three arguments of
		// getMessageById, so their order in params must match that method.
		String messageId = params[5].toString();

		ApiClient apiClient = ApiClient.create(activity);
		MessageApi messageApi = new MessageApi(apiClient);
		try {
			result = messageApi.getMessageById(sif, sif2, sif3, messageId);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	private MessageListResponse result;

	/**
	 * success is the value doInBackground returned; when it is false, view.onDataLoaded receives a
	 * null response.
	 */
	protected final void onPostExecute(Object result) {

		boolean success = (Boolean) result;
		view.onDataLoaded(success, this.result);

		super.onPostExecute(result);
	}

	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
