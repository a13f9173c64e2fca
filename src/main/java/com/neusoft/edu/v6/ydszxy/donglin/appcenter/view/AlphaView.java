/*
 * An ImageView that works as a vertical letter index strip with 28 equal-height slots: a blank, A
 * to Z, then "#". dispatchTouchEvent maps the finger's Y position to a slot and keeps it in
 * selectedIndex while the finger is down. It also sets the shared pressed flag and calls
 * invalidate. onDraw then reads pressed to choose between the normal and pressed image. A slot is
 * recorded only while listener is non-null, and lifting the finger clears both pressed and the
 * selection.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 字母索引导航条
 */
public class AlphaView extends ImageView {
	// 字母
    private String[] letters;
    // 字母按钮是否被按住
    private boolean pressed;
    //选中的字母索引
    private int selectedIndex;
    //导航监听对象
    private AlphaListener listener;
    /**
     * Holds the drawable last loaded by setImageResource, resized to the full view bounds before
     * each draw.
     */
    private Drawable currentDrawable;

    public AlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlphaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    //初始化方法
    private void initView() {
        pressed = false;
        // -1 means no slot is selected; ACTION_UP restores this same value.
        selectedIndex = -1;
        setImageResource(R.drawable.alpha_normal);
        currentDrawable = getDrawable();
        //初始化字母
        letters = new String[28];
        letters[0] = " ";
        letters[27] = "#";
        // 65 is the char code of 'A', so i=0 puts "A" at index 1 and i=25 puts "Z" at index 26,
        // between the blank and "#".
        for (int i = 0; i < 26; i++) {
            letters[i + 1] = String.valueOf((char) (65 + i));
        }
    }

    /**
     * 用来响应导航条坐标的移动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final float y = event.getY();
        // The Y position is scaled by its fraction of the view height into 28 slots. For example,
        // height 560 and y 100 give 100/560*28 = 5.0, which is slot 5, "E". Touches well outside
        // the view give values outside 0..27, which the range checks below reject.
        final int newSelected = (int) (y / getHeight() * 28.0F);
        final int oldSelected = selectedIndex;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // 坐标发生变化时才更新选中索引
                if (oldSelected != newSelected && listener != null && newSelected >= 0 && newSelected < letters.length) {
                    selectedIndex = newSelected;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // 坐标发生变化时才更新选中索引
                if (oldSelected != newSelected && listener != null && newSelected >= 0 && newSelected < letters.length) {
                    selectedIndex = newSelected;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    //重绘背景
    @Override
    protected void onDraw(Canvas canvas) {
    	// The image is reset on every draw to match pressed, so the look follows the invalidate
    	// calls made while touching.
    	if(pressed){
            setImageResource(R.drawable.alpha_pressed);
            currentDrawable = getDrawable();
            currentDrawable.setBounds(0, 0, getWidth(), getHeight());
    	} else {
    		setImageResource(R.drawable.alpha_normal);
            currentDrawable = getDrawable();
            currentDrawable.setBounds(0, 0, getWidth(), getHeight());
    	}
    	canvas.save();
    	currentDrawable.draw(canvas);
    	canvas.restore();
    }
}
