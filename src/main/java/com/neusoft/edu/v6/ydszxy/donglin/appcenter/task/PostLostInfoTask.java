/*
 * Submits a new lost-goods record through insertLostGoodsInfo on a background thread and reports
 * to PostLostInfoActivity.onPostResult on the UI thread. The seven positional params are copied
 * into fields, and the record's text values go to the API unchanged. The API's boolean reply and a
 * completion flag both reach the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.lostfound.LostFoundApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.PostLostInfoActivity;

import org.apache.http.ParseException;

public final class PostLostInfoTask extends AsyncTask<Object, Object, Object> {
    private String userId;
    private String sessionKey;
    private String itemName;
    private String location;
    private String contact;
    private String remark;
    private PostLostInfoActivity activity;
    /**
     * Holds the API's boolean reply; false by default, so a caught exception yields (false, false)
     * in onPostResult.
     */
    private boolean success;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // Order: activity, userId, sessionKey, itemName, location, contact, remark. Each of
        // indices 1 to 6 must be non-null because toString is called on it.
        activity = (PostLostInfoActivity) params[0];
        userId = params[1].toString();
        sessionKey = params[2].toString();
        itemName = params[3].toString();
        location = params[4].toString();
        contact = params[5].toString();
        remark = params[6].toString();
        ApiClient apiClient = ApiClient.create(activity);
        LostFoundApi lostFoundApi = new LostFoundApi(apiClient);
        try {
            // The values go in the same order as they were read from params.
            success = lostFoundApi.insertLostGoodsInfo(userId, sessionKey,
                itemName, location, contact, remark);
            // Only a normal return reaches this line; ApiException and ParseException skip it.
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
        activity.onPostResult(executeSuccess, success);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
