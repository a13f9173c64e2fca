/*
 * Fetches three vote lists one after another on a background thread and delivers them together to
 * VoteMainListActivity.onListLoaded on the UI thread. Each list goes into its own field. The three
 * fields and one completion flag are passed in a single callback, so the activity fills all its
 * lists at once.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteList;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteMainListActivity;

import org.apache.http.ParseException;

public final class VoteMainListLoadTask extends
    AsyncTask<Object, Object, Object> {
    private VoteMainListActivity activity;
    /**
     * The first of the three lists, from getRecentVotes.
     */
    private VoteList firstResult;
    /**
     * Filled by the second request; null if that request or the one before it throws.
     */
    private VoteList secondResult;
    /**
     * Filled last; null whenever any of the three requests throws.
     */
    private VoteList thirdResult;
    private String userId;
    private String sessionKey;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // params: activity, userId, sessionKey. toString requires indices 1 and 2 to be non-null.
        activity = (VoteMainListActivity) params[0];
        userId = params[1].toString();
        sessionKey = params[2].toString();
        ApiClient apiClient = ApiClient.create(activity);
        VoteService voteService = new VoteService(apiClient);
        try {
            // The requests share one VoteService and run in sequence. If one throws, the ones
            // after it are skipped and their fields stay null. Lists already fetched still reach
            // onListLoaded, together with a false flag.
            firstResult = voteService.getRecentVotes(sessionKey, userId, "1");
            // 好友投票
            secondResult = voteService.getFriendsVotesByRecently(sessionKey,
                userId, "1");
            // 我创建的
            thirdResult = voteService
                .getMyCreatedVotes(sessionKey, userId, "1");

            // True only when all three requests returned.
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
        activity.onListLoaded(executeSuccess, this.firstResult,
            this.secondResult, this.thirdResult);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
