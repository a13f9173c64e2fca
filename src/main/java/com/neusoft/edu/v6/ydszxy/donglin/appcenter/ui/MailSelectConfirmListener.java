/*
 * Confirms the receiver choice. Once checkReceiverInput passes, it returns the comma-joined ids
 * and names to the calling activity with result code 100, or warns when nothing is checked.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class MailSelectConfirmListener
  implements View.OnClickListener
{
  final OfficeMailSelectContantActivity activity;

  MailSelectConfirmListener(OfficeMailSelectContantActivity paramOfficeMailSelectContantActivity)
  {
    this.activity = paramOfficeMailSelectContantActivity;
  }

  public final void onClick(View paramView)
  {
    if (this.activity.checkReceiverInput())
    {
      // A selectedCount of zero shows a short toast asking the user to choose a receiver and
      // leaves the picker open.
      if (this.activity.selectedCount > 0)
      {
        Intent localIntent = new Intent();
        // The userId extra carries the ids from lastKeyword, and officeMailContantStr carries the
        // names from pendingKeyword, both in the order MailContactSelectionListener built them.
        localIntent.putExtra("userId", this.activity.lastKeyword);
        localIntent.putExtra("officeMailContantStr", this.activity.pendingKeyword);
        this.activity.setResult(100, localIntent);
        this.activity.finish();
      }
      else
        Toast.makeText(this.activity.context, "请选择收件人！", 0).show();
    }
  }
}
