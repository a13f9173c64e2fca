package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziBlogModifySubmitClickListener implements View.OnClickListener {

    private final QuanziBlogModifyActivity activity;

    QuanziBlogModifySubmitClickListener( QuanziBlogModifyActivity activity ) {
        this.activity = activity;
    }

    /**
     * All modify work stays in the activity's submitBlog; this only forwards the click.
     */
    public final void onClick(View v) {
        QuanziBlogModifyActivity.submitBlog(activity);
    }
}
