/*
 * Opens the dialer with friendInfo's mobile number prefilled as a "tel:" URI. A null or empty
 * number makes the click do nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FriendDetailDialListener
  implements View.OnClickListener
{
  final FriendDetailActivity activity;

  FriendDetailDialListener(FriendDetailActivity paramFriendDetailActivity)
  {
    this.activity = paramFriendDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ((this.activity.friendInfo.mobile == null) || (this.activity.friendInfo.mobile.equals("")))
      return;
    Intent localIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.activity.friendInfo.mobile));
    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
    localIntent.setFlags(268435456);
    this.activity.startActivity(localIntent);
  }
}
