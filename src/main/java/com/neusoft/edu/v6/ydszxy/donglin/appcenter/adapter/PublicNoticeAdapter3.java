/*
 * Lists notices in a single column. setNotices replaces the list and refreshes it. getView builds
 * each row from a PimDetail, showing a fixed icon, the title, the type name behind a fixed label
 * and the creation time. The context must be an Activity, because rows are inflated through its
 * layout inflater.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.notice.model.PimDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.List;

public final class PublicNoticeAdapter3 extends BaseAdapter {

	private Context context;
	/**
	 * publicnotices.
	 */
	private List notices;

	/**
	 * constructor.
	 *
	 * @param context
	 *            context
	 */
	public PublicNoticeAdapter3(final Context context) {
		this.context = context;
	}

	/**
	 * set notices.
	 *
	 * @param notices
	 *            notices
	 */
	public final void setNotices(final List notices) {
		this.notices = notices;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null or empty list reports zero rows.
		if (this.notices != null && this.notices.size() > 0) {
			return this.notices.size();
		} else {
			return 0;
		}
	}

	@Override
	public final Object getItem(final int position) {
		return this.notices.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Every row reports id 0, so ids don't tell rows apart.
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {

		View noticeRowView = convertView;

		if (this.notices != null && this.notices.size() > 0) {

			// A new row is inflated on every call even when convertView is given. The holder
			// tagged onto it is not read back here.
			noticeRowView = ((Activity) this.context).getLayoutInflater()
					.inflate(R.layout.publicnotice_list_item, null);

			final NoticeRowHolder holder = new NoticeRowHolder(this, noticeRowView);

			noticeRowView.setTag(holder);

			final PimDetail noticeItem = (PimDetail) this.notices
					.get(position);

			holder.iconView.setImageResource(R.drawable.uum_header);

			holder.titleView.setText(noticeItem.title);

			holder.sourceView.setText("类型："+noticeItem.typeName);

			holder.timeView.setText(noticeItem.createTime);

		}

		return noticeRowView;
	}
}
