/*
 * Shows the mailbox list, binding each MailItem to a recycled row through MailListHolder. When
 * there are no items it reports a single row and draws a no-data layout in its place, so the list
 * never looks blank.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.email.MailItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;

import java.util.List;

public final class MailListAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public MailListAdapter(Context context) {
		this.context = context;
	}

	/** 设置内容项 */
	public void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list still yields one row, the no-data placeholder; getItem has no
		// element to return for that row.
		if (items != null && items.size() > 0) {
			return items.size();
		} else {
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (items != null && items.size() > 0) {
			MailListHolder holder = null;

			// 准备Holder（无数据布局没有Holder，不能复用）
			if (convertView == null || !(convertView.getTag() instanceof MailListHolder)) {
				convertView = ((Activity) context).getLayoutInflater().inflate(
						R.layout.office_mail_list_item, null);
				holder = new MailListHolder(this, convertView);
				convertView.setTag(holder);
			} else {
				holder = (MailListHolder) convertView.getTag();
			}

			MailItem mn = (MailItem) items.get(position);

			// 主题
			holder.descView.setText(mn.title);

			// 发件人名字
			if (mn.sendorUserName != null && !mn.sendorUserName.equals("")
					&& !mn.sendorUserName.equals("null")) {
				// Null, empty and the literal text "null" all count as a missing sender name, and
				// the name view is not set for them.
				holder.nameView.setText(mn.sendorUserName);
			}
			// 时间
			holder.timeView.setText(CommonUtil.formatRelativeTime(mn.createTime));

			// 邮件状态
			if (mn.isRead != null && !mn.isRead.equals("")
					&& mn.isRead.equals("0")) {
				// Only an isRead value of "0" shows the closed envelope; null, empty, "1" or any
				// other value shows the open one.
				holder.lockView.setImageResource(R.drawable.ico_mail_close);
			} else {
				holder.lockView.setImageResource(R.drawable.ico_mail_open);
			}

		} else {
			// 准备无数据布局
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.no_data_list_item, parent, false);
		}
		// Returns either the bound mail row or a fresh no-data row, which was inflated with the
		// parent for layout parameters but not attached to it.
		return convertView;
	}
}
