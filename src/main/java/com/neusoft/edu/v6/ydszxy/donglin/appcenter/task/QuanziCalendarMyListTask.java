/*
 * Deletes a personal calendar for QuanziCalendarMyListActivity on a worker thread. The activity
 * and four strings are read and passed to CalendarService.deleteMineCalendar. onPostExecute
 * returns a completion flag and the service's result to onDeleteResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziCalendarMyListActivity;

import org.apache.http.ParseException;

/**
 * 删除自选日程列表
 *
 */
public final class QuanziCalendarMyListTask extends AsyncTask<Object, Object, Object> {
    private QuanziCalendarMyListActivity activity;

    private boolean success;
    private String i, n, cid, tid;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean result = true;

        activity = (QuanziCalendarMyListActivity)objects[0];
        i = objects[1].toString();
        n = objects[2].toString();
        // cid and tid follow i and n and are passed on in the same order they arrive.
        cid = objects[3].toString();
        tid = objects[4].toString();

        ApiClient apiClient = ApiClient.create(activity);
        CalendarService cs = new CalendarService(apiClient);

        try {
            // A caught exception sets result to false and leaves success at its default false.
            success = cs.deleteMineCalendar(i, n, cid, tid);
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
        // The first value tells the activity whether the request ran, and the second whether
        // deleteMineCalendar reported success.
        activity.onDeleteResult((Boolean) result, success);
        
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
