/*
 * Opens LostMyListActivity from the list screen with an explicit intent carrying no extras; the
 * current screen stays beneath it on the back stack.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class LostAllMyListListener
  implements android.view.View.OnClickListener
{
  final LostAllListActivity activity;

  LostAllMyListListener(LostAllListActivity paramLostAllListActivity)
  {
    this.activity = paramLostAllListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, LostMyListActivity.class);
    this.activity.startActivity(localIntent);
  }
}
