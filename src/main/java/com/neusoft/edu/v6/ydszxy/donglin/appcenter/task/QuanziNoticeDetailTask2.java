/*
 * Calls PimClient.deleteSentPim in the background and reports to
 * QuanziNoticeDetailActivity.onDeleteResult. Slots 1 to 4 are turned into strings and forwarded in
 * order after the activity in slot 0.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.notice.model.PimClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziNoticeDetailActivity;

import org.apache.http.ParseException;

public final class QuanziNoticeDetailTask2 extends AsyncTask<Object, Object, Object>{
	
	private QuanziNoticeDetailActivity activity;
	private boolean success;

	public QuanziNoticeDetailTask2(){}
	
	@Override
	protected Object doInBackground(Object... params) {
		activity = (QuanziNoticeDetailActivity)params[0];
		String params1 = params[1].toString();
		String params2 = params[2].toString();
		String params3 = params[3].toString();
		String params4 = params[4].toString();
		
		ApiClient apiClient = ApiClient.create(activity);
		PimClient pc = new PimClient(apiClient);
		// Only ApiException and ParseException are caught here, so another exception thrown by
		// deleteSentPim is not turned into a false result.
		try {
			success = pc.deleteSentPim(params1, params2, params3,params4);
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		boolean isSuccess = (Boolean)result;
		// Passes the completion flag first and the value returned by deleteSentPim second.
		activity.onDeleteResult(isSuccess,success);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
