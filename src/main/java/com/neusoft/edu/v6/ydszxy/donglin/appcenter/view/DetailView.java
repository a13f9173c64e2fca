/*
 * Bare RelativeLayout carrying a mutable PageState, whose index is read and written from outside.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The page NewHomeActivity keeps in its detailView field. Nothing in the app builds one; the
 * activity's back handling only removes it and reads the index of its page state.
 */
public final class DetailView extends RelativeLayout {

    /**
     * Created with the view, so pageState is non-null unless reassigned.
     */
    public PageState pageState = new PageState();

    public DetailView(Context context) {
        super(context);
    }

    public static final class PageState {
        public int index;
    }
}
