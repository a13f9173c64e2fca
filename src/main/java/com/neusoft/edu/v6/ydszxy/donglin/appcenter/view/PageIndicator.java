/*
 * Shows a horizontal row of dot images, one per page, with the current page's dot drawn
 * differently. setPageCount rebuilds the row and highlights page 0. setCurrentPage then swaps
 * drawables between the old and new index. Both use the shared indicatorViews list, which is
 * indexed by page, together with currentIndex. setPageCount must run with a positive count before
 * setCurrentPage can have any effect, because pageCount starts at 0 and makes every index fail the
 * bounds check.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout {
    private Drawable normalDrawable;
    private Drawable currentDrawable;
    private Context context;
    private int currentIndex = 0;
    private ArrayList indicatorViews;
    private int pageCount = 0;

    public PageIndicator(Context context){
        super(context);
        this.context = context;
    }
    
    /**
     * Loads both drawables once. Every dot shares these two Drawable objects.
     */
    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        
        Resources res = this.context.getResources();
        this.normalDrawable = res.getDrawable(R.drawable.indicator);
        this.currentDrawable = res.getDrawable(R.drawable.indicator_cur);
    }
    
    public final void setPageCount(int pageCount) {
        // Passing the same count again does nothing, so the current highlight is kept rather than
        // reset to page 0.
        if (this.pageCount != pageCount) {
            this.pageCount = pageCount;
            // the rebuilt indicator starts on the first page
            this.currentIndex = 0;
            
            // remove current views
            this.removeAllViews();
            
            // init page indicator views
            this.indicatorViews = new ArrayList();
            
            if (this.pageCount > 0) {
                for (int i = 0; i < this.pageCount; i++) {
                    ImageView iv = new ImageView(this.context);
                    // The padding of 5 on each side is in raw pixels and spaces the dots apart.
                    iv.setPadding(5, 0, 5, 0);
                    this.addView(iv);
                    if (i == 0) {
                        iv.setImageDrawable(this.currentDrawable);
                        this.indicatorViews.add(iv);
                    } else {
                        iv.setImageDrawable(this.normalDrawable);
                        this.indicatorViews.add(iv);
                    }
                }
            }
        }
    }
    
    public final void setCurrentPage(int pageIndex) {
        // Indexes outside 0..pageCount-1 are ignored, and so is the page already shown. For
        // example, with 3 pages, setCurrentPage(3) does nothing.
        if (pageIndex < this.pageCount && pageIndex >= 0 
                && pageIndex != this.currentIndex) {
            ImageView civ = (ImageView) this.indicatorViews.get(pageIndex);
            civ.setImageDrawable(this.currentDrawable);
            
            ImageView iv = (ImageView) this.indicatorViews.get(this.currentIndex);
            iv.setImageDrawable(this.normalDrawable);
            
            // currentIndex must be updated last, because the line above uses the old value to
            // un-highlight the previous dot.
            this.currentIndex = pageIndex;
        }
    }
}
