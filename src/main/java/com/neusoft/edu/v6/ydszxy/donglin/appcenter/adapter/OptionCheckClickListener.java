/*
 * Toggles one vote option's checked state while keeping the adapter's selected count within its
 * maximum.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.Toast;

final class OptionCheckClickListener implements View.OnClickListener {
  private final int position;
  final VoteOptionAdapter adapter;
  
  OptionCheckClickListener(VoteOptionAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View v) {
    // Checking is allowed only while fewer than maxChoices options are selected. With maxChoices 2
    // and two already checked, a third tap leaves the state unchanged, redraws so the box shows
    // unchecked again, and shows a short toast naming the limit. Unchecking always succeeds and
    // lowers the count.
    if (!((Boolean) this.adapter.checkStates.get(this.position)).booleanValue()) {
      if (this.adapter.selectedCount < this.adapter.maxChoices) {
        this.adapter.selectedCount += 1;
        this.adapter.checkStates.set(this.position, Boolean.valueOf(true));
        this.adapter.notifyDataSetChanged();
      } else {
        this.adapter.notifyDataSetChanged();
        Toast.makeText(this.adapter.context, "该投票最多可以选择" + this.adapter.maxChoices + "个选项", 0).show();
      }
    } else {
      this.adapter.selectedCount -= 1;
      this.adapter.checkStates.set(this.position, Boolean.valueOf(false));
      this.adapter.notifyDataSetChanged();
    }
  }
}
