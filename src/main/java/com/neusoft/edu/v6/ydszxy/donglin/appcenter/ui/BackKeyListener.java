/*
 * Key listener for the photo list popup that closes the popup on the back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * 返回按钮按下监听
 */
final class BackKeyListener implements View.OnKeyListener {

    final AlbumPhotoListActivity listActivity;

    BackKeyListener(AlbumPhotoListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean processed = false;
        // Only KEYCODE_BACK is consumed, and all other keys return false so normal handling
        // continues. The key action is not checked, so both the down and up events of back call
        // dismissPopup.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                listActivity.dismissPopup(); // 消失
                processed = true;
                break;
        }
        return processed;
    }
}
