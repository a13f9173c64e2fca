/*
 * Calls finishMyLostInfo for one item on a background thread and passes the outcome to
 * LostInfoDetailActivity.onGiveUpResult on the UI thread. The returned boolean is kept in the
 * success field between the two steps. A separate flag records whether the call got through
 * without a caught ApiException or ParseException.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.lostfound.LostFoundApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.LostInfoDetailActivity;

import org.apache.http.ParseException;

public final class LostInfoClaimTask extends AsyncTask<Object, Object, Object> {
    private LostInfoDetailActivity activity;
    /**
     * Stays false if the call throws, so the activity then receives (false, false).
     */
    private boolean success;
    private String userId;
    private String itemId;
    private String sessionKey;
    private String status;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // Same positional layout as the found-item task: activity, userId, sessionKey, itemId,
        // status, each of indices 1 to 4 non-null.
        activity = (LostInfoDetailActivity) params[0];
        userId = params[1].toString();
        sessionKey = params[2].toString();
        itemId = params[3].toString();
        status = params[4].toString();
        ApiClient apiClient = ApiClient.create(activity);
        LostFoundApi lostFoundApi = new LostFoundApi(apiClient);
        try {
            // This API method takes one more argument than finishMyFoundInfo; it is fixed here as
            // an empty string between sessionKey and itemId.
            success = lostFoundApi.finishMyLostInfo(userId, sessionKey, "", itemId, status);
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
        activity.onGiveUpResult(executeSuccess, success);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
