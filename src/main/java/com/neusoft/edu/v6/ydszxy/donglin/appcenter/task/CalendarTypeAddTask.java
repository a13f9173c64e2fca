/*
 * Adds a personal calendar for CalendarTypeAddActivity on a worker thread. The activity and five
 * strings are read in order and passed unchanged to CalendarService.addMyCalendar. onPostExecute
 * gives onAddResult both a completion flag and the service's own result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarTypeAddActivity;

import org.apache.http.ParseException;

/**
 * 添加自选日程
 *
 */
public final class CalendarTypeAddTask extends AsyncTask<Object, Object, Object> {
    private CalendarTypeAddActivity activity;

    /**
     * Written on the worker thread and read in onPostExecute on the UI thread; it stays false if
     * addMyCalendar throws.
     */
    private boolean success;
    private String i, n, isPublic, isMycalendar, name;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean result = true;

        activity = (CalendarTypeAddActivity)objects[0];
        i = objects[1].toString();
        n = objects[2].toString();
        isPublic = objects[3].toString();
        isMycalendar = objects[4].toString();
        name = objects[5].toString();

        ApiClient apiClient = ApiClient.create(activity);
        CalendarService cs = new CalendarService(apiClient);

        try {
            // A caught exception sets result to false, which lets the activity tell a failed
            // request apart from a service answer of false.
            success = cs.addMyCalendar(i, n, isPublic, isMycalendar, name);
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
        // The first flag says whether the request ran without an exception, and the second is
        // addMyCalendar's answer.
        activity.onAddResult((Boolean) result, success);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
