/*
 * Fetches one activity's detail off the main thread and hands it to the detail screen.
 * doInBackground unpacks six positional arguments and builds an ActivityRequest over an ApiClient
 * created from the screen. It keeps the returned EventPage in a field, and onPostExecute passes
 * the success flag and that page to showActivityDetail. Each of the four caught exceptions is
 * printed and turns into a false flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.activity.request.EventPage;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ActivitiesDetailTask extends AsyncTask<Object, Object, Object> {

    private ActivitiesDetailActivity activity;
    private EventPage result;
    private String activityId, userId, extra, key, type;

    @Override
    protected final void onPostExecute(Object result) {

        // On failure this.result is still null, because a task instance runs only once, so the
        // screen has to check the flag before it uses the page.
        boolean r = (boolean) result;
        activity.showActivityDetail(r, this.result);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The argument order is fixed: screen, activity id, user id, extra, key, type. Every
        // argument after the screen must be non-null, since toString is called on it.
        activity = (ActivitiesDetailActivity) params[0];
        activityId = params[1].toString();
        userId = params[2].toString();
        extra = params[3].toString();
        key = params[4].toString();
        type = params[5].toString();
        boolean returnValue = false;
        ApiClient client = ApiClient.create(activity);
        ActivityRequest activityRequest = new ActivityRequest(client);
        try {
            // extra is the fourth argument here, but it is passed last to getActivityDetail.
            result = activityRequest.getActivityDetail(activityId, userId, key, type, extra);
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
