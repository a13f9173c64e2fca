/*
 * Uploads content through TwitterApi.uploadImage off the UI thread and hands the returned
 * TwitterImage to TwitterCreateActivity via onUploadResult. The TwitterImage sits in the field
 * result until onPostExecute, where the Boolean parameter of the same name shadows it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.twitter.TwitterApi;
import com.neusoft.edu.twitter.TwitterImage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterCreateActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class TwitterCreateTask extends AsyncTask<Object, Object, Boolean> {
	private TwitterCreateActivity activity;	
	private String content;
	private TwitterImage result;
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		activity =  (TwitterCreateActivity) params[0];
		// params[1] is converted with toString, so a non-String argument is uploaded in its string
		// form.
		content = params[1].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);
		TwitterApi twitterApi = new TwitterApi(apiClient);
		try {
			// Any of the four caught exceptions leaves result null. JSONException returns false at
			// once, and the others fall through to return false.
			result = twitterApi.uploadImage(content);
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
		activity.onUploadResult(result, this.result);
		super.onPostExecute(result);
	}
	
}
