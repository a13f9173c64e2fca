/*
 * Opens a dialog on a long press of a grid cell offering delete, sort or cancel, and passes the
 * pressed position to the delete and sort listeners.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class AppItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener
{
	
    final AppGridView2 owner;
    AppItemLongClickListener(AppGridView2 appgridview2)
    {
        owner = appgridview2;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( owner.activity)
			.setTitle("您想进行何种操作?")
			.setPositiveButton("删除", new DeleteClickListener(this, i))
			.setNeutralButton("排序", new MoveClickListener(this, i))
			.setNegativeButton("取消", new NoOpDialogListenerD(this));

		AlertDialog dialog = dialogBuilder.create();
		dialog.show();
        // Returning true consumes the long press, so the regular item click is not delivered for
        // it too.
        return true;
    }
}
