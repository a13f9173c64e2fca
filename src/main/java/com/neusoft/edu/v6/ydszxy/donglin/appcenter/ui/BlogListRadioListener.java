/*
 * Tab listener for the list screen's title bar. The left tab selects page 0, the right tab selects
 * page 1, and any other checked id falls back to page 0. It sets currentPage before calling
 * switchPage, the reverse of the order the pager listener uses.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class BlogListRadioListener 
  implements RadioGroup.OnCheckedChangeListener
{
  final BlogListActivity activity;
  
  BlogListRadioListener(BlogListActivity blogcommonlistactivity)
  {
    super();
    this.activity = blogcommonlistactivity;
  }
  
  @Override
  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    Log.e("checkid", new StringBuilder(String.valueOf(paramInt)).toString());
    if (paramInt == this.activity.titleBar.leftTab.getId())
    {
      this.activity.currentPage = 0;
      BlogListActivity.switchPage(this.activity, this.activity.currentPage);
    }
    else if (paramInt == this.activity.titleBar.rightTab.getId())
    {
      this.activity.currentPage = 1;
      BlogListActivity.switchPage(this.activity, this.activity.currentPage);
    }
    else
    {
      this.activity.currentPage = 0;
      BlogListActivity.switchPage(this.activity, this.activity.currentPage);
    }
  }
}
