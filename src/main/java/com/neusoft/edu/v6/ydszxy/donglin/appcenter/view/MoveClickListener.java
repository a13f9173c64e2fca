/*
 * Decides which move directions to offer for the long-pressed cell, refusing with a toast for the
 * last cell and for a lone movable entry. The first entry can only move down, the second-to-last
 * only up, and any other entry both ways. Each direction is handled by its own listener, which
 * receives the position.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

final class MoveClickListener implements android.content.DialogInterface.OnClickListener
{

    final AppItemLongClickListener parent;
    private final int position;
    MoveClickListener(AppItemLongClickListener appitemlongclicklistener, int i)
    {
        parent = appitemlongclicklistener;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // the last cell is the app center and never moves
        if(position == -1 + parent.owner.appList.size())
        {
            Toast.makeText(parent.owner.activity, "\u5E94\u7528\u4E2D\u5FC3\u65E0\u6CD5\u8C03\u6574\u4F4D\u7F6E", 0).show();
            return;
        }
        // With two entries, position 0 is the only movable one and has no neighbour to swap with,
        // so the move is refused.
        if(position == 0 && position == -2 + parent.owner.appList.size())
        {
            Toast.makeText(parent.owner.activity, "\u8BE5\u5E94\u7528\u4F4D\u7F6E\u65E0\u9700\u8C03\u6574", 0).show();
            return;
        }
        if(position == 0)
        {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( parent.owner.activity)
				.setTitle("您想如何调整该应用的位置?")
				.setNeutralButton("下移", new MoveDownCheckedListener(this, position))
				.setNegativeButton("取消", new NoOpDialogListenerA(this));

			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
            return;
        }
        // The entry just above the last cell can only move up; with five entries that is position
        // 3.
        if(position == -2 + parent.owner.appList.size())
        {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( parent.owner.activity)
				.setTitle("您想如何调整该应用的位置?")
				.setPositiveButton("上移", new MoveUpListener(this,position))
				.setNegativeButton("取消", new NoOpDialogListenerB(this));

			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
        } else
        {
			// Middle positions, from 1 to size minus 3, get both directions; with five entries
			// those are positions 1 and 2.
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( parent.owner.activity)
				.setTitle("您想如何调整该应用的位置?")
				.setPositiveButton("上移",new MoveUpAltListener(this,position))
				.setNeutralButton("下移", new MoveDownListener(this,position))
				.setNegativeButton("取消", new NoOpDialogListenerC(this));

			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
        }
    }
}
