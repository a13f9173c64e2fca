/*
 * Loads one page of topics for a given type and category in the background and returns it to the
 * list activity. doInBackground stores eight positional parameters and calls
 * TalkService.getCircleTalkList, keeping the TalkListResponse in a field. onPostExecute passes
 * that field to onTopicsLoaded together with the success flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.a.talk.TalkListResponse;
import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Unlike the refresh task, this one reports straight to the activity rather than to a page view.
 */
public final class BlogPageTask extends AsyncTask {
	private BlogListActivity activity;

	private String category;

	private String keyword;

	private String pageNo;

	private String pageSize;

	private TalkListResponse result;

	private String token;

	private String type;

	private String userId;

	@Override
	protected final Object doInBackground(final Object... params) {
		// The order is activity, userId, token, keyword, type, pageNo, pageSize, category. Each
		// slot after the first must be non-null for toString.
		activity = (BlogListActivity) params[0];
		userId = params[1].toString();
		token = params[2].toString();
		keyword = params[3].toString();
		type = params[4].toString();
		pageNo = params[5].toString();
		pageSize = params[6].toString();
		category = params[7].toString();
		final ApiClient client = ApiClient.create(activity);
		final TalkService service = new TalkService(client);
		boolean isSuccess;
		try {
			result = service.getCircleTalkList(userId, token, keyword, type,
					pageNo, pageSize, category);
			isSuccess = true;
		} catch (final ApiException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (final ParseException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (final IOException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (final JSONException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// this.result is the fetched page; the parameter is only the Boolean flag.
		final boolean booleanResult = (Boolean) result;
		activity.onTopicsLoaded(booleanResult, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
