/*
 * Shows office phone entries, inflating a fresh row for each position and filling in name, number
 * and remark behind Chinese field labels. A null or empty list yields no rows, so getView only
 * runs when there is data.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.officephone.OfficePhone;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

public final class OfficePhoneAdapter extends BaseAdapter {
	private Context context;
	private List items;
	public OfficePhoneAdapter(Context context) {
		this.context = context;
	}

	/** 设置内容项 */
	public void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (items != null && items.size() > 0) {
			return items.size();
		} else {
			return 0;
		}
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
		// This guard mirrors getCount; with no data, convertView is returned unchanged.
		if (items != null && items.size() > 0) {
			//准备布局
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.office_phone_item, parent, false);
			
			
			OfficePhoneHolder holder = new OfficePhoneHolder(convertView);
			convertView.setTag(holder);
			
			//填充数据
			OfficePhone item = (OfficePhone)this.items.get(position);
			
			// String concatenation turns a null field into the text "null" after its label.
			holder.nameView.setText("名称：" + item.officeName);
			holder.depView.setText("电话：" + item.officePhone);
			holder.psView.setText("备注：" + item.phoneRemark);
			
			// The arrow is shown on every row.
			holder.arrowView.setVisibility(View.VISIBLE);
			
			// Every row uses the same bundled head icon rather than a per-entry picture.
			holder.avatarView.setImageResource(R.drawable.head_icon);
		}
		return convertView;
	}
}
