/*
 * Fetches the user's passed votes on a background thread and delivers them to a VoteListView on
 * the UI thread with the tag "pass". It uses the same param layout and control flow as the
 * not-passed and waiting variants, and differs only in the VoteService method it calls and the tag
 * it sends.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.vote.VoteList;
import com.neusoft.edu.vote.VoteService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteCheckListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteListView;

import org.apache.http.ParseException;

public final class VotePassListTask extends AsyncTask<Object, Object, Object> {
    private VoteCheckListActivity activity;
    private String sessionKey;
    private String pageIndex;
    /**
     * Null until getPassedVotes returns; a caught failure leaves it null, so onDataLoaded receives
     * (false, null, "pass").
     */
    private VoteList result;
    private VoteListView listView;
    private String userId;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        // params: activity, VoteListView, sessionKey, userId, pageIndex. toString makes a null at
        // index 2, 3 or 4 throw.
        activity = (VoteCheckListActivity) params[0];
        listView = (VoteListView) params[1];
        sessionKey = params[2].toString();
        userId = params[3].toString();
        pageIndex = params[4].toString();
        ApiClient apiClient = ApiClient.create(activity);
        VoteService voteService = new VoteService(apiClient);
        try {
            // The request takes only the user id.
            result = voteService.getPassedVotes(userId);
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
        // The "pass" tag identifies which list onDataLoaded is filling.
        listView.onDataLoaded(executeSuccess, this.result, "pass");
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
