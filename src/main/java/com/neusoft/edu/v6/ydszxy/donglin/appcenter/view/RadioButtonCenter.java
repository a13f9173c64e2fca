/*
 * A RadioButton that also draws a drawable centred horizontally, with its vertical position taken
 * from the button's gravity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ThemeAttrs;

public class RadioButtonCenter extends RadioButton {
    Drawable centerDrawable;

    public RadioButtonCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 of ThemeAttrs.androidAttrs supplies the extra drawable; it is null when that
        // attribute is not set.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.androidAttrs, 0, 0);
        centerDrawable = a.getDrawable(1);
    }


    /**
     * Draws after the normal button so the extra drawable sits on top. The drawable's state is
     * copied from the button, so it follows the checked and pressed states. For example, a height
     * of 100 with a 40 px drawable gives y = 30 for centre_vertical and 60 for bottom; any other
     * gravity leaves y at 0.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerDrawable != null) {
            centerDrawable.setState(getDrawableState());

            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int height = centerDrawable.getIntrinsicHeight();
            int y = 0;

            switch (verticalGravity) {
                case Gravity.CENTER_VERTICAL:
                    y = (getHeight() - height) / 2;
                    break;
                case Gravity.BOTTOM:
                    y = getHeight() - height;
                    break;
            }

            final int width = centerDrawable.getIntrinsicWidth();
            int x = (getWidth() - width) / 2;

            centerDrawable.setBounds(x, y, x + width, y + height);
            centerDrawable.draw(canvas);
        }
    }

}
