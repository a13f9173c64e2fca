/*
 * Dialog click listener that ignores every click. It only stores the MoveClickListener it is given
 * as menu.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;

final class NoOpDialogListenerC implements DialogInterface.OnClickListener {

    final MoveClickListener menu;

    NoOpDialogListenerC(MoveClickListener moveClickListener) {
        this.menu = moveClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no op
    }
}
