/*
 * Asks VoteService.isManager whether a user is a manager and reports the answer to
 * VoteMainListActivity via onAuditResult. The activity gets two booleans: result, true when the
 * call finished without a caught exception, and succeeded, the isManager answer.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteMainListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class VoteMainListTask extends AsyncTask<Object, Object, Boolean> {
	private VoteMainListActivity activity;	
	private boolean succeeded;
	
	@Override
	protected Boolean doInBackground(Object... params) {
		activity =  (VoteMainListActivity) params[0];
		// params[1] is the user id that isManager checks.
		String userId = params[1].toString();

		boolean returnType = false;
		ApiClient apiClient = ApiClient.create(activity);
		VoteService voteService = new VoteService(apiClient);
		try {
			succeeded = voteService.isManager(userId);
			returnType = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnType;
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// A false result means the answer is unknown, since succeeded then holds only its default
		// false rather than a real answer.
		activity.onAuditResult(result, succeeded);
		super.onPostExecute(result);
	}
	
}
