/*
 * Handles a tap on a day cell of the month grid. If the position lies inside the current month's
 * cells, the month adapter is rebuilt with that cell selected and the cell's day text is stored in
 * selectedDay. Then scheduleAdapter is filled with the arranges that MyApplication returns for
 * that year, month and day. Taps outside that range are ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.json.JSONException;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ArrangeMonthAdapter;

final class ArrangeDayItemClickListener implements AdapterView.OnItemClickListener {

	ArrangeDayItemClickListener(ArrangeActivity arrangeactivity) {
		arrangeActivity = arrangeactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		// j and k bound the cells that hold days of the shown month; for example, offset 3 with
		// last position 32 accepts only taps from 3 to 32.
		int j = arrangeActivity.calendarAdapter.getFirstDayOffset();
		int k = arrangeActivity.calendarAdapter.getLastDayPosition();
		if (j <= i && i <= k) {
			ArrangeActivity arrangeactivity = arrangeActivity;
			ArrangeActivity arrangeactivity1 = arrangeActivity;
			arrangeActivity.getResources();
			int i1 = ArrangeActivity.monthOffset;
			int j1 = ArrangeActivity.anchorIndex;
			int k1 = arrangeActivity.year;
			int l1 = arrangeActivity.month;
			int i2 = arrangeActivity.day;
			// The adapter is rebuilt from the unchanged static monthOffset, so it shows the same
			// month with the final flag false. selectedIndex is set before the adapter is handed
			// to the grid.
			arrangeactivity.calendarAdapter = new ArrangeMonthAdapter(arrangeactivity1, i1,
					k1, l1, false);
			arrangeActivity.calendarAdapter.selectedIndex = i;
			arrangeActivity.calendarGrid.setAdapter(arrangeActivity.calendarAdapter);
			String s = arrangeActivity.calendarAdapter.getDayText(i);
			String s1 = arrangeActivity.calendarAdapter.getYear();
			String s2 = arrangeActivity.calendarAdapter.getMonth();
			arrangeActivity.selectedDay = s;
			try {
				MyApplication myapplication = (MyApplication) arrangeActivity
						.getApplication();
				// The key is the year text followed directly by the month text with no separator,
				// so a one-digit month gives a shorter key than a two-digit one.
				StringBuilder stringbuilder = new StringBuilder(String.valueOf(s1));
				List list;
				list = myapplication.getArrangesOnDay(stringbuilder.append(s2)
						.toString(), Integer.parseInt(s1), Integer
						.parseInt(s2), Integer.parseInt(s));
				arrangeActivity.scheduleAdapter.setEvents(list);
			} catch (NumberFormatException numberformatexception) {
				numberformatexception.printStackTrace();
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}

	final ArrangeActivity arrangeActivity;
}
