/*
 * Loads a page of notices filtered by read and mine flags and gives it to NoticeListActivity.
 * Seven positional arguments are read, and the request uses the user id, the token, the two flags
 * and the tag. onPostExecute then forwards the success flag with the PimPage.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.notice.target.PimApi;
import com.neusoft.edu.notice.target.PimPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NoticeListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class NoticeListLoadTask extends AsyncTask {
	private NoticeListActivity activity;
	
	private String userId;
	private String token;
	private String tag;
	private PimPage result;
	
	@Override
	protected final Object doInBackground(Object... params) {
		boolean success;
		
		activity = (NoticeListActivity) params[0];
		// Every element from index 1 to 6 is converted with toString, so all must be non-null. A
		// null throws NullPointerException, which none of the catch blocks handle.
		userId = params[1].toString();
		token = params[2].toString();
		String readFlag = params[3].toString();
		String mineFlag = params[4].toString();
		params[5].toString();
		tag = params[6].toString();
		
		ApiClient client = ApiClient.create(activity);
		PimApi api = new PimApi(client);
		
		try {
			result = api.getInfoPimList(userId, token, readFlag, mineFlag, tag);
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
		} catch (JSONException e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.onNoticeListLoaded((Boolean)result, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
