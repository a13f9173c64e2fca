/*
 * Holds the title text and icon views of one app tile, looked up once by id; a null view leaves
 * both fields null.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 圈子应用视图管理类
 * 
 */
public final class AppViewHolder {

    // 应用名称
    public TextView titleText;

    // 应用标识
    public ImageView titleImage;

    /**
     * 构造函数 initial all textView
     * 
     * @param v
     *            view
     */
    public AppViewHolder(View v) {
        if (v != null) {
            titleText = (TextView) v.findViewById(R.id.title_text);

            titleImage = (ImageView) v.findViewById(R.id.title_image);
        }
    }
}
