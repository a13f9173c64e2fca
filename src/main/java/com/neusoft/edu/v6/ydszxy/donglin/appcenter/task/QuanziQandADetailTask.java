/*
 * Deletes a unit question in the background and tells the Q&A detail screen how it went.
 * doInBackground calls QaApi.deleteUnitQuestion with user id, question id and type, and stores its
 * boolean in loaded. onPostExecute gives onDeleteResult the no-exception flag and that boolean.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.qa.QaApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziQandADetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziQandADetailTask extends AsyncTask<Object, Object, Object> {

    private QuanziQandADetailActivity activity;
    private boolean loaded;

    @Override
    protected final Object doInBackground(Object... params) {
        // The arguments are screen, user id, question id, type. Each one after the screen must be
        // non-null, because toString is called on it.
        activity = (QuanziQandADetailActivity) params[0];
        String userId = params[1].toString();
        String questionId = params[2].toString();
        String type = params[3].toString();
        boolean result = false;
        ApiClient client = ApiClient.create(activity);
        QaApi api = new QaApi(client);
        try {
            loaded = api.deleteUnitQuestion(userId, questionId, type);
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
        // The first flag can be true while loaded is false, when the service answered but returned
        // false.
        boolean r = (boolean) result;
        activity.onDeleteResult(r, loaded);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
