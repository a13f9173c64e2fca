/*
 * Shows apps as tiles, each with a name and an icon, inflating a new tile on every getView call. A
 * positive sortIndex is used directly as a drawable resource for the icon. Otherwise the icon path
 * is appended to the server base URL plus "/dcp/" and loaded through the application's small image
 * cache.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.core.ApiClient;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

/**
 * 圈子应用列表适配器
 * 
 */
public final class QuanziAppAdapter extends BaseAdapter {

	/**
	 * 上下文环境
	 */
	private Context context;

	/**
	 * 列表项目
	 */
	private List items;

	/**
	 * 构造函数(初始化)
	 * 
	 * @param context
	 *            上下文
	 */
	public QuanziAppAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设定列表项目
	 * 
	 * @param items
	 *            列表项目
	 */
	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// An unset list counts as 0 rows; an empty list also gives 0 through size().
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 获取电子校务应用列表的Cell项视图
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		convertView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.quanzi_detail_app_item, parent, false);
		AppViewHolder viewHolder = new AppViewHolder(convertView);
		convertView.setTag(viewHolder);
		com.neusoft.edu.social.AppItem item = (com.neusoft.edu.social.AppItem) this.items
				.get(position);

		viewHolder.titleText.setText(item.appName);

		// A positive sortIndex goes straight to setBackgroundResource, so it must be a valid
		// drawable resource id.
		if (item.sortIndex > 0) {
			viewHolder.titleImage.setBackgroundResource(item.sortIndex);
		} else {
			String base = ApiClient.create(context).baseUrl + "/dcp/";
			// A null icon, or one equal to the bare base string, skips loading and leaves the
			// image blank. A relative path such as "img/a.png" loads from the base plus that path.
			if (item.icon == null
					|| item.icon.equals(base)) {
				// 不处理~
			} else {
				((MyApplication) ((Activity) context).getApplication())
						.getSmallImageCache().loadImage(base
								+ item.icon, viewHolder.titleImage);
			}
		}

		convertView.setTag(viewHolder);

		return convertView;
	}
}
