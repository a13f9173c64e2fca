/*
 * Subscribes to or unsubscribes from a shared calendar for QuanziCalendarTypeAddActivity on a
 * worker thread. The activity and six strings are read in order and forwarded unchanged to
 * CalendarService.updatePublicCalendar, so which action happens depends on those values rather
 * than on this class. onPostExecute hands the completion flag and the service's result to
 * onUpdateResult.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziCalendarTypeAddActivity;

import org.apache.http.ParseException;

/**
 * 共享日程订阅与取消订阅
 *
 */
public final class QuanziCalendarTypeAddTask2 extends AsyncTask<Object, Object, Object> {
    private QuanziCalendarTypeAddActivity activity;

    private boolean success;
    private String i,n, isPublic, pubCalendarId, keywords, schoolId;

    @Override
    protected final Object doInBackground(final Object... objects) {
        boolean result = true;

        activity = (QuanziCalendarTypeAddActivity)objects[0];
        i = objects[1].toString();
        n = objects[2].toString();
        // isPublic comes before pubCalendarId, keywords and schoolId, the same order in which
        // updatePublicCalendar takes them.
        isPublic = objects[3].toString();
        pubCalendarId = objects[4].toString();
        keywords = objects[5].toString();
        schoolId = objects[6].toString();

        ApiClient apiClient = ApiClient.create(activity);
        CalendarService cs = new CalendarService(apiClient);

        try {
            // If ApiException or ParseException is thrown, result becomes false and success stays
            // false, so the activity gets (false, false).
            success = cs.updatePublicCalendar(i, n, isPublic, pubCalendarId, keywords, schoolId);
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
        // Runs on the UI thread, so onUpdateResult sees the values set by the worker thread.
        activity.onUpdateResult((Boolean) result, success);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(final Object... values) {
        super.onProgressUpdate(values);
    }
}
