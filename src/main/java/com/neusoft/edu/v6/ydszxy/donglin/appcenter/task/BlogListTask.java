/*
 * Refreshes one page of a categorised topic list in the background and hands it to a page view
 * rather than to the activity. The activity only supplies the context for ApiClient.create. The
 * view passed as params[1] receives the success flag, the TalkPage and the category the request
 * was made with.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.a.talk.TalkPage;
import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogListPageView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 刷新不同分类列表
 * 
 * @Title: BlogListTask.java
 */
public final class BlogListTask extends AsyncTask {
	private BlogListActivity activity;

	private String category;

	private String filter;

	private String keyword;

	private String pageNo;

	private String pageSize;

	private TalkPage result;

	private String sortOrder;

	private String token;

	private String userId;

	private BlogListPageView view;

	@Override
	protected final Object doInBackground(final Object... params) {
		// There are ten positional parameters: activity, view, userId, token, keyword, pageNo,
		// pageSize, sortOrder, filter, category. Every slot from index 2 on is converted with
		// toString, so none of them may be null.
		activity = (BlogListActivity) params[0];
		view = (BlogListPageView) params[1];
		userId = params[2].toString();
		token = params[3].toString();
		keyword = params[4].toString();
		pageNo = params[5].toString();
		pageSize = params[6].toString();
		sortOrder = params[7].toString();
		filter = params[8].toString();
		category = params[9].toString();
		final ApiClient client = ApiClient.create(activity);
		final TalkService service = new TalkService(client);
		boolean isSuccess;
		try {
			result = service.getCircleTalkRefreshList(userId, token, keyword,
					pageNo, pageSize, sortOrder, filter, category);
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
		final boolean booleanResult = (Boolean) result;
		// category goes back to the view unchanged, matching the value it asked for. this.result
		// is null when an exception was caught.
		view.onPageLoaded(booleanResult, this.result, category);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
