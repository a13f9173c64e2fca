/*
 * Deletes a unit or group vote in the background and reports to the vote detail screen.
 * doInBackground calls VoteService.deleteUnitOrGroupVote with type, user id, id and vote id, and
 * keeps its boolean in loaded. onPostExecute passes onDeleteResult both whether the call finished
 * without a caught exception and that boolean.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziVoteDetailActivity;
import com.neusoft.edu.vote.VoteService;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziVoteDetailTask extends AsyncTask<Object, Object, Object> {

    private QuanziVoteDetailActivity activity;
    private boolean loaded;

    @Override
    protected final Object doInBackground(Object... params) {
        // The arguments are screen, type, user id, id, vote id, which is the same order the
        // service call uses.
        activity = (QuanziVoteDetailActivity) params[0];
        String type = params[1].toString();
        String userId = params[2].toString();
        String id = params[3].toString();
        String voteId = params[4].toString();
        boolean returnValue = false;
        ApiClient client = ApiClient.create(activity);
        VoteService select = new VoteService(client);
        try {
            loaded = select.deleteUnitOrGroupVote(type, userId, id, voteId);
            returnValue = true;
        } catch (ApiException e) {
            e.printStackTrace();
            returnValue = false;
        } catch (ParseException e) {
            e.printStackTrace();
            returnValue = false;
        } catch (IOException e) {
            e.printStackTrace();
            returnValue = false;
        } catch (JSONException e) {
            e.printStackTrace();
            returnValue = false;
        }
        return returnValue;
    }

    @Override
    protected final void onPostExecute(Object result) {

        // doInBackground returns a boolean on each normal path, so this unboxing does not see
        // null.
        boolean returnValue = (Boolean) result;
        activity.onDeleteResult(returnValue, loaded);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {

        super.onProgressUpdate(values);
    }

}
