/*
 * Holds the five text views of a question row, looked up once by id; a null view leaves every
 * field null. QandaListAdapter fills them with question content, asker, unit, time and reply
 * count, whatever the field names say.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 问答视图管理类
 * 
 */
public final class QandaViewHolder {

	// 标题
	public TextView nameText;

	// 发起人
	public TextView endTimeText;

	// 地点
	public TextView placeText;

	// 主办单位
	public TextView unitText;

	// 参与数量
	public TextView joinNumberText;

	/**
	 * 构造函数 initial all textView
	 * 
	 * @param v
	 *            view
	 */
	public QandaViewHolder(View v) {
		if (v != null) {
			nameText = (TextView) v.findViewById(R.id.name_text);
			endTimeText = (TextView) v.findViewById(R.id.end_time_text);
			placeText = (TextView) v.findViewById(R.id.place_text);
			unitText = (TextView) v.findViewById(R.id.unit_text);
			joinNumberText = (TextView) v.findViewById(R.id.join_number_text);
		}
	}
}
