/*
 * A title bar that inflates calender_title into itself and exposes its back button, title text and
 * home button through setters. Both constructors call initView, so the three child views are
 * looked up once, right after inflation. Each setter relies on that layout supplying its id; for a
 * missing id, findViewById leaves the field null.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 日历头部View
 */
public class CalenderTitle extends RelativeLayout {
    private ImageView backButton = null;
    private TextView titleText = null;
    private ImageView homeButton = null;

    /**
     * 构造方法
     */
    public CalenderTitle(Context context) {
        super(context);
        initView();
    }

    /**
     * 构造方法
     */
    public CalenderTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // 绑定布局
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views as children, which is why
        // the findViewById calls below find them.
        inflater.inflate(R.layout.calender_title, this);

        // 拿到布局中各个控件的实例
        backButton = (ImageView) findViewById(R.id.title_top_back);
        titleText = (TextView) findViewById(R.id.title_top_text);
        homeButton = (ImageView) findViewById(R.id.title_top_home);
    }

    /**
     * 绑定返回按钮点击事件
     */
    public final void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * 绑定home按钮点击事件
     */
    public final void setHomeClickListener(View.OnClickListener listener) {
        homeButton.setOnClickListener(listener);
    }

    /**
     * 设置标题
     */
    public final void setTitle(String title) {
        titleText.setText(title);
    }
}
