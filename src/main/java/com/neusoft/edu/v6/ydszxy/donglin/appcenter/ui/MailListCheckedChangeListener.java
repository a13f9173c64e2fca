/*
 * Maps the title bar's radio group selection to a mail tab, stores it in activity.currentTab and
 * then calls switchTab with it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class MailListCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final OfficeMailListActivity activity;

    MailListCheckedChangeListener(OfficeMailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.e("checkid", String.valueOf(checkedId));

        // Only the right tab's id selects tab 1; the left tab's id, or any other id, falls back to
        // tab 0.
        if (checkedId != activity.titleBar.leftTab.getId()
                && checkedId == activity.titleBar.rightTab.getId()) {
            activity.currentTab = 1;
            activity.switchTab(activity.currentTab);
        } else {
            activity.currentTab = 0;
            activity.switchTab(activity.currentTab);
        }
    }
}
