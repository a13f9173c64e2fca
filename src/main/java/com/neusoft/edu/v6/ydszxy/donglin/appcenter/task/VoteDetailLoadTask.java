/*
 * Fetches the details of one vote in the background and passes the VoteInfo to
 * VoteDetailActivity.showVoteDetail on the UI thread. The callers' param order is not the order
 * getVoteDetail expects, so doInBackground reorders them. On a caught failure the activity
 * receives false with a null VoteInfo.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteInfo;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteDetailActivity;

import org.apache.http.ParseException;

public final class VoteDetailLoadTask extends AsyncTask<Object, Object, Object> {
    private VoteDetailActivity activity;
    /**
     * Null until getVoteDetail returns; it remains null if ApiException or ParseException is
     * caught.
     */
    private VoteInfo result;
    private String userId;
    private String sessionKey;
    private String voteId;
    private String category;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // params: activity, userId, sessionKey, category, voteId. Indices 1 to 4 must be non-null.
        activity = (VoteDetailActivity) params[0];
        userId = params[1].toString();
        sessionKey = params[2].toString();
        category = params[3].toString();
        voteId = params[4].toString();
        ApiClient apiClient = ApiClient.create(activity);
        VoteService voteService = new VoteService(apiClient);
        try {
            // getVoteDetail takes voteId first and category last, the reverse of how they arrive
            // in params.
            result = voteService.getVoteDetail(voteId, sessionKey, userId,
                category);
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
        // this.result is the VoteInfo field, not the boxed flag passed into this method.
        activity.showVoteDetail(executeSuccess, this.result);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
