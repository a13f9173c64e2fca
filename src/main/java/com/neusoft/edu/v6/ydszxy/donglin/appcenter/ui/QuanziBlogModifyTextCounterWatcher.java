/*
 * Keeps the blog-modify character counter current. On every text change it writes the full length
 * over a fixed 240 into numberTips, so 0 characters shows "0/240". The before and after callbacks
 * do nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class QuanziBlogModifyTextCounterWatcher implements TextWatcher {

    private final QuanziBlogModifyActivity activity;

    QuanziBlogModifyTextCounterWatcher( QuanziBlogModifyActivity activity ) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int sl = s.length();

        activity.numberTips.setText(sl + "/240");
    }

    public final void afterTextChanged(Editable e) {
    }
}
