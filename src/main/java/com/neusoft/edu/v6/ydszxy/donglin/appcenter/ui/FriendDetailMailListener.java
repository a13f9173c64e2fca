/*
 * Opens a mail composer addressed to friendInfo's email through ACTION_SENDTO and a "mailto:" URI.
 * A null or empty email makes the click do nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FriendDetailMailListener
  implements View.OnClickListener
{
  final FriendDetailActivity activity;

  FriendDetailMailListener(FriendDetailActivity paramFriendDetailActivity)
  {
    this.activity = paramFriendDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ((this.activity.friendInfo.email == null) || (this.activity.friendInfo.email.equals("")))
      return;
    Uri localUri = Uri.parse("mailto:" + this.activity.friendInfo.email);
    Intent localIntent = new Intent("android.intent.action.SENDTO", localUri);
    this.activity.startActivity(localIntent);
  }
}
