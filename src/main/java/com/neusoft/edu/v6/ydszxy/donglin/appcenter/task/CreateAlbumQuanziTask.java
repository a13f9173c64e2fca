/*
 * Saves a circle album through AlbumService.saveCircleAlbumInfo in the background and reports to
 * AlbumQuanziCreateActivity.onCreateResult. The caller fills fourteen slots, the activity at index
 * 0 and values at 1 to 13, but only eleven values are forwarded. The outcome reaches the activity
 * as a completion flag plus the service's boolean.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziCreateActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class CreateAlbumQuanziTask extends AsyncTask<Object, Object, Object>{
	
	private AlbumQuanziCreateActivity activity;
	private boolean success;

	public CreateAlbumQuanziTask(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		activity = (AlbumQuanziCreateActivity)params[0];
		String params1 = params[1].toString();
		String params2 = params[2].toString();
		String params3 = params[3].toString();
		String params4 = params[4].toString();
		String params5 = params[5].toString();
		String params6 = params[6].toString();
		String params7 = params[7].toString();
		params[8].toString();
		String params9 = params[9].toString();
		String params10 = params[10].toString();
		params[11].toString();
		String params12 = params[12].toString();
		String params13 = params[13].toString();
		
		
		ApiClient apiClient = ApiClient.create(activity);
		AlbumService AlbumService = new AlbumService(apiClient);
		try {
			// Indexes map to argument positions with gaps: 1 to 7 fill positions 1 to 7, then
			// index 9 fills position 8, 10 fills 9, 12 fills 10 and 13 fills 11. Indexes 8 and 11
			// are skipped but must still be non-null, because toString runs on them.
			success = AlbumService.saveCircleAlbumInfo(params1, params2, params3, params4, params5, params6, params7,
					params9, params10, params12, params13);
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
