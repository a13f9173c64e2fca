/*
 * Emotion button handler for PostCommentFreshActivity. A tap closes the face panel through
 * cancelFacePopUpWindow(true) only when the button's tag is "1002"; with any other tag the tap
 * does nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostCommentFaceListener
  implements View.OnClickListener
{
  final PostCommentFreshActivity activity;

  PostCommentFaceListener(PostCommentFreshActivity paramPostCommentFreshActivity)
  {
    this.activity = paramPostCommentFreshActivity;
  }

  public final void onClick(View paramView)
  {
    if ((this.activity.emotionButton.getTag() != "1001") && (this.activity.emotionButton.getTag() == "1002"))
      this.activity.cancelFacePopUpWindow(true);
  }
}
