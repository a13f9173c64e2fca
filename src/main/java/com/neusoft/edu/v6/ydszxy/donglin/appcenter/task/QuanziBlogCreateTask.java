/*
 * Publishes a new blog entry from QuanziBlogCreateActivity on a worker thread. The activity and
 * five strings are read in order and passed to TalkService.saveTalk in the same order.
 * onPostExecute calls onPublishResult with a completion flag and saveTalk's result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziBlogCreateActivity;

import org.apache.http.ParseException;

/**
 * 创建新博客
 *
 */
public final class QuanziBlogCreateTask extends AsyncTask<Object, Object, Object> {
    private QuanziBlogCreateActivity activity;

    private boolean success;
    private String i, n, topic, ispublic, file;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean result = true;

        activity = (QuanziBlogCreateActivity)objects[0];
        i = objects[1].toString();
        n = objects[2].toString();
        topic = objects[3].toString();
        ispublic = objects[4].toString();
        file = objects[5].toString();

        ApiClient apiClient = ApiClient.create(activity);
        TalkService cs = new TalkService(apiClient);

        try {
            // ApiException and ParseException set result to false, and success then keeps its
            // default false.
            success = cs.saveTalk(i, n, topic, ispublic, file);
        } catch (ApiException ex) {
            result = false;
            ex.printStackTrace();
        } catch (ParseException ex) {
            result = false;
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        // Runs on the UI thread after doInBackground returns, so the activity receives both flags
        // there.
        activity.onPublishResult((Boolean) result, success);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
