/*
 * Dialog key listener that consumes only the search key by returning true; every other key returns
 * false and gets the dialog's default handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 搜索按钮监听
 */
final class SearchKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
                               KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        } else {
            return false;
        }
    }
}
