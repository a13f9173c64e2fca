/*
 * Runs a photo deletion on a background thread and passes two flags back on the UI thread. Slot 0
 * must be the AlbumPhotoDetailActivity, which serves as the ApiClient context and receives the
 * result. Slots 1 to 3 are converted with toString, so none may be null, and they reach
 * deletePhoto in the same order.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Deletes a photo through AlbumService.deletePhoto and reports to
 * AlbumPhotoDetailActivity.showDeleteResult.
 */
public final class AlbumPhotoDetailTask2 extends AsyncTask<Object, Object, Object>{
	
	private AlbumPhotoDetailActivity activity;
	private boolean success;

	public AlbumPhotoDetailTask2(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		activity = (AlbumPhotoDetailActivity)params[0];
		String params1 = params[1].toString();
		String params2 = params[2].toString();
		String params3 = params[3].toString();
		ApiClient apiClient = ApiClient.create(activity);
		AlbumService AlbumService = new AlbumService(apiClient);
		try {
			success = AlbumService.deletePhoto(params1,params2,params3);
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
		// Reached only after one of the four caught exceptions; success keeps its default false,
		// so the activity sees false, false.
		return false;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		boolean isSuccess = (Boolean)result;
		activity.showDeleteResult(isSuccess,success);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
