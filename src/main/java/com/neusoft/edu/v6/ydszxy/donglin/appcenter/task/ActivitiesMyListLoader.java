/*
 * Fetches one EventPage of activities in the background and delivers it to an ActivitiesListPage,
 * not to the activity. doInBackground uses the activity only as the context for ApiClient.create.
 * It stores the page in result and returns whether the request finished. onPostExecute then passes
 * the flag, the page and the tag "my" to the handler's onDataLoaded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.activity.request.EventPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesListPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesMainListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ActivitiesMyListLoader extends AsyncTask<Object, Integer, Object> {
    private ActivitiesMainListActivity activity;
    private ActivitiesListPage resultHandler;
    private String userId;
    private String schoolId;
    private String pageNo;
    private String pageSize;
    /**
     * This field is null until the request returns, and stays null if it throws.
     */
    private EventPage result;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, handler, userId, pageNo, schoolId, pageSize, which differs
        // from ActivitiesMainListLoader. Indices 2 to 5 must be non-null.
        activity = (ActivitiesMainListActivity) params[0];
        resultHandler = (ActivitiesListPage) params[1];
        userId = params[2].toString();
        pageNo = params[3].toString();
        schoolId = params[4].toString();
        pageSize = params[5].toString();

        ApiClient apiClient = ApiClient.create(activity);
        ActivityRequest activityRequest = new ActivityRequest(apiClient);
        boolean ret = false;
        try {
            // This four-argument overload receives the values in the order userId, pageNo,
            // schoolId, pageSize.
            result = activityRequest.getActivityListByType(userId, pageNo, schoolId, pageSize);
            ret = true;
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The parameter result is the Boolean returned by doInBackground, and this.result is the
        // fetched page.
        resultHandler.onDataLoaded((Boolean)result, this.result, "my");

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
