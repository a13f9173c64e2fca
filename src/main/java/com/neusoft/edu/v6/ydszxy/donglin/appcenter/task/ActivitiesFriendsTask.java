/*
 * Requests the friend activity list in the background and reports it to a list page.
 * doInBackground takes the screen, which is used only to build the ApiClient, then the
 * ActivitiesListPage listener, user id, key and type. It calls getFriendActivityList and keeps the
 * EventPage. onPostExecute then calls the listener's onDataLoaded on the main thread with the
 * flag, the page and the tag "friends".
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

public final class ActivitiesFriendsTask extends AsyncTask<Object, Object, Object> {

    private ActivitiesMainListActivity activity;
    private ActivitiesListPage listener;
    private EventPage result;
    private String userId, key, type;

    @Override
    protected final void onPostExecute(Object result) {

        boolean r = (boolean) result;
        // The "friends" tag sets this load apart from ActivitiesListTask, which reports through
        // the same onDataLoaded method with "all".
        listener.onDataLoaded(r, this.result, "friends");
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
        boolean returnValue = false;
        ApiClient client = ApiClient.create(activity);
        ActivityRequest activityRequest = new ActivityRequest(client);
        // Only a completed call sets the flag true. Any caught exception leaves result null and
        // the flag false.
        try {
            result = activityRequest.getFriendActivityList(userId, key, type);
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
