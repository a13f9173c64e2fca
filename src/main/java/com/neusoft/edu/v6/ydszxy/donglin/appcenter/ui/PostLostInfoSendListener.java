/*
 * Click handler that asks PostLostInfoActivity to show its goods type choices through
 * showGoodsTypes. Despite the class name, it posts nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostLostInfoSendListener
  implements View.OnClickListener
{
  final PostLostInfoActivity activity;

  PostLostInfoSendListener(PostLostInfoActivity paramPostLostInfoActivity)
  {
    this.activity = paramPostLostInfoActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.showGoodsTypes();
  }
}
