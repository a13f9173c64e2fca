/*
 * Fetches the list of notice content types for a notice id through PimClient.getContentTypeList
 * and delivers it to CreateNoticeActivity via onTypesLoaded. The list is kept in noticeData
 * between the background call and onPostExecute on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.notice.model.ContentTypeList;
import com.neusoft.edu.notice.model.PimClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CreateNoticeActivity;

import org.apache.http.ParseException;

//通知类型
public final class NoticeLoadTask extends AsyncTask<Object, Object, Boolean> {
	
	private CreateNoticeActivity activity;	
	/**
	 * Stays null when getContentTypeList throws, so onTypesLoaded must check the Boolean flag
	 * before using it.
	 */
	private ContentTypeList noticeData;
	private String noticeId;
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		activity =  (CreateNoticeActivity) params[0];
		// params[1] is the notice id; any params beyond index 1 are ignored.
		noticeId = params[1].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);
		PimClient pimClient = new PimClient(apiClient);
		try {
			noticeData = pimClient.getContentTypeList(noticeId);
			returnType = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return returnType;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		activity.onTypesLoaded(result, noticeData);
		super.onPostExecute(result);
	}
	
}
