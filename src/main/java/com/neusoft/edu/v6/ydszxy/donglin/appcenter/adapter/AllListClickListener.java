/*
 * Forwards a row button click to the hosting activity, passing along the key captured when the
 * listener was built.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OAAllListActivity;

/** 列表项按钮点击监听，交给OAAllListActivity处理 */
final class AllListClickListener implements View.OnClickListener {
	final OaAdapter holder;
	private final String key;

	AllListClickListener(OaAdapter holder, String key) {
		this.holder = holder;
		this.key = key;
	}

	/**
	 * The adapter's context must be an OAAllListActivity, or this cast throws ClassCastException
	 * on click.
	 */
	@Override
	 public final void onClick(View v) {
		 ((OAAllListActivity) holder.context).confirmHandle(key);
	 }
}
