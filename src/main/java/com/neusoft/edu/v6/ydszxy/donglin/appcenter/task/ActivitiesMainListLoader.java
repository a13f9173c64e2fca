/*
 * Loads three pages of activity events in the background and hands all of them to an
 * ActivitiesMainListActivity. The caller passes the activity and five request values through
 * execute. doInBackground unpacks them, makes three ActivityRequest calls one after another, and
 * records in a Boolean whether all three finished. onPostExecute then runs on the UI thread and
 * passes that flag and the three EventPage results to the activity's onDataLoaded.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.activity.request.ActivityRequest;
import com.neusoft.edu.activity.request.EventPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesMainListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ActivitiesMainListLoader extends AsyncTask<Object, Integer, Object> {
    private ActivitiesMainListActivity activity;
    private String userId;
    private String schoolId;
    private String pageNo;
    private String pageSize;
    private String typeId;
    /**
     * These three fields are written on the worker thread and read in onPostExecute. Each stays
     * null until its own request returns.
     */
    private EventPage firstResult;
    private EventPage secondResult;
    private EventPage thirdResult;

    @Override
    protected Object doInBackground(Object... params) {
        // Params order is activity, userId, schoolId, typeId, pageNo, pageSize. Indices 1 to 5
        // must be non-null because toString is called on each.
        activity = (ActivitiesMainListActivity) params[0];
        userId = params[1].toString();
        schoolId = params[2].toString();
        typeId = params[3].toString();
        pageNo = params[4].toString();
        pageSize = params[5].toString();

        ApiClient apiClient = ApiClient.create(activity);
        ActivityRequest activityRequest = new ActivityRequest(apiClient);
        boolean ret = false;
        try {
            //获取所有活动列表
            firstResult = activityRequest.getAllActivityListByType(userId, schoolId, pageNo, "1",pageSize);
            //好友活动列表
            secondResult = activityRequest.getFriendActivityList(pageNo, "1",pageSize);
            //类型活动列表
            thirdResult = activityRequest.getActivityListByType(typeId, pageNo, "1",pageSize);
            // This line is reached only if all three requests return. For example, if the friend
            // list call throws, ret stays false even though firstResult is already set.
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
        // The flag and all three pages go to the activity together, so it gets any partial results
        // as well.
        activity.onDataLoaded((Boolean)result, firstResult,secondResult,thirdResult);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }
}
