/*
 * A TextView styled as a badge: bold white text with 5 dip side padding on a rounded, coloured
 * background, plus 200 ms fade-in and fade-out animations. Every setup step runs in one private
 * constructor that both public constructors chain into. When a target view is set, the badge is
 * wrapped with it in a FrameLayout, or put inside one tab of a TabWidget, and hidden. Otherwise
 * the badge builds its rounded background, places itself by gravity and margins chosen from
 * position, and marks itself visible. isShown reports that visible flag instead of the framework's
 * own check.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
    // 标识位置
    private static final int TOP_LEFT = 1;
    /**
     * Position codes are matched by the switch in the constructor; TOP_RIGHT is the one assigned
     * there.
     */
    private static final int TOP_RIGHT = 2;
    private static final int BOTTOM_LEFT = 3;
    private static final int BOTTOM_RIGHT = 4;
    private static final int CENTER = 5;

    private View target;				//被标识的目标
    private int badgeColor;				//标识背景色
    private Context context;			//环境
    private int position;				//标识位置
    private int horizontalMargin;		//水平距离边界
    private int verticalMargin;			//垂直距离边界
    private ShapeDrawable background;   //标识背景
    /**
     * These animations are static, so each new badge replaces them and all badges share the most
     * recently built pair.
     */
    private static Animation showAnimation;			//显示时的动画
    private static Animation hideAnimation;			//隐藏时的动画
    private boolean visible;            //是否显示
    private int targetTabIndex;
    private static final int defaultColor = Color.parseColor("#CCFF0000");
   
    public BadgeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(final Context context, final AttributeSet attrs, final int defStyle) {
        // The unused byte argument only gives the private constructor a distinct signature for the
        // public ones to chain into.
        this(context, attrs, defStyle, (byte) 0);
    }
    
    //构造方法
    private BadgeView(final Context context, final AttributeSet attrs, final int defStyle, byte ignore) {
        super(context, attrs, defStyle);
        this.context = context;
        this.target = null;
        this.targetTabIndex = 0;
        this.position = TOP_RIGHT;
        // Both margins are 5 dip; getResources is usable here because super has already run.
        this.horizontalMargin = dipToPx(5);
        this.verticalMargin = horizontalMargin;
        this.badgeColor = defaultColor;

        setTypeface(Typeface.DEFAULT_BOLD);
        int paddingPixels = dipToPx(5);
        setPadding(paddingPixels, 0, paddingPixels, 0);
        setTextColor(Color.WHITE);
        
        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(200);
        
        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setDuration(200);
        
        visible = false;

        if (this.target != null) {
            // 将标识挂到目标View上
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            ViewParent parent = target.getParent();
            FrameLayout container = new FrameLayout(context);
            // For a TabWidget, the badge is placed inside the tab at targetTabIndex instead of
            // replacing the whole widget.
            if (target instanceof TabWidget) {
                target = ((TabWidget) target).getChildTabViewAt(targetTabIndex);
                ((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                setVisibility(View.GONE);
                container.addView(this);
            } else {
                // 用FrameLayout替换目标View原来的位置
                ViewGroup group = (ViewGroup) parent;
                int index = group.indexOfChild(target);
                group.removeView(target);
                group.addView(container, index, targetParams);
                container.addView(target);
                setVisibility(View.GONE);
                container.addView(this);
                group.invalidate();
            }
        } else {
            // A background already supplied by attributes or style is kept; the rounded shape is
            // built only when none is set.
            if (this.getBackground() == null) {
                if (background == null) {
                    final int DEFAULT_BADGE_RADIUS_DIPS = 8;
                    int r = dipToPx(DEFAULT_BADGE_RADIUS_DIPS);
                    // Eight radii give one x/y pair per corner, all 8 dip, so every corner is
                    // rounded. The null inner rect makes the shape solid.
                    float[] outerR = new float[] { r, r, r, r, r, r, r, r };
                    RoundRectShape rr = new RoundRectShape(outerR, null, null);
                    ShapeDrawable drawable = new ShapeDrawable(rr);
                    drawable.getPaint().setColor(badgeColor);
                    background = drawable;
                }
                setBackgroundDrawable(background);
            }

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // With position TOP_RIGHT this yields right|top gravity with 5 dip top and right
            // margins.
            switch (position) {
                case TOP_LEFT:
                    //左上方向
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
                    break;
                case TOP_RIGHT:
                    //右上方向
                    lp.gravity = Gravity.RIGHT | Gravity.TOP;
                    lp.setMargins(0, verticalMargin, horizontalMargin, 0);
                    break;
                case BOTTOM_LEFT:
                    //左下方向
                    lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    lp.setMargins(horizontalMargin, 0, 0, verticalMargin);
                    break;
                case BOTTOM_RIGHT:
                    //右下方向
                    lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    lp.setMargins(0, 0, horizontalMargin, verticalMargin);
                    break;
                case CENTER:
                    //中心方向
                    lp.gravity = Gravity.CENTER;
                    lp.setMargins(0, 0, 0, 0);
                    break;
            }
            // These FrameLayout params only take effect when the badge's parent is a FrameLayout.
            setLayoutParams(lp);
            setVisibility(View.VISIBLE);
            visible = true;
        }
    }

    /**
     * 将dip转为像素制.
     * @param dip 要转换的dip值
     * @return 转换成为的像素值
     */
    private int dipToPx(int dip) {
        // On a display with density 2.0, 5 dip becomes 10 px; the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    @Override
    public boolean isShown() {
        return visible;
    }
}
