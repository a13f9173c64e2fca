/*
 * Loads the detail of one notice on a background thread and reports it to the notice detail
 * screen. Arguments arrive as activity, authorization token, user id and notice id. The fetched
 * PimInfo is kept in a field so that onPostExecute can pass it, with the Boolean success flag, to
 * showNoticeDetail on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.notice.target.PimApi;
import com.neusoft.edu.notice.target.PimInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NoticeDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;

/**
 * detail of a notice
 */
public final class NoticeDetailLoader extends AsyncTask {

	// notice detail
	private PimInfo notice;

	private NoticeDetailActivity activity;
	
	@Override
	protected Object doInBackground(Object... args) {
		boolean result = false;
		
		//get input params
		activity = (NoticeDetailActivity) args[0];
		// request params
    	String authorizationToken = args[1].toString();
		String userId = args[2].toString();
		// Each string argument goes through toString, so none of args[1] to args[3] may be null.
		String pimId =  args[3].toString();
		
		ApiClient apiClient = ApiClient.create(activity);
		PimApi noticeApi = new PimApi(apiClient);

		// get notice detail using API
		try {
			// The API takes token, user id and notice id in the same order as args[1] to args[3].
			notice = noticeApi.getPimDetail(authorizationToken, userId, pimId);
			result = true;
		} catch (IOException e) {
			// Each of the three caught failures leaves notice null and returns false, and
			// showNoticeDetail is still called with both.
			result = false;
			e.printStackTrace();
		} catch (ApiException e) {
			result = false;
			e.printStackTrace();
		} catch (ParseException e) {
			result = false;
			e.printStackTrace();
		}
		
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.showNoticeDetail((Boolean) result, notice);
		super.onPostExecute(result);
	}

    @Override
    protected void onProgressUpdate(Object... progress) {
        super.onProgressUpdate(progress);
    }
}
