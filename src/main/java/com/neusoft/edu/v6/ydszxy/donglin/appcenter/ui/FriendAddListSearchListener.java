/*
 * Starts a fresh friend search on click. Earlier results are cleared and the page index is reset,
 * then a FriendAddListExtTask is launched with the name text and the gender filter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendAddListExtTask;

final class FriendAddListSearchListener
  implements View.OnClickListener
{
  final FriendAddListActivity activity;

  FriendAddListSearchListener(FriendAddListActivity paramFriendAddListActivity)
  {
    this.activity = paramFriendAddListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Order matters here: pageIndex is read into the task arguments below, so it must be reset
    // first.
    this.activity.clearResults();
    this.activity.resetPageIndex();
    // Arguments are positional: activity, name text, gender, uuid, pageIndex, userId.
    new FriendAddListExtTask().execute(new Object[] { this.activity, this.activity.nameEdit.getText().toString(), this.activity.gender, this.activity.appConfig.uuid, Integer.valueOf(this.activity.pageIndex), this.activity.appConfig.userId });
    this.activity.showProgressDialog();
  }
}
