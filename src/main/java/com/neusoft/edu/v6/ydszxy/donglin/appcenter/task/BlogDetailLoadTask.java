/*
 * Loads one circle talk detail off the UI thread and hands it to BlogDetailActivity.
 * doInBackground unpacks six positional arguments and calls TalkService through an ApiClient built
 * from the activity. It keeps the TalkDetail in a field, and onPostExecute later passes the
 * success flag and that field to onPostLoaded on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.a.talk.TalkDetail;
import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogDetailActivity;

import org.apache.http.ParseException;

public final class BlogDetailLoadTask extends AsyncTask {
	private BlogDetailActivity activity;
	private String userId;
	private String token;
	private String blogId;
	private String order;
	private String category;
	
	/**
	 * Written on the worker thread and read in onPostExecute. It stays null when the request
	 * throws, so onPostLoaded then receives false with null.
	 */
	private TalkDetail result;
	
	@Override
	protected final Object doInBackground(Object... params) {
		boolean success;
		// Arguments are positional: activity, user id, token, blog id, order, category. A wrong
		// type at any index throws ClassCastException, which is not caught.
		activity = (BlogDetailActivity) params[0];
		userId = (String) params[1];
		token = (String) params[2];
		blogId = (String) params[3];
		order = (String) params[4];
		category = (String) params[5];
		
		ApiClient client = ApiClient.create(activity);
		TalkService service = new TalkService(client);
		
		try {
			result = service.getCircleTalkDetail(userId, token, blogId, order, category);
			success = true;
		} catch (ApiException e) {
			e.printStackTrace();
			success = false;
		} catch (ParseException e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.onPostLoaded((Boolean)result, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
