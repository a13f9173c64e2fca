/*
 * Submits a comment through SocialApi.saveVoteComment off the UI thread for
 * PostCommentFreshActivity and reports to onSubmitResult. doInBackground reads the activity, the
 * strings from params[1] to params[9] and those from params[11] to params[13], then calls the
 * service. It returns true only if no caught exception occurred, and success holds the service's
 * own verdict.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.PostCommentFreshActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class PostCommentReplyTask extends AsyncTask {
	private PostCommentFreshActivity activity;
	private boolean success;
	private String title;
	private String type;
	private String topicId;
	private String content;
	private String userId;
	private String nickname;
	private String ip;
	private String device;
	private String version;
	private String extra;
	private String extra2;
	private String extra3;

	@Override
	protected Object doInBackground(Object... params) {
		activity = (PostCommentFreshActivity) params[0];
		userId = params[1].toString();
		nickname = params[2].toString();
		topicId = params[3].toString();
		title = params[4].toString();
		content = params[5].toString();
		type = params[6].toString();
		ip = params[7].toString();
		device = params[8].toString();
		version = params[9].toString();
		// params[10] is never read, yet the array needs at least 14 elements for the reads of
		// indices 11 to 13.
		extra = params[11].toString();
		extra2 = params[12].toString();
		extra3 = params[13].toString();
		boolean result = false;
		ApiClient apiClient = ApiClient.create(activity);
		SocialApi socialApi = new SocialApi(apiClient);
		try {
			// After version, params[12] is passed before params[11], and params[13] comes last;
			// keep this order when changing the call.
			success = socialApi.saveVoteComment(title, type, topicId, content,
					ip, userId, nickname, device, version, extra2, extra, extra3);
			result = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		boolean re = (Boolean) result;
		activity.onSubmitResult(re, success);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
