/*
 * Holds the views of one vote option row: the picture, check box, option text, and two parallel
 * result bars, each with its layout, progress bar and text. VoteOptionAdapter shows one of the two
 * bars per row, picking by position, so both sets are looked up for every row.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class VoteOptionHolder {
  ImageView image;
  CheckBox checkBox;
  TextView text;

  // 底部状态
  LinearLayout orangeLayout;
  ProgressBar orangeProgress;
  TextView orangeText;
  LinearLayout greenLayout;
  ProgressBar greenProgress;
  TextView greenText;
  
  /**
   * There is no null check, so the view passed in must be the inflated vote_option_list_item row.
   */
  public VoteOptionHolder(final View parent) {
    this.image  = (ImageView) parent.findViewById(R.id.img_option);
    this.checkBox = (CheckBox) parent.findViewById(R.id.check_btn);
    this.text = (TextView) parent.findViewById(R.id.option_text);
    
    this.orangeLayout = (LinearLayout) parent.findViewById(R.id.vote_orange_layout);
    this.orangeProgress = (ProgressBar) parent.findViewById(R.id.progress_bar_orange);
    this.orangeText = (TextView) parent.findViewById(R.id.progress_bar_orange_text);
    this.greenLayout = (LinearLayout) parent.findViewById(R.id.vote_green_layout);
    this.greenProgress = (ProgressBar) parent.findViewById(R.id.progress_bar_green);
    this.greenText = (TextView) parent.findViewById(R.id.progress_bar_green_text);
  }
}
