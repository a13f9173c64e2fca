/*
 * A horizontal scroll view that shows or hides left and right arrow images each time it scrolls,
 * to signal whether more content lies off either side. bindViews must run before any scroll,
 * because onScrollChanged reads the activity. The check compares the content width with the screen
 * width, not with this view's width.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView {

    private View contentView;
    private ImageView rightArrow, leftArrow;
    private Activity activity;
    private int screenWidth=0;
    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }
    /**
     * Stores the content view, arrows and activity, and reads the full screen width in pixels from
     * the activity's default display.
     */
    public final void bindViews(View mContentView,ImageView mLeftArrow,ImageView mRightArrow,Activity mActivity){
        this.activity=mActivity;
        this.contentView=mContentView;
        this.leftArrow=mLeftArrow;
        this.rightArrow=mRightArrow;
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }
    /**
     * l is the horizontal scroll offset. For example, with content 1500 px wide and a 1080 px
     * screen: at l = 0 only the right arrow shows; at l = 420 (1500 - 420 = 1080) only the left
     * arrow shows; between those, both show. If the content is no wider than the screen, both
     * arrows are hidden.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(activity.isFinishing()||contentView==null||rightArrow==null||leftArrow==null)return;
        if(contentView.getWidth()<=screenWidth){
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            return;
        }
        if(l==0){
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
            return;
        }
        if(contentView.getWidth()-l==screenWidth){
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        }else{
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }

    }
}
