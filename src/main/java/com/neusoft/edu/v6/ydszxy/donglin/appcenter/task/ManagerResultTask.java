/*
 * Queries two permission checks for a user in the background and passes both answers to a
 * BaseActivity on the UI thread. isViewAuthority runs first, then isHasManagePerm for the given
 * group. Their results are held in two fields until onPostExecute hands them to do_manager_result
 * with a completion flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ManagerResultTask extends AsyncTask<Object, Object, Object> {
    private BaseActivity activity;
    /**
     * Result of isViewAuthority, the first of the two checks.
     */
    private boolean statusOne;
    /**
     * Result of isHasManagePerm. If the first check throws, this call never runs and both fields
     * stay false.
     */
    private boolean statusTwo;

    @Override
    protected Object doInBackground(Object... params) {
        boolean executeSuccess = false;
        activity = (BaseActivity) params[0];
        // This task's order differs from the lost-and-found tasks: sessionKey at index 1, then
        // userId, then groupId.
        String sessionKey = params[1].toString();
        String userId = params[2].toString();
        String groupId = params[3].toString();
        ApiClient apiClient = ApiClient.create(activity);
        SocialApi socialApi = new SocialApi(apiClient);
        try {
            statusOne = socialApi.isViewAuthority(sessionKey, userId);
            // If this second call throws after the first succeeded, statusOne may already be true
            // while executeSuccess stays false. For example, the activity could receive (false,
            // true, false).
            statusTwo = socialApi.isHasManagePerm(sessionKey, userId, groupId);
            executeSuccess = true;
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return executeSuccess;
    }

    @Override
    protected void onPostExecute(Object result) {
        boolean executeSuccess = (Boolean) result;
        // Both flags are passed even on failure, so the activity should check executeSuccess
        // first.
        activity.do_manager_result(executeSuccess, statusOne, statusTwo);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

}
