/*
 * Long-pressing a grid item opens a three-button dialog: the positive button deletes, the neutral
 * button starts reordering and the negative button dismisses. The first two listeners receive this
 * object and the pressed position, and reach the list through appView.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class AppItemLongClickListener2
	implements android.widget.AdapterView.OnItemLongClickListener
{

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(appView.activity);
		builder.setTitle("\u60A8\u60F3\u8FDB\u884C\u4F55\u79CD\u64CD\u4F5C?").setPositiveButton("\u5220\u9664", new DeleteAppClickListener(this, i)).setNeutralButton("\u6392\u5E8F", new AppMoveClickListener(this, i)).setNegativeButton("\u53D6\u6D88", new LongPressCancelClickListener(this)).create().show();
		// Returning true consumes the long press, so the grid does not also deliver a normal item
		// click.
		return true;
	}

	final AppCenterView appView;

	AppItemLongClickListener2(AppCenterView appcenterview)
	{
		super();
		appView = appcenterview;
	}
}
