/*
 * Rebuilds the mail receiver selection on OfficeMailSelectContantActivity from a list of check
 * flags. It writes the comma-joined ids to lastKeyword, the comma-joined names to pendingKeyword
 * and the number of checked entries to selectedCount. MailSelectConfirmListener later reads all
 * three.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import com.neusoft.edu.email.MailReceiver;

import java.util.List;

final class MailContactSelectionListener
  implements ContactSelectionListener
{
  final OfficeMailSelectContantActivity activity;

  MailContactSelectionListener(OfficeMailSelectContantActivity paramOfficeMailSelectContantActivity)
  {
    this.activity = paramOfficeMailSelectContantActivity;
  }

  // Joins the ids and names of the checked receivers into comma-separated strings.
  public final void onSelectionChanged(List paramList)
  {
    // All three outputs are reset first, so each call rebuilds them from scratch. An empty list
    // leaves both strings empty and the count at zero.
    this.activity.lastKeyword = "";
    this.activity.pendingKeyword = "";
    this.activity.selectedCount = 0;
    for (int i = 0; ; i++)
    {
      if (i >= paramList.size())
      {
        // Example: flags [true,false,true] over ids u1,u2,u3 build "u1,u3,", and dropping the
        // trailing comma here gives "u1,u3".
        if (this.activity.lastKeyword.endsWith(","))
          this.activity.lastKeyword = this.activity.lastKeyword.substring(0, -1 + this.activity.lastKeyword.length());
        if (this.activity.pendingKeyword.endsWith(","))
          this.activity.pendingKeyword = this.activity.pendingKeyword.substring(0, -1 + this.activity.pendingKeyword.length());
        return;
      }
      // Flag i is paired with receiverList.users entry i, so the flag list and the users list must
      // stay aligned by index.
      if (((Boolean)paramList.get(i)).booleanValue())
      {
        this.activity.selectedCount = (1 + this.activity.selectedCount);
        this.activity.lastKeyword = (this.activity.lastKeyword + ((MailReceiver)this.activity.receiverList.users.get(i)).userId + ",");
        this.activity.pendingKeyword = (this.activity.pendingKeyword + ((MailReceiver)this.activity.receiverList.users.get(i)).userName + ",");
      }
    }
  }
}
