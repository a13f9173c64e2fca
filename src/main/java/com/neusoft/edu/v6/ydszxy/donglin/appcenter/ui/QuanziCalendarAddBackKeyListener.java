/*
 * Consumes the back key on its view to close the calendar-add screen's picker through
 * dismissPicker, and lets other keys through. Both the press and the release of back reach
 * dismissPicker, because the key action is not checked.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class QuanziCalendarAddBackKeyListener implements View.OnKeyListener {

    private final QuanziCalendarAddActivity activity;

    QuanziCalendarAddBackKeyListener( QuanziCalendarAddActivity activity ) {
        this.activity = activity;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                ret = true;
                activity.dismissPicker();

                break;
            }

        }

        return ret;
    }
}
