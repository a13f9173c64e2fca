/*
 * A GridView that measures its height as tall as all its rows need, instead of limiting it to the
 * parent's offered height. This lets it sit inside a scrolling parent and show every row without
 * scrolling itself.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * <p>Title: MyGridView.java</p>
 * <p>Description:  重新定义GridView组件，覆盖onMeasure方法，
 * 强制设置GridView因为Orientation=vertical，只能按照展开的高度跟宽度执行</p>
 *
 */

public class MyGridView extends GridView{
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits,
		// because the top two bits hold the mode. With AT_MOST, the grid takes its full content
		// height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
