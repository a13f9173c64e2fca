/*
 * Text watcher for PostCommentFreshActivity whose three callbacks are all empty. Attaching it
 * therefore has no effect on the comment text or on the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PostCommentTextWatcher
  implements TextWatcher
{
  final PostCommentFreshActivity activity;

  PostCommentTextWatcher(PostCommentFreshActivity paramPostCommentFreshActivity)
  {
    this.activity = paramPostCommentFreshActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
