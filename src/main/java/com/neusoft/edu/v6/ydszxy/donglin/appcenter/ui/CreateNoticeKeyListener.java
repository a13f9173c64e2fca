/*
 * Closes the date picker when the back key reaches the bound view and consumes that key. Other
 * keys return false and pass on.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class CreateNoticeKeyListener
  implements View.OnKeyListener
{
  final CreateNoticeActivity activity;

  CreateNoticeKeyListener(CreateNoticeActivity paramCreateNoticeActivity)
  {
    this.activity = paramCreateNoticeActivity;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean flag;
    switch (paramInt)
    {
    // Key code 4 is KeyEvent.KEYCODE_BACK. onKey fires for both the down and the up event, so
    // dismissDatePicker runs for each.
    case 4:
        this.activity.dismissDatePicker();
        flag = true;
        break;
    default:
        flag = false;
        break;
    }
    return flag;
  }
}
