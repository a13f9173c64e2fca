/*
 * Live character counter for the edit field: every text change writes "length/240" into the
 * activity's numberTips, so 17 characters show "17/240".
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class HuatiModifyTextWatcher
  implements TextWatcher
{
  final HuatiModifyActivity activity;

  HuatiModifyTextWatcher(HuatiModifyActivity paramHuatiModifyActivity)
  {
    this.activity = paramHuatiModifyActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // This only reports the length. Nothing here stops input past 240, and only onTextChanged does
    // any work.
    this.activity.numberTips.setText(paramCharSequence.length() + "/" + 240);
  }
}
