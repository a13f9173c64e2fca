/*
 * Toggles the face panel of PostHuatiActivity according to the emotion button's tag. "1001" opens
 * it with showFacePanel, "1002" closes it with cancelFacePopUpWindow(true), and any other tag
 * leaves it unchanged.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostHuatiClickListener
  implements View.OnClickListener
{
  final PostHuatiActivity activity;

  PostHuatiClickListener(PostHuatiActivity paramPostHuatiActivity)
  {
    this.activity = paramPostHuatiActivity;
  }

  public final void onClick(View paramView)
  {
    if (this.activity.emotionButton.getTag() == "1001")
      this.activity.showFacePanel();
    else if (this.activity.emotionButton.getTag() == "1002")
      this.activity.cancelFacePopUpWindow(true);
  }
}
