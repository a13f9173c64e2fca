/*
 * Touch listener that closes the photo list popup on any touch event and consumes the event, so
 * the touched view does no further handling of it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭弹出菜单
 * 
 */

final class TouchDismissListener implements View.OnTouchListener {

    final AlbumPhotoListActivity listActivity;

    TouchDismissListener(AlbumPhotoListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        listActivity.dismissPopup();
        return true; // 返回true不再进一步处理
    }
}
