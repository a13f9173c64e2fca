/*
 * Handles the search key of the contact search box. It hides the soft keyboard and, if the
 * activity's checkReceiverInput passes, starts OfficeMailSelectContactTask with the activity's
 * context, keyword and userCode.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OfficeMailSelectContactTask;

final class MailSearchActionListener
  implements TextView.OnEditorActionListener
{
  final OfficeMailSelectContantActivity activity;

  MailSearchActionListener(OfficeMailSelectContantActivity paramOfficeMailSelectContantActivity)
  {
    this.activity = paramOfficeMailSelectContantActivity;
  }

  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool;
    // 3 is the search action of the soft keyboard
    if (paramInt == 3)
    {
      ((InputMethodManager)this.activity.searchEdit.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 2);
      if (this.activity.checkReceiverInput())
        new OfficeMailSelectContactTask().execute(new Object[] { this.activity.context, this.activity.keyword, this.activity.userCode });
      // Returning true marks the search action as consumed. Any other action returns false, so the
      // editor's default handling still runs.
      bool = true;
    }
    else
      bool = false;
    return bool;
  }
}
