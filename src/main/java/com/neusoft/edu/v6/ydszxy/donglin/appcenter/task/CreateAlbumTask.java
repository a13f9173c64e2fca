/*
 * Runs the save of a group album on a background thread and hands two booleans back on the UI
 * thread. Slot 0 is the AlbumCreateActivity, which serves as ApiClient context and result
 * receiver. Slots 1 to 11 are turned into strings and passed in index order to saveGroupAlbumInfo,
 * so the array needs twelve elements.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumCreateActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Saves group album info through AlbumService and reports to AlbumCreateActivity.onCreateResult.
 */
public final class CreateAlbumTask extends AsyncTask<Object, Object, Object>{
	
	private AlbumCreateActivity activity;
	private boolean success;

	public CreateAlbumTask(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		// A params[0] that is not an AlbumCreateActivity throws ClassCastException before any
		// request is made.
		activity = (AlbumCreateActivity)params[0];
		String params1 = params[1].toString();
		String params2 = params[2].toString();
		String params3 = params[3].toString();
		String params4 = params[4].toString();
		String params5 = params[5].toString();
		String params6 = params[6].toString();
		String params7 = params[7].toString();
		String params8 = params[8].toString();
		String params9 = params[9].toString();
		String params10 = params[10].toString();
		String params11 = params[11].toString();
		
		ApiClient apiClient = ApiClient.create(activity);
		AlbumService AlbumService = new AlbumService(apiClient);
		try {
			success = AlbumService.saveGroupAlbumInfo(params1, params2, params3, params4, params5, params6, params7,
					params8, params9, params10, params11);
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
		// Reached after a caught ApiException, ParseException, IOException or JSONException; the
		// stack trace is printed and the activity receives false, false.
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
