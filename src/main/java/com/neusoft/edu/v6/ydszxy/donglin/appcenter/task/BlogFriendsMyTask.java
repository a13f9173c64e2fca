/*
 * Fetches two blog lists, the "friends" one and the "my" one, in one background pass and delivers
 * both to whichever list activity started it. doInBackground stores the caller in one of two
 * activity fields according to its runtime type. That same field later supplies the ApiClient
 * context and chooses the callback target in onPostExecute.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.a.talk.BlogPage;
import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogMyselfListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogPersonalListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 获取“我的”和“好友的”博客列表
 * 
 * @Title: BlogFriendsMyTask.java
 */
public final class BlogFriendsMyTask extends AsyncTask {
	private String account;

	private String keyword;

	private BlogMyselfListActivity myselfActivity;

	private BlogPersonalListActivity personalActivity;

	private String pageNo;

	private String pageSize;

	private String token;

	private String userId;

	private BlogPage friendsResult;

	private BlogPage myResult;

	@Override
	protected final Object doInBackground(final Object... params) {
		// Only one of the two activity fields gets set. If params[0] is neither type, both stay
		// null and no callback runs.
		if ((Activity) params[0] instanceof BlogPersonalListActivity) {
			personalActivity = (BlogPersonalListActivity) params[0];
		} else if ((Activity) params[0] instanceof BlogMyselfListActivity) {
			myselfActivity = (BlogMyselfListActivity) params[0];
		}
		// params[1] to params[6] must be non-null, because toString is called on each of them
		// outside the try block.
		userId = params[1].toString();
		account = params[2].toString();
		keyword = params[3].toString();
		pageNo = params[4].toString();
		pageSize = params[5].toString();
		token = params[6].toString();

		ApiClient client = null;
		if (personalActivity != null) {
			client = ApiClient.create(personalActivity);
		} else if (myselfActivity != null) {
			client = ApiClient.create(myselfActivity);
		}
		final TalkService service = new TalkService(client);
		boolean isSuccess;
		try {
			// my friends
			friendsResult = service.getBlogList(userId, token, account, keyword,
					pageNo, pageSize, "friends");
			// This call runs only after the friends call has returned. If it throws, friendsResult
			// is already set but the flag still comes back false; if the friends call threw
			// instead, myResult stays null.
			myResult = service.getBlogList(userId, token, account, keyword,
					pageNo, pageSize, "my");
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
		// Both lists go to the callback even on failure, so either one may be null.
		final boolean booleanResult = (Boolean) result;
		if (personalActivity != null) {
			personalActivity.onDataLoaded(booleanResult, friendsResult, myResult);
		} else if (myselfActivity != null) {
			myselfActivity.onDataLoaded(booleanResult, friendsResult, myResult);
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
