/*
 * Calls QaApi.uploadTwitterImage with a question id on a background thread and passes the
 * UploadResult to QuanziQandAAnswerActivity through onPicUploaded. The task's Boolean result and
 * the UploadResult field travel together to the UI thread in onPostExecute.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.qa.UploadResult;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziQandAAnswerActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

//回答
public final class QuanziAnswerLoadTask extends AsyncTask<Object, Object, Boolean> {
	private QuanziQandAAnswerActivity activity;	
	private UploadResult result;
	private String questionId;
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		activity =  (QuanziQandAAnswerActivity) params[0];
		// params[1] is the question id handed to uploadTwitterImage.
		questionId = params[1].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);
		QaApi qaApi = new QaApi(apiClient);
		try {
			// If any of the four caught exceptions occurs, result stays null and the method
			// returns false, either through the JSONException early return or by falling through.
			result = qaApi.uploadTwitterImage(questionId);
			returnType = true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return returnType;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		// this.result names the UploadResult field, which the Boolean parameter shadows.
		activity.onPicUploaded(result, this.result);
		super.onPostExecute(result);
	}
	
}
