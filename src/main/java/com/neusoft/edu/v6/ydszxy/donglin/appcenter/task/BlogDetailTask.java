/*
 * Loads one blog's detail off the UI thread and reports it to the detail activity. doInBackground
 * fills the fields from positional parameters and calls TalkService.getBlogDetail. onPostExecute
 * then runs on the UI thread and passes the success flag and the detail to onBlogLoaded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.a.talk.BlogDetail;
import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogPersonalDetailActivity;

import org.apache.http.ParseException;

/**
 * 博客正文加载
 * 
 * @Title: BlogDetailTask.java
 */
public final class BlogDetailTask extends AsyncTask {
	private BlogPersonalDetailActivity activity;

	private String blogId;

	private String pageNo;

	private BlogDetail result;

	private String token;

	private String userId;

	@Override
	protected final Object doInBackground(final Object... params) {
		// The parameter order is activity, token, userId, blogId, pageNo. The String casts accept
		// null but throw on any other type.
		activity = (BlogPersonalDetailActivity) params[0];
		token = (String) params[1];
		userId = (String) params[2];
		blogId = (String) params[3];
		pageNo = (String) params[4];
		final ApiClient client = ApiClient.create(activity);
		final TalkService service = new TalkService(client);
		boolean isSuccess;
		try {
			result = service.getBlogDetail(token, userId, blogId, pageNo);
			isSuccess = true;
		} catch (final ApiException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (final ParseException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// The parameter is only the Boolean from doInBackground; this.result holds the detail and
		// stays null when an exception was caught.
		final boolean booleanResult = (Boolean) result;
		activity.onBlogLoaded(booleanResult, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
