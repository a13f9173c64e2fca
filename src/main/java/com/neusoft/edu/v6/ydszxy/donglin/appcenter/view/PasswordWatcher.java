/*
 * Attached to the current-password field, this watcher receives each text change but does nothing
 * in any of its three callbacks, so edits there start no checks.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordWatcher implements TextWatcher {
	private final QuanziStringReceiver view;
	
	PasswordWatcher(QuanziStringReceiver receiver){
		this.view = receiver;
	}

	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
