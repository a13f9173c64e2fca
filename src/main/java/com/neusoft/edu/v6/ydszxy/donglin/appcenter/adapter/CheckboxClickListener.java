/*
 * Toggles one contact's checked flag in MailContactAdapter's shared checkedStates list. It then
 * reports the whole list to the selection listener and redraws the rows from it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

final class CheckboxClickListener implements View.OnClickListener {
	private final int position;

	final MailContactAdapter adapter;

	CheckboxClickListener(MailContactAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Flips the stored flag instead of reading the CheckBox, so checkedStates stays the single
	 * record of selection; for example, position 2 holding false becomes true and the list is
	 * redrawn.
	 */
	public final void onClick(View v) {
		boolean cstate = ((Boolean) adapter.checkedStates.get(position))
				.booleanValue();
		if (!cstate) {
			adapter.checkedStates.set(position, true);
			adapter.listener.onSelectionChanged(adapter.checkedStates);
			adapter.notifyDataSetChanged();
		} else {
			adapter.checkedStates.set(position, false);
			adapter.listener.onSelectionChanged(adapter.checkedStates);
			adapter.notifyDataSetChanged();
		}
	}
}
