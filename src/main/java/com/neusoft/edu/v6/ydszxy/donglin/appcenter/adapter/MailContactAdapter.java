/*
 * Lists mail recipients with a checkbox each and keeps the ticks in checkedStates, a list that
 * runs parallel to the items. CheckboxClickListener flips entries there and informs the selection
 * listener. Every getView call then redraws each checkbox from that list, so ticks survive
 * scrolling and row rebuilding.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.email.MailReceiver;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ContactSelectionListener;

import java.util.ArrayList;
import java.util.List;

public final class MailContactAdapter extends BaseAdapter {
	private Context context;
	ContactSelectionListener listener;
	private List items;
	/**
	 * One Boolean per item, index-aligned with items and sized only in the constructor, so the
	 * item list must not change length afterwards.
	 */
	public List checkedStates = new ArrayList();

	public MailContactAdapter(Context c, List mList,
			ContactSelectionListener l) {

		context = c;
		items = mList;
		listener = l;
		for (int i = 0; i < items.size(); i++) {
			checkedStates.add(false);

		}

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.officemail_contant_list_item, null);

		final MailContactHolder holder = new MailContactHolder(convertView);

		convertView.setTag(holder);

		final MailReceiver mn = (MailReceiver) items.get(position);

		holder.checkBox.setChecked(Boolean
				.valueOf((Boolean) checkedStates.get(position)));

		holder.nameView.setText(mn.userName);
		// Shows the unit name followed by the type name in parentheses, e.g. unit "A" and type "B"
		// give "A(B)".
		String str = mn.unitName + "(" + mn.typeName + ")";
		holder.depView.setText(str);

		// The listener captures this row's position, which is the index it flips in checkedStates.
		holder.checkBox.setOnClickListener(new CheckboxClickListener(this,
				position));

		return convertView;
	}

}
