/*
 * On click, passes the NoticeFilterView's type and department indices, each reduced by one, to the
 * activity's onFilterSelected; type 3 and department 1 become 2 and 0.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class PrevPageClickListener implements View.OnClickListener {
    final NoticeFilterView pager;

    PrevPageClickListener(NoticeFilterView p) {
        pager = p;
    }

    @Override
    public final void onClick(View v) {
        pager.activity.onFilterSelected(pager.typeIndex - 1,
                pager.deptIndex - 1);
    }
}
