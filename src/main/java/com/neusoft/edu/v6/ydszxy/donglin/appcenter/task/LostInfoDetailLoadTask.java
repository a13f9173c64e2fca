/*
 * Sends a deleteLostInfo request for one item in the background and reports the result to
 * LostInfoDetailActivity.onDeleteResult on the UI thread. doInBackground stores the API's boolean
 * reply in a field. onPostExecute passes that reply together with a flag saying whether the
 * request finished without a caught exception.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.lostfound.LostFoundApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.LostInfoDetailActivity;

import org.apache.http.ParseException;

public final class LostInfoDetailLoadTask extends
    AsyncTask<Object, Object, Object> {
    private String userId;
    private String sessionKey;
    private String itemId;
    private String status;
    private LostInfoDetailActivity activity;
    /**
     * The API's reply; left false when the request throws, so a failure reaches the activity as
     * (false, false).
     */
    private boolean success;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // params: activity, userId, sessionKey, itemId, status. toString requires indices 1 to 4
        // to be non-null.
        activity = (LostInfoDetailActivity) params[0];
        userId = params[1].toString();
        sessionKey = params[2].toString();
        itemId = params[3].toString();
        status = params[4].toString();
        ApiClient apiClient = ApiClient.create(activity);
        LostFoundApi lostFoundApi = new LostFoundApi(apiClient);
        try {
            // Only ApiException and ParseException are caught around this call.
            success = lostFoundApi
                .deleteLostInfo(userId, sessionKey, itemId, status);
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
        activity.onDeleteResult(executeSuccess, success);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
