/*
 * Forwards a click to the static QuanziBlogCreateActivity.submitBlog with the activity it was
 * built with; all of the submit work happens there.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziBlogCreateSubmitClickListener implements View.OnClickListener {

    private final QuanziBlogCreateActivity activity;

    QuanziBlogCreateSubmitClickListener( QuanziBlogCreateActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        QuanziBlogCreateActivity.submitBlog(activity);
    }
}
