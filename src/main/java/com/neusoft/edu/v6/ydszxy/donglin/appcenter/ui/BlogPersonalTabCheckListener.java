/*
 * Maps the title bar's radio tabs to pager pages. Checking the right tab selects page 1; any other
 * id, including the left tab's, selects page 0. The index is stored in currentPage before
 * switchPage is called with it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class BlogPersonalTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BlogPersonalListActivity activity;

    BlogPersonalTabCheckListener(BlogPersonalListActivity context) {
        this.activity = context;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        Log.e("checkid", new StringBuilder(String.valueOf(checkId)).toString());
        // Both tab ids are read from the title bar on every change, so replaced tab views are
        // still matched correctly.
        int allId = this.activity.titleBar.leftTab.getId();
        if (checkId != allId) {
            int index = this.activity.titleBar.rightTab.getId();
            if (checkId == index) {
                // mine tab
                this.activity.currentPage = 1;
                BlogPersonalListActivity.switchPage(this.activity, this.activity.currentPage);
                return;
            }
        }
        // all tab
        this.activity.currentPage = 0;
        BlogPersonalListActivity.switchPage(this.activity, this.activity.currentPage);
    }
}
