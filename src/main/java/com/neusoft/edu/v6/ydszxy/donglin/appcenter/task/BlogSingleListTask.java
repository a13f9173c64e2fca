/*
 * Fetches a single blog list page in the background and routes it to the page view that belongs to
 * the calling activity. The runtime type of params[0] decides which activity field and which view
 * field get set. onPostExecute uses whichever activity field is non-null to pick the view and its
 * callback, and passes the tag back unchanged.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.a.talk.BlogPage;
import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogMyselfListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogMyselfPageView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogPersonalListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogPersonalListView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 博客列表
 * 
 * @Title: BlogSingleListTask.java
 */
public final class BlogSingleListTask extends AsyncTask {
	private String account;

	private String keyword;

	private BlogMyselfListActivity myselfActivity;

	private BlogMyselfPageView myselfAdapter;

	private BlogPersonalListActivity personalActivity;

	private BlogPersonalListView personalAdapter;

	private String pageNo;

	private String pageSize;

	private BlogPage result;

	private String tag;

	private String type;

	private String userId;

	@Override
	protected final Object doInBackground(final Object... params) {
		// Two activity types are accepted. params[1] must be the matching view type,
		// BlogPersonalListView for the personal activity and BlogMyselfPageView for the myself
		// activity, or the cast throws.
		if ((Activity) params[0] instanceof BlogPersonalListActivity) {
			personalActivity = (BlogPersonalListActivity) params[0];
		} else if ((Activity) params[0] instanceof BlogMyselfListActivity) {
			myselfActivity = (BlogMyselfListActivity) params[0];
		}
		// The same type test is repeated so the view field set always matches the activity field
		// set.
		if ((Activity) params[0] instanceof BlogPersonalListActivity) {
			personalAdapter = (BlogPersonalListView) params[1];
		} else if ((Activity) params[0] instanceof BlogMyselfListActivity) {
			myselfAdapter = (BlogMyselfPageView) params[1];
		}
		// params[2] to params[8] must be non-null. Their order is userId, account, keyword,
		// pageNo, pageSize, type, tag.
		userId = params[2].toString();
		account = params[3].toString();
		keyword = params[4].toString();
		pageNo = params[5].toString();
		pageSize = params[6].toString();
		type = params[7].toString();
		tag = params[8].toString();

		// If params[0] is neither activity type, client stays null and no callback runs later.
		ApiClient client = null;
		if (personalActivity != null) {
			client = ApiClient.create(personalActivity);
		} else if (myselfActivity != null) {
			client = ApiClient.create(myselfActivity);
		}
		final TalkService service = new TalkService(client);
		boolean isSuccess;
		try {
			result = service.getBlogList(userId, account, keyword, pageNo,
					pageSize, type, tag);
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
		// The activity field only selects which view gets the result; the two views use different
		// callback names.
		if (personalActivity != null) {
			personalAdapter.onBlogListLoaded(booleanResult, this.result, tag);
		} else if (myselfActivity != null) {
			myselfAdapter.onPageLoaded(booleanResult, this.result, tag);
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
