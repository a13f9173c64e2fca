/*
 * Shows the activity's clearLayout while the search text is non-empty and hides it when the text
 * is null or empty; only onTextChanged acts, and the other two callbacks are empty.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ContactSearchTextWatcher implements TextWatcher{
	final OfficeMailSelectContantActivity activity;
	ContactSearchTextWatcher(OfficeMailSelectContantActivity activity){
		this.activity=activity;
	}
	@Override
	public final void afterTextChanged(Editable s) {
		
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if(s!=null && s.toString()!=null &&!s.toString().equals("")){
			activity.clearLayout.setVisibility(View.VISIBLE);
		}else{
			// GONE rather than INVISIBLE, so the hidden layout takes up no space.
			activity.clearLayout.setVisibility(View.GONE);
		}
	}
}
