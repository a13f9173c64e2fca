/*
 * Picks the reorder options for the long-pressed position. The app-center entry and a lone app get
 * a toast instead; the first app may only move down, the last real app only up, and any other app
 * either way. The chosen dialog's listeners receive this object and the position, and reach the
 * list through parent.appView.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

final class AppMoveClickListener
	implements android.content.DialogInterface.OnClickListener
{

	/**
	 * Grid position captured at long-press time and handed on to the move listeners.
	 */
	private final int position;
	final AppItemLongClickListener2 parent;

	AppMoveClickListener(AppItemLongClickListener2 appitemlongclicklistener2, int i)
	{
		super();
		parent = appitemlongclicklistener2;
		position = i;
	}

	/**
	 * Checks run in this order. With three apps (size 4), position 3 is the app-center entry, 0
	 * moves down only, 2 moves up only and 1 either way. With one app (size 2), position 0 hits
	 * the no-move case before the position-0 test can offer a move.
	 */
	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		//选择应用中心后判断
		if (position == parent.appView.appList.size() - 1)
			Toast.makeText(parent.appView.activity, "\u5E94\u7528\u4E2D\u5FC3\u65E0\u6CD5\u8C03\u6574\u4F4D\u7F6E", 0).show();
		//如果所选应用为第一个，且移动时无应用，返回用户无需操作
		else
		if (position == 0 && position == parent.appView.appList.size() - 2)
		{
			Toast.makeText(parent.appView.activity, "\u8BE5\u5E94\u7528\u4F4D\u7F6E\u65E0\u9700\u8C03\u6574", 0).show();
		//如果选择的项为应用第一个，无法上移，只能下移
		} else
		if (position == 0)
		{
			// First app: only a down button, handled by MoveDownClickListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(parent.appView.activity);
			builder.setTitle("\u60A8\u60F3\u5982\u4F55\u8C03\u6574\u8BE5\u5E94\u7528\u7684\u4F4D\u7F6E?").setNeutralButton("\u4E0B\u79FB", new MoveDownClickListener(this, position)).setNegativeButton("\u53D6\u6D88", new DownCancelClickListener(this)).create().show();
		//如果选择的项是最后一个，无法下移，只能上移
		} else
		if (position == parent.appView.appList.size() - 2)
		{
			// size() - 2 is the last real app, because the app-center entry follows it, so only an
			// up button is offered.
			AlertDialog.Builder builder = new AlertDialog.Builder(parent.appView.activity);
			builder.setTitle("\u60A8\u60F3\u5982\u4F55\u8C03\u6574\u8BE5\u5E94\u7528\u7684\u4F4D\u7F6E?").setPositiveButton("\u4E0A\u79FB", new MoveUpClickListener(this, position)).setNegativeButton("\u53D6\u6D88", new UpCancelClickListener(this)).create().show();
		} else
		{
			//应用中间，可上移可下移
			AlertDialog.Builder builder = new AlertDialog.Builder(parent.appView.activity);
			// Middle apps have a neighbour on both sides, so both move listeners can touch
			// position - 1 or position + 1.
			builder.setTitle("\u60A8\u60F3\u5982\u4F55\u8C03\u6574\u8BE5\u5E94\u7528\u7684\u4F4D\u7F6E?").setPositiveButton("\u4E0A\u79FB", new MiddleMoveUpClickListener(this, position)).setNeutralButton("\u4E0B\u79FB", new MiddleMoveDownClickListener(this, position)).setNegativeButton("\u53D6\u6D88", new MiddleCancelClickListener(this)).create().show();
		}
	}
}
