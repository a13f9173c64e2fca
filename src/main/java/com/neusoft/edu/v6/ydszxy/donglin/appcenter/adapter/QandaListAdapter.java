/*
 * Lists questions. setItems replaces the list and redraws, and getView inflates a new row per
 * position and fills a QandaViewHolder from the QuestionDetail there. The holder's fields carry
 * data other than their names suggest: content goes in nameText, asker name in endTimeText, unit
 * name in placeText and time in unitText. The reply count fills joinNumberText.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

/**
 * 问答列表适配器
 * 
 */
public final class QandaListAdapter extends BaseAdapter {

	private Context context;

	private List items;

	/**
	 * 构造函数(初始化)
	 * 
	 * @param context
	 *            上下文
	 */
	public QandaListAdapter(Context context) {
		this.context = context;
	}

	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// Returns 0 for both a null and an empty list.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the position, not anything taken from the question.
		return position;
	}

	/**
	 * 获取问答列表的Cell项视图
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (items != null && items.size() > 0) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.qandainfo_list_item, parent, false);
			QandaViewHolder viewHolder = new QandaViewHolder(convertView);
			convertView.setTag(viewHolder);

			com.neusoft.edu.qa.QuestionDetail qandainfo = (com.neusoft.edu.qa.QuestionDetail) items
					.get(position);

			viewHolder.nameText.setText(qandainfo.infoContent);

			viewHolder.endTimeText.setText(qandainfo.userName);

			viewHolder.placeText.setText(qandainfo.unitName);

			viewHolder.unitText.setText(qandainfo.infoTime);

			// A missing or empty reply count shows "0".
			if (qandainfo.replyNum != null && !qandainfo.replyNum.equals("")) {
				viewHolder.joinNumberText.setText(qandainfo.replyNum);
			} else {
				viewHolder.joinNumberText.setText("0");
			}
		}

		return convertView;
	}

}
