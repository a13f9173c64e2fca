/*
 * Feeds a looping banner: a short list of captions is shown as an endless run of pictures.
 * getCount reports Integer.MAX_VALUE once there are two or more entries, and getItem and getView
 * map any position back onto the list with a modulo, so scrolling never reaches an end. Each row
 * view is inflated once and then reused through the BannerHolder kept in its tag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;

import java.util.List;

public final class BannerAdapter extends BaseAdapter
{
	private List items = null;

	private BaseActivity activity;

	private LayoutInflater inflater = null;

	public BannerAdapter(BaseActivity activity, List buses)
	{
		this.activity = activity;
		this.items = buses;
		// An empty list gets one empty string added to it, so later calls always find an entry;
		// the entry goes into the passed list itself.
		if (items.size() == 0)
			items.add(new String());

		this.inflater = LayoutInflater.from(activity);
	}
	@Override
	public int getCount() {
		// With one entry the count is 1, so a single picture does not scroll.
		return items.size() == 0 || items.size() == 1 ? 1 : Integer.MAX_VALUE;
	}
	@Override
	public Object getItem(int position) {
		return items == null || items.size() <= 0 ? null : 
			items.get(position % items.size());// 把原有的position对应到itemList的position中
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (position < 0) {// 负数下标回绕到列表范围内
			position = items.size() + position;
		}
		if (convertView == null) {
			BannerHolder bannerHolder = new BannerHolder(this);
			convertView = inflater.inflate(R.layout.main_store_top_item, null);
			bannerHolder.imageView = ((ImageView) convertView
					.findViewById(R.id.store_item));
			bannerHolder.nameView = ((TextView) convertView
					.findViewById(R.id.store_name));
			convertView.setTag(bannerHolder);
		}
		if (items != null && items.size() > 0) {
			BannerHolder bannerHolder = (BannerHolder) convertView.getTag();
			// Example: with three captions, position 7 gives index 1 and the second background.
			int index = position % items.size();
			switch (index) {
			case 0:
				bannerHolder.imageView.setBackgroundResource(R.drawable.banner_1);
				break;
			case 1:
				bannerHolder.imageView
						.setBackgroundResource(R.drawable.homepage_bg_1);
				break;
			case 2:
				bannerHolder.imageView
						.setBackgroundResource(R.drawable.homepage_bg_2);
				break;
			default:
				bannerHolder.imageView.setBackgroundResource(R.drawable.banner_1);
				break;
			}
			// Each entry must be a CharSequence; the caption is set and then hidden.
			bannerHolder.nameView.setText((CharSequence) items.get(index));
			bannerHolder.nameView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
