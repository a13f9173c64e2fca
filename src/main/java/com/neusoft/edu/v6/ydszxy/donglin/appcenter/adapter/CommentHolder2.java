/*
 * Holds the views of one comment row so BlogDetailAdapter3 can set the commenter's avatar, name,
 * time, text and reply button.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class CommentHolder2 {
  //评论回复时间
  TextView timeText;
  //评论回复人头像
  ImageView avatar;
  //评论回复人名称
  TextView nameText;
  //评论回复内容
  TextView infoText;
  //回复按钮
  RelativeLayout replyButton;
  
  final BlogDetailAdapter3 adapter;

  /**
   * Unlike BlogDetailHolder there is no null check, so the inflated row must be passed in.
   */
  public CommentHolder2(BlogDetailAdapter3 adapter, View view) {
    this.adapter = adapter;
    this.timeText = ((TextView) view.findViewById(R.id.txt_time));
    this.avatar = ((ImageView) view.findViewById(R.id.img_avatar));
    this.nameText = ((TextView) view.findViewById(R.id.txt_name));
    this.infoText = ((TextView) view.findViewById(R.id.txt_info));
    this.replyButton = ((RelativeLayout) view.findViewById(R.id.img_reply));
  }
}
