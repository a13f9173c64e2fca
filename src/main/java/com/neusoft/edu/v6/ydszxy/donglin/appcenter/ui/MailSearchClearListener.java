/*
 * Clears the contact search box by setting its text to the empty string. Text watchers on that
 * field see this as an ordinary edit.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class MailSearchClearListener
  implements View.OnClickListener
{
  final OfficeMailSelectContantActivity activity;

  MailSearchClearListener(OfficeMailSelectContantActivity paramOfficeMailSelectContantActivity)
  {
    this.activity = paramOfficeMailSelectContantActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.searchEdit.setText("");
  }
}
