/*
 * Keeps the numberTips counter of PostHuatiActivity showing the current text length against 240
 * after every change.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PostHuatiTextWatcher
  implements TextWatcher
{
  final PostHuatiActivity activity;

  PostHuatiTextWatcher(PostHuatiActivity paramPostHuatiActivity)
  {
    this.activity = paramPostHuatiActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // The count is the length of the whole text, not of the change. For example, 12 characters
    // show "12/240", and nothing here stops input beyond 240.
    int i = paramCharSequence.length();
    this.activity.numberTips.setText(Integer.toString(i) + "/240");
  }
}
