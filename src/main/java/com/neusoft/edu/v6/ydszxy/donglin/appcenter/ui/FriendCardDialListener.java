/*
 * Opens the phone dialer with the friend card's mobile number filled in, for example "tel:"
 * followed by the number. ACTION_DIAL only prefills the number, and the user places the call.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FriendCardDialListener
  implements View.OnClickListener
{
  final FriendCardDetailActivity activity;

  FriendCardDialListener(FriendCardDetailActivity paramFriendCardDetailActivity)
  {
    this.activity = paramFriendCardDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A null or empty mobile makes the click do nothing.
    if ((this.activity.friendCard.mobile == null) || (this.activity.friendCard.mobile.equals("")))
      return;
    Intent localIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.activity.friendCard.mobile));
    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
    localIntent.setFlags(268435456);
    this.activity.startActivity(localIntent);
  }
}
