/*
 * A ViewPager whose onInterceptTouchEvent catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown by the base class, logs each one under its own message,
 * and then reports no interception.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 捕获触摸拦截异常的ViewPager
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	// Stays false when either exception is caught, so the pager does not take that touch from
    	// its children.
    	boolean result = false;
        try {
            result = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Log.e("HackyViewPager", "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("HackyViewPager", "hacky viewpager error2");
        }
        return result;
    }
}
