/*
 * Opens the option's full picture in the activity's image browser when its thumbnail is tapped.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.vote.VoteItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;

final class OptionImageClickListener implements View.OnClickListener {
  private final VoteItem option;
  final VoteOptionAdapter adapter;
  
  OptionImageClickListener(VoteOptionAdapter adapter, VoteItem option) {
    this.adapter = adapter;
    this.option = option;
  }

  public final void onClick(View v) {
    if (option != null && this.option.photoBaseId != null) {
      // The image address is urlPrefix joined with photoBaseId, passed as a one-item array opened
      // at index 0. A null option or null photoBaseId does nothing.
      String[] pics = new String[] {this.option.urlPrefix + this.option.photoBaseId};
      ((BaseActivity) adapter.context).imageBrower(0, pics);
      return ;
    }
  }
}
