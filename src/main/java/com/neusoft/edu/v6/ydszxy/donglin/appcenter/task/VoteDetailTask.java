/*
 * Deletes a vote in the background and reports the outcome to the vote detail screen.
 * doInBackground calls VoteService.deleteVote with the user id and vote, and keeps its boolean in
 * loaded. onPostExecute calls onDeleteVoteResult on the main thread with the no-exception flag and
 * that boolean.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteDetailActivity;
import com.neusoft.edu.vote.VoteService;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class VoteDetailTask extends AsyncTask<Object, Object, Object> {

    private VoteDetailActivity activity;
    private boolean loaded;

    @Override
    protected final Object doInBackground(Object... params) {
        activity = (VoteDetailActivity) params[0];
        // The arguments are screen, user id, vote. Each one after the screen is converted with
        // toString, so it must be non-null.
        String userId = params[1].toString();
        String vote = params[2].toString();
        boolean result = false;
        ApiClient client = ApiClient.create(activity);
        VoteService select = new VoteService(client);
        try {
            loaded = select.deleteVote(userId, vote);
            result = true;
        } catch (ApiException e) {
            e.printStackTrace();
            result = false;
        } catch (ParseException e) {
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        boolean r = (boolean) result;
        // Both flags are false after a caught exception, since loaded is then never assigned.
        activity.onDeleteVoteResult(r, loaded);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
