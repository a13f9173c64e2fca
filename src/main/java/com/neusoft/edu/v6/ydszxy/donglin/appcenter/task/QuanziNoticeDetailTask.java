/*
 * Loads one notice detail from either the group or the unit endpoint of PimClient and shows it in
 * QuanziNoticeDetailActivity. Only the activity and the PimDetail are kept in fields, and the ids
 * are locals used for the single request.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.notice.model.PimClient;
import com.neusoft.edu.notice.model.PimDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziNoticeDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;

public final class QuanziNoticeDetailTask extends AsyncTask {
	private QuanziNoticeDetailActivity activity;
	private PimDetail result;
	
	@Override
	protected final Object doInBackground(Object... params) {
		boolean res;
		
		activity = (QuanziNoticeDetailActivity) params[0];
		String userId = params[1].toString();
		String personId = params[2].toString();
		String noticeId = params[3].toString();
		// The tag is read after the ids, and only the exact value "2" routes to getGroupPimInfo
		// below.
		String tag = params[4].toString();
		
		ApiClient client = ApiClient.create(activity);
		PimClient service = new PimClient(client);
		
		try {
			if (tag != null && tag.equals("2")) {
				result = service.getGroupPimInfo(userId, personId, noticeId);
			} else {
				result = service.getUnitPimInfo(userId, personId, noticeId);
			}
			res = true;
		} catch (IOException e) {
			e.printStackTrace();
			res = false;
		} catch (ApiException e) {
			e.printStackTrace();
			res = false;
		} catch (ParseException e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.showDetail((Boolean)result, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
