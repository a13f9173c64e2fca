/*
 * Loads one page of votes from the user's friends in the background and hands it to a VoteListPage
 * on the UI thread. The activity is used only to create the ApiClient. The page itself, stored in
 * a field, goes to the list view with the tag "friends", so a handler shared with other lists can
 * tell the sources apart.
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

public final class VoteFriendsListTask extends
    AsyncTask<Object, Object, Object> {
    private VoteMainListActivity activity;
    /**
     * Null until getFriendsVotesByRecently returns, and still null after a caught exception.
     */
    private VoteList result;
    private VoteListPage listView;
    private String sessionKey;
    private String pageIndex;
    private String userId;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // params: activity, VoteListPage, sessionKey, userId, pageIndex. toString requires indices
        // 2 to 4 to be non-null.
        activity = (VoteMainListActivity) params[0];
        listView = (VoteListPage) params[1];
        sessionKey = params[2].toString();
        userId = params[3].toString();
        pageIndex = params[4].toString();
        ApiClient apiClient = ApiClient.create(activity);
        VoteService voteService = new VoteService(apiClient);
        try {
            // pageIndex is passed as a string and comes first here, ahead of sessionKey and
            // userId.
            result = voteService.getFriendsVotesByRecently(pageIndex,
                sessionKey, userId);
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
        // The "friends" tag lets handleVoteResult know which list this page belongs to.
        listView.handleVoteResult(executeSuccess, this.result, "friends");
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
