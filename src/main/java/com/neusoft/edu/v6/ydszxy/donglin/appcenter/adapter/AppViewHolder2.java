/*
 * Holds the views of one app row, looked up once from the inflated row so AppListAdapter.getView
 * can fill the title, type label, download count, icon and action button.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.RoundCornerImageView;

/**
 * 应用列表项的视图持有者
 */
final class AppViewHolder2 {
	/**标题 */
	TextView title;
	/**类型 */
	TextView type;
 	/** 下载量 */
	TextView count;
	/**图标 */
	RoundCornerImageView icon;
	/**安装按钮 */
	Button actionButton;
 
    /**本类的适配器 */
	final AppListAdapter adapter;
 
    /**
     * The row comes from appinfo_list_item; the icon must be a RoundCornerImageView and the right
     * button a Button.
     */
    public AppViewHolder2(AppListAdapter adapter, View convertView) {
        super();
        this.adapter = adapter;
        title = (TextView) convertView.findViewById(R.id.title);
        type = (TextView) convertView.findViewById(R.id.tv_app_type);
        count = (TextView) convertView.findViewById(R.id.tv_app_count);
        icon = (RoundCornerImageView) convertView.findViewById(R.id.icon);
        actionButton = (Button) convertView.findViewById(R.id.right_btn);
    }
}
