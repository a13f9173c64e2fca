/*
 * Handles a tap on a day cell of the arrange calendar grid. For a cell inside the shown month it
 * rebuilds the calendar adapter with that cell selected and stores the chosen day in dayString. It
 * then loads that day's entries from the application into the event list.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.json.JSONException;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CalendarAdapter;

final class QuanziArrangeItemClickListener implements AdapterView.OnItemClickListener {

    private final QuanziArrangeActivity activity;

    QuanziArrangeItemClickListener( QuanziArrangeActivity activity ) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        int leadingDays = activity.calendarAdapter.getLeadingDays();
        int lastDayIndex = activity.calendarAdapter.getLastDayIndex();

        // Only positions from getLeadingDays through getLastDayIndex, both inclusive, belong to
        // the shown month. Taps on the padding cells before or after them do nothing.
        if (leadingDays <= position && position <= lastDayIndex) {
            activity.getResources();
            // A fresh adapter for the same baseYear, year and month, with false as the last
            // argument, is given the tapped position and set on the grid so it redraws with the
            // new selection.
            activity.calendarAdapter = new CalendarAdapter(activity, QuanziArrangeActivity.baseYear, activity.currentYear, activity.currentMonth, false);
            activity.calendarAdapter.selectedPosition = position;
            activity.calendarGrid.setAdapter(activity.calendarAdapter);

            String selectedDay = activity.calendarAdapter.getDayLabel(position);
            String selectedYear = activity.calendarAdapter.getYear();
            String selectedMonth = activity.calendarAdapter.getMonth();

            activity.dayString = selectedDay;

            try {
                MyApplication application = (MyApplication)activity.getApplication();
                // The lookup passes the year and month strings joined as one key, plus year, month
                // and day parsed to ints.
                List data = application.getArrangesOnDay(selectedYear + selectedMonth, Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), Integer.parseInt(selectedDay));
                activity.eventAdapter.setEvents(data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
