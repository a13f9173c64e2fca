/*
 * Loads one page of all activities of a given type in the background and reports it to a list
 * page. doInBackground reads seven positional arguments and calls getAllActivityListByType with
 * the user id, key, type, page index and page size. It keeps the resulting EventPage.
 * onPostExecute passes the success flag, the page and the tag "all" to the listener's onDataLoaded
 * on the main thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.activity.request.EventPage;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesListPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesMainListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ActivitiesListTask extends AsyncTask<Object, Object, Object> {

    private ActivitiesMainListActivity activity;
    private ActivitiesListPage listener;
    private EventPage result;
    private String userId, key, type, pageIndex, pageSize;

    @Override
    protected final void onPostExecute(Object result) {
        boolean r = (boolean) result;
        listener.onDataLoaded(r, this.result, "all");
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        activity = (ActivitiesMainListActivity) params[0];
        listener = (ActivitiesListPage) params[1];
        userId = params[2].toString();
        key = params[3].toString();
        type = params[4].toString();
        // The page index and size can be any objects and are sent as their toString text. Passing
        // the Integers 2 and 20, for example, requests index "2" with size "20"; how the index is
        // counted is up to the service.
        pageIndex = params[5].toString();
        pageSize = params[6].toString();
        boolean returnValue = false;
        ApiClient client = ApiClient.create(activity);
        ActivityRequest activityRequest = new ActivityRequest(client);
        try {
            result = activityRequest.getAllActivityListByType(userId, key, type, pageIndex, pageSize);
            returnValue = true;
        } catch (ApiException e) {

            e.printStackTrace();
            returnValue = false;
        } catch (ParseException e) {

            e.printStackTrace();
            returnValue = false;
        }  catch (IOException e) {

            e.printStackTrace();
            returnValue = false;
        } catch (JSONException e) {

            e.printStackTrace();
            returnValue = false;
        }
        return returnValue;
    }

}
