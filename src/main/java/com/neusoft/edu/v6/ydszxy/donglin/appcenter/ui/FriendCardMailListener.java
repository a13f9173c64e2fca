/*
 * Opens a mail composer addressed to the friend card's email, using ACTION_SENDTO with a "mailto:"
 * URI followed by the address. A null or empty email makes the click do nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FriendCardMailListener
  implements View.OnClickListener
{
  final FriendCardDetailActivity activity;

  FriendCardMailListener(FriendCardDetailActivity paramFriendCardDetailActivity)
  {
    this.activity = paramFriendCardDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ((this.activity.friendCard.email == null) || (this.activity.friendCard.email.equals("")))
      return;
    Uri localUri = Uri.parse("mailto:" + this.activity.friendCard.email);
    Intent localIntent = new Intent("android.intent.action.SENDTO", localUri);
    this.activity.startActivity(localIntent);
  }
}
