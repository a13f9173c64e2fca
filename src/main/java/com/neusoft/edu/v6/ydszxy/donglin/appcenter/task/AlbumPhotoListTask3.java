/*
 * Deletes an album in the background through AlbumService.deleteAlbum and reports to
 * AlbumPhotoListActivity.onDeleteResult. Slot 0 carries the activity and slots 1 and 2 carry the
 * two string arguments, in that order. onPostExecute gives the activity whether the call ran
 * without a caught exception, then the service's own result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.album.AlbumService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class AlbumPhotoListTask3 extends AsyncTask<Object, Object, Object>{
	
	private AlbumPhotoListActivity activity;
	private boolean success;

	public AlbumPhotoListTask3(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		activity = (AlbumPhotoListActivity)params[0];
		String params1 = params[1].toString();
		String params2 = params[2].toString();
		ApiClient apiClient = ApiClient.create(activity);
		AlbumService AlbumService = new AlbumService(apiClient);
		try {
			success = AlbumService.deleteAlbum(params1,params2);
			// Returning true only means no exception was caught; a deletion the service refuses
			// arrives as true with success false.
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
		activity.onDeleteResult(isSuccess,success);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
