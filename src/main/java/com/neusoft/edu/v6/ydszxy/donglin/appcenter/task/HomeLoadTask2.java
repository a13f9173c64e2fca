/*
 * Loads one page of the circle feed in the background and passes it to the feed list view. The
 * requested page number arrives in params[7] as an Integer and is sent to
 * SocialApi.getMyCircleFresh. It is then written into the returned FeedList, so the view receives
 * it alongside the data.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.social.FeedList;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppListView2;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 圈子数据
 * @Title: HomeLoadTask2.java
 */
public final class HomeLoadTask2 extends AsyncTask {
	private NewHomeActivity activity;

	private String account;

	private String content;

	private int pageNo;

	private FeedList result;

	private String title;

	private String type;

	private String userId;

	private AppListView2 view;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (NewHomeActivity) params[0];
		view = (AppListView2) params[1];
		userId = params[2].toString();
		account = params[3].toString();
		title = params[4].toString();
		content = params[5].toString();
		type = params[6].toString();
		// params[7] must be an Integer. It is cast and unboxed, so a null or a String here throws
		// outside the try block.
		pageNo = (Integer) params[7];
		final ApiClient client = ApiClient.create(activity);
		final SocialApi service = new SocialApi(client);
		boolean isSuccess;
		try {
			result = service.getMyCircleFresh(userId, account, title, content,
					type, pageNo);
			// This overwrites count with the requested page: a request for page 3 yields a
			// FeedList whose count is 3, whatever the service had set.
			result.count = pageNo;
			isSuccess = true;
		} catch (final IOException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (final ApiException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (final ParseException e) {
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
		final boolean booleanResult = (Boolean) result;
		// The view receives a null FeedList whenever one of the caught exceptions occurred.
		view.onLoaded(booleanResult, this.result);
		super.onPostExecute(result);

	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
