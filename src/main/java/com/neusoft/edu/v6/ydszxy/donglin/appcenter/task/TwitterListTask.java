/*
 * Deletes the item identified by nid through TwitterApi in the background and reports to the list
 * screen. doInBackground keeps the call's boolean in loaded. onPostExecute passes onDeleteResult a
 * flag for finishing without a caught exception, together with that boolean.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.twitter.TwitterApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class TwitterListTask extends AsyncTask<Object, Object, Object> {

    private TwitterListActivity activity;
    private boolean loaded;

    @Override
    protected final Object doInBackground(Object... params) {
        activity = (TwitterListActivity) params[0];
        // The single argument after the screen is the nid. It is sent as its toString text, so it
        // must be non-null.
        String nid = params[1].toString();
        boolean result = false;
        ApiClient client = ApiClient.create(activity);
        TwitterApi select = new TwitterApi(client);
        try {
            // If this call throws, loaded keeps its default false.
            loaded = select.deleteTwitter(nid);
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
        activity.onDeleteResult(r, loaded);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
