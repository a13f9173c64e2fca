/*
 * Handles taps on the month grid. For a cell inside the month's day range, it rebuilds the grid
 * adapter with that cell selected, stores the day text in the month view and sends year, month and
 * day to the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class DateItemClickListener implements AdapterView.OnItemClickListener {
	private final ChooseDateByMonthView monthView;
	
	DateItemClickListener(ChooseDateByMonthView monthView){
		this.monthView = monthView;
	}

	public final void onItemClick(AdapterView<?> parent, View v, int position, long row) {
		int dayBegin = monthView.adapter.getFirstDayOffset();
		int endDay = monthView.adapter.getLastDayPosition();
		
		// Positions before getFirstDayOffset() or after getLastDayPosition() are ignored, so nothing
		// changes for them.
		if (dayBegin <= position && position <= endDay) {
			monthView.getResources();
			// A fresh adapter, built from the view's current monthOffset, year and month and then
			// set on the grid, is what makes the new selectedIndex appear.
			monthView.adapter = new MonthGridAdapter(monthView.context,
					monthView.monthOffset,monthView.year,monthView.month);
			monthView.adapter.selectedIndex = position;
			monthView.gridView.setAdapter(monthView.adapter);
			String day = monthView.adapter.getDayText(position);
			String year = monthView.adapter.getYear();
			String month = monthView.adapter.getMonth();
			monthView.dayText = day;

			// embedded decides whether the date goes to setWeekDateToHtml5 or to setDateToHtml5.
			if(monthView.embedded) {
				monthView.activity.setWeekDateToHtml5(year,month,day);
			} else {
				monthView.activity.setDateToHtml5(year,month,day);
			}
		} 
	}

}
