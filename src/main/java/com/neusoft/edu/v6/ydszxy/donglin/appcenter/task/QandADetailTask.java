/*
 * Loads one question's detail through QaApi and gives it, with a success flag, to
 * QuanziQandADetailActivity.onDetailLoaded. Arguments are cast directly to String, so each must
 * already be a String.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.qa.QuestionDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziQandADetailActivity;

import org.apache.http.ParseException;

public final class QandADetailTask extends AsyncTask {
	private QuanziQandADetailActivity activity;
	private String id;
	private String userId;
	private String token;
	private QuestionDetail result;
	
	@Override
	protected final Object doInBackground(Object... args) {
		boolean res;
		
		activity = (QuanziQandADetailActivity) args[0];
		// The question id comes first in the arguments but last in the getUnitQuestionDetail call.
		id = (String) args[1];
		userId = (String) args[2];
		token = (String) args[3];
		
		ApiClient client = ApiClient.create(activity);
		QaApi api = new QaApi(client);
		
		try {
			result = api.getUnitQuestionDetail(userId, token, id);
			res = true;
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
		activity.onDetailLoaded((Boolean)result, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
