/*
 * Lists public notices. Each row shows the notice title, the owning unit's name behind a "from"
 * label, the creation time and a unit logo. Logos load through the application's shared
 * small-image cache, and an empty logo address falls back to a bundled header image. A null or
 * empty list produces no rows.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.notice.target.PimInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class PublicNoticeAdapter extends BaseAdapter {
	private Context context;
	private List items;
	
	public PublicNoticeAdapter(Context context) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (items != null && items.size() > 0) {
			//准备布局
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.publicnotice_list_item, null);
			// Each call inflates a new row; convertView is overwritten, not reused.
			PublicNoticeHolder holder = new PublicNoticeHolder(this, convertView);
			convertView.setTag(holder);
			
			PimInfo item = (PimInfo)items.get(position);
			
			// An empty unitLogo sets the default drawable directly; otherwise the cache is asked
			// to load that address into the icon and is also given the default drawable.
			if (!item.unitLogo.equals("")) {
				// The activity's Application object must be MyApplication for this cast to
				// succeed.
				MyApplication application =  (MyApplication)((Activity) context).getApplication();
				application.getSmallImageCache().loadImage(item.unitLogo, holder.iconView, R.drawable.uum_header);
			}
			else  {
				holder.iconView.setImageResource(R.drawable.uum_header);
			}
			
			holder.titleView.setText(item.pimTitle);
			holder.sourceView.setText("来自：" + item.belongUnitName);
			// createTime is shown exactly as stored, unlike the relative times in the mail and Q&A
			// lists.
			holder.timeView.setText(item.createTime);
		}
		return convertView;
	}
}
