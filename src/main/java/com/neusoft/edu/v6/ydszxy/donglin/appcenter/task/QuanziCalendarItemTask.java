/*
 * Deletes a unit or group calendar event for QuanziCalendarAddActivity in the background. The four
 * values after the activity go in order to CalendarService.deleteUnitOrGroupCalendarEvent.
 * onDeleteResult then receives whether the call completed, plus the service's boolean answer.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.core.ApiException;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziCalendarAddActivity;

import org.apache.http.ParseException;

public final class QuanziCalendarItemTask extends AsyncTask<Object, Object, Object> {

    private QuanziCalendarAddActivity ctx;

    private String p1;

    private String p2;

    private String p3;

    private String p4;

    private boolean flag;

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object... params) {
        // Slots 1 to 4 must be non-null because toString() is called on each.
        ctx = (QuanziCalendarAddActivity) params[0];
        p1 = params[1].toString();
        p2 = params[2].toString();
        p3 = params[3].toString();
        p4 = params[4].toString();

        ApiClient client = ApiClient.create(ctx);
        CalendarService service = new CalendarService(client);

        boolean result = false;
        try {
            // Only ApiException and ParseException are caught; either one leaves result and flag
            // false, so the activity sees false, false.
            flag = service.deleteUnitOrGroupCalendarEvent(p1, p2, p3, p4);
            result = true;
        }
        catch (ApiException exception) {
            exception.printStackTrace();
        }
        catch (ParseException exception) {
            exception.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        ctx.onDeleteResult((Boolean) result, flag);
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
