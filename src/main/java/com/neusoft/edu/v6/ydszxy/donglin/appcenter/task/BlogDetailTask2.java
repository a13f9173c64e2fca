/*
 * Deletes a blog entry for BlogDetailActivity on a worker thread. doInBackground takes the
 * activity and four strings and calls TalkService.deleteTalk. onPostExecute then reports, through
 * onDeleteResult, whether the call completed and what deleteTalk returned.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.a.talk.TalkService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogDetailActivity;

import org.apache.http.ParseException;

/**
 * 删除博客
 *
 */
public final class BlogDetailTask2 extends AsyncTask<Object, Object, Object> {
    private BlogDetailActivity activity;

    private boolean success;
    private String i, id, n, typeId;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean result = true;

        activity = (BlogDetailActivity) objects[0];
        i = objects[1].toString();
        n = objects[2].toString();
        // The values arrive as i, n, id, typeId, but deleteTalk receives them as i, id, n, typeId,
        // so the caller's order and the service's order differ.
        id = objects[3].toString();
        typeId = objects[4].toString();

        ApiClient apiClient = ApiClient.create(activity);
        TalkService cs = new TalkService(apiClient);

        try {
            // Only ApiException and ParseException are caught, and success keeps its default false
            // when either one is thrown.
            success = cs.deleteTalk(i, id, n, typeId);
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
        activity.onDeleteResult((Boolean) result, success);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
