/*
 * Loads one page of votes created by the user on a background thread and passes it to a
 * VoteListPage on the UI thread with the tag "my". The activity only supplies the context for the
 * ApiClient. The fetched VoteList waits in a field between doInBackground and onPostExecute.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteList;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteListPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteMainListActivity;

import org.apache.http.ParseException;

public final class VoteMyListTask extends AsyncTask<Object, Object, Object> {
    private String sessionKey;
    private VoteMainListActivity activity;
    private String userId;
    private String pageIndex;
    /**
     * Null until getMyCreatedVotes returns; it stays null after a caught ApiException or
     * ParseException.
     */
    private VoteList result;
    private VoteListPage listView;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // params: activity, VoteListPage, sessionKey, userId, pageIndex, with indices 2 to 4
        // non-null for toString.
        activity = (VoteMainListActivity) params[0];
        listView = (VoteListPage) params[1];
        sessionKey = params[2].toString();
        userId = params[3].toString();
        pageIndex = params[4].toString();
        ApiClient apiClient = ApiClient.create(activity);
        VoteService voteService = new VoteService(apiClient);
        try {
            // The page index comes first in this call, then sessionKey and userId.
            result = voteService.getMyCreatedVotes(pageIndex, sessionKey,
                userId);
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
        // The "my" tag tells the shared handleVoteResult which list this page refreshes.
        listView.handleVoteResult(executeSuccess, this.result, "my");
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
