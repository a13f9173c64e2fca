/*
 * Loads the circle list from CircleService.getCircleList in the background and hands it to the
 * chooser view. The activity is used only as the context for ApiClient.create. The GroupChooseView
 * from params[1] receives the success flag and the ItemResponse through onGroupsLoaded on the UI
 * thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.net.model.CircleService;
import com.neusoft.edu.net.model.ItemResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.GroupChooseView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 获取圈子列表
 * @Title: HomeDataTask.java
 */
public final class HomeDataTask extends AsyncTask {
	private String account;

	private NewHomeActivity activity;

	private GroupChooseView view;

	private ItemResponse result;

	private String userId;

	@Override
	protected final Object doInBackground(final Object... params) {
		// The parameter order is activity, view, userId, account; userId and account must be
		// non-null.
		activity = (NewHomeActivity) params[0];
		view = (GroupChooseView) params[1];
		userId = params[2].toString();
		account = params[3].toString();
		final ApiClient client = ApiClient.create(activity);
		final CircleService service = new CircleService(client);
		boolean isSuccess;
		try {
			// ApiException, ParseException, IOException and JSONException thrown here all end as a
			// false flag.
			result = service.getCircleList(userId, account);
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
		// On failure the view gets false and a null response.
		view.onGroupsLoaded(booleanResult, this.result);
		super.onPostExecute(result);

	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
