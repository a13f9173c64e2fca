/*
 * Builds a 42-cell month grid for the month chooser, without event marks or selection. A month
 * offset from a base year and month picks the target month, and CalendarHelper supplies its length
 * and leading offset. The constructor fills every cell and finds today's cell in one pass. getView
 * draws the day numbers with column colors and highlights only today. NextMonthClickListener
 * creates a new instance for each step forward.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MonthGridAdapter extends BaseAdapter {
	/**
	 * Leap-year flag of the target year, from CalendarHelper.isLeapYear.
	 */
	private boolean yearCode;
	private int daysInMonth;
	/**
	 * Number of cells before day 1; day d sits at firstDayOffset + d - 1.
	 */
	private int firstDayOffset;
	private int previousMonthDays;
	// 6 weeks x 7 days
	private String[] cells;

	private CalendarHelper calendarHelper;

	private Context context;
	private String yearText;
	private String monthText;
	public int selectedIndex;
	private SimpleDateFormat dateFormat;
	/**
	 * Cell of today's date, or -1 when today lies in another month.
	 */
	private int todayIndex;
	private int[] markedIndexes;

	private String year;
	private String month;
	private String spareA;
	private String spareB;
	private String spareC;

	private String todayText;

	private String todayYear;
	private String todayMonth;
	private String todayDay;
	private TextView textView;
	private ImageView blueBackground;
	private ImageView pointImage;

	/**
	 * Captures today once as unpadded year, month and day strings, e.g. "2024-3-9", to compare
	 * with String.valueOf of ints in the constructor.
	 */
	public MonthGridAdapter() {
		this.yearCode = false;
		this.daysInMonth = 0;
		this.firstDayOffset = 0;
		this.previousMonthDays = 0;
		this.cells = new String[42];
		this.calendarHelper = null;
		this.yearText = "";
		this.monthText = "";
		this.selectedIndex = -1;
		
		this.dateFormat = new SimpleDateFormat("yyyy-M-d");

		this.todayIndex = -1;
		this.markedIndexes = null;

		this.year = "";
		this.month = "";
		this.spareA = "";
		this.spareB = "";
		this.spareC = "";
		this.todayText = "";

		this.todayText = this.dateFormat.format(new Date());

		this.todayYear = this.todayText.split("-")[0];
		this.todayMonth = this.todayText.split("-")[1];
		this.todayDay = this.todayText.split("-")[2];
	}

	/**
	 * monthOffset is relative to baseYear and baseMonth, so paging keeps the same base and changes
	 * only the offset.
	 */
	public MonthGridAdapter(Context context, int monthOffset,
			int baseYear, int baseMonth) {
		this();
		this.context = context;
		this.calendarHelper = new CalendarHelper();
		int tempYear = 0;
		int tempMonth = 0;

		// shift the base month by the offset and carry whole years
		int tempNum = baseMonth + monthOffset;

		// Example: baseMonth 12 with offset 1 gives 13, so January of baseYear+1. Offset 0 from
		// December gives 12, which takes the multiple-of-12 branch and stays in December of
		// baseYear.
		if (tempNum > 0) {
			if (tempNum % 12 == 0) {
				tempYear = baseYear - 1 + tempNum / 12;
				tempMonth = 12;
			} else {
				tempYear = baseYear + tempNum / 12;
				tempMonth = tempNum % 12;
			}
		} else {
			// Non-positive sums: baseMonth 1 with offset -1 gives 0, so December of baseYear-1;
			// offset -13 gives -12, so December of baseYear-2.
			tempYear = baseYear - 1 + tempNum / 12;
			tempMonth = tempNum % 12 + 12;
		}

		this.yearText = String.valueOf(tempYear);
		this.monthText = String.valueOf(tempMonth);

		int intYearText = Integer.parseInt(this.yearText);
		int intMonthText = Integer.parseInt(this.monthText);

		this.yearCode = CalendarHelper.isLeapYear(intYearText);
		
		this.daysInMonth = this.calendarHelper.getDaysInMonth(
				this.yearCode, intMonthText);
		
		this.firstDayOffset = this.calendarHelper.getFirstWeekday(
				intYearText, intMonthText);

		this.previousMonthDays = this.calendarHelper.getDaysInMonth(
				this.yearCode, intMonthText - 1);

		// cells before the first day show the tail of the previous month,
		// cells after the last day the start of the next month
		int tempInt2 = 1;
		for (int i = 0; i < this.cells.length; i++) {
			// Example: offset 5 after a 31-day month labels cells 0 to 4 as 27 to 31.
			if (i < this.firstDayOffset) {
				this.cells[i] = (new StringBuilder(String
						.valueOf(this.previousMonthDays - this.firstDayOffset
								+ 1 + i))).toString();
			} else if (i < this.firstDayOffset + this.daysInMonth) {
				// Day number as text, compared with todayDay so that a match sets todayIndex.
				String monthString = String.valueOf(i - this.firstDayOffset + 1);
				this.cells[i] = (new StringBuilder(String
						.valueOf(i - this.firstDayOffset + 1))).toString();
				
				if (this.todayYear.equals(String.valueOf(intYearText))
						&& this.todayMonth.equals(String.valueOf(intMonthText))
						&& this.todayDay.equals(monthString)) {
					this.todayIndex = i;
				}
				this.year = String.valueOf(intYearText);
				this.month = String.valueOf(intMonthText);
			} else {
				// Days of the following month restart at 1 and count up through cell 41.
				this.cells[i] = (new StringBuilder(String.valueOf(tempInt2)))
						.toString();
				tempInt2++;
			}
			
			String cellsDays = "";
			for (int j = 0; j < this.cells.length; j++) {
				cellsDays = new StringBuilder(String.valueOf(cellsDays))
						.append(this.cells[j]).append(":").toString();
			}
		}
	}

	public final int getFirstDayOffset() {
		return this.firstDayOffset;
	}

	public final String getDayText(int position) {
		return this.cells[position];
	}

	public final int getLastDayPosition() {
		return this.firstDayOffset + this.daysInMonth - 1;
	}

	public final String getYear() {
		return this.year;
	}

	public final String getMonth() {
		return this.month;
	}

	@Override
	public final int getCount() {
		return this.cells.length;
	}

	@Override
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.calendar, null);

		}
		blueBackground = (ImageView) convertView.findViewById(R.id.img_blue_bg);
		pointImage = (ImageView) convertView.findViewById(R.id.img_point);
		textView = (TextView) convertView.findViewById(R.id.tvtext);
		// Recycled views may still show the previous cell's images, so both are hidden before
		// styling.
		blueBackground.setVisibility(View.GONE);
		pointImage.setVisibility(View.GONE);

		String dayString = this.cells[position];

		textView.setText(dayString);
		// Only cells of the shown month are recolored; leading and trailing cells keep the color
		// already on the view.
		if (position < this.daysInMonth + this.firstDayOffset) {
			if (position >= this.firstDayOffset) {
				// weekend columns are red
				if (position % 7 != 0 && position % 7 != 6)
					textView.setTextColor(this.context.getResources().getColor(
							R.color.new_text_gray_normal));
				else {
					textView.setTextColor(this.context.getResources().getColor(
							R.color.new_text_red_color));
				}
			}
		}
		// Today's cell gets the blue background and white text, overriding the column color.
		if (this.todayIndex == position) {
			blueBackground.setVisibility(View.VISIBLE);
			textView.setTextColor(Color.WHITE);
		}
		return convertView;
	}

}
