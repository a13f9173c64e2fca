/*
 * Calls finishMyFoundInfo for one lost-and-found item on a background thread and reports to
 * LostInfoDetailActivity.onHandleResult on the UI thread. The activity gets two flags: whether the
 * call completed without a caught exception, and the boolean the API returned. The success field
 * carries that second flag from the background step to the UI step.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.lostfound.LostFoundApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.LostInfoDetailActivity;

import org.apache.http.ParseException;

public final class LostInfoActionTask extends
    AsyncTask<Object, Object, Object> {
    private LostInfoDetailActivity activity;
    /**
     * Keeps its default false when the call throws, so a failed request reaches the activity as
     * (false, false).
     */
    private boolean success;
    private String userId;
    private String itemId;
    private String sessionKey;
    private String status;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // Expected order: activity, userId, sessionKey, itemId, status. Indices 1 to 4 must be
        // non-null because toString is called on each.
        activity = (LostInfoDetailActivity) params[0];
        userId = params[1].toString();
        sessionKey = params[2].toString();
        itemId = params[3].toString();
        status = params[4].toString();
        ApiClient apiClient = ApiClient.create(activity);
        LostFoundApi lostFoundApi = new LostFoundApi(apiClient);
        try {
            success = lostFoundApi.finishMyFoundInfo(userId, sessionKey, itemId, status);
            // Set only after finishMyFoundInfo returns normally.
            executeSuccess = true;
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return executeSuccess;
    }

    @Override
    protected void onPostExecute(Object result) {
        boolean executeSuccess = (Boolean) result;
        activity.onHandleResult(executeSuccess, success);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
