/*
 * Looks up the views of the photo header row and makes its comment button start a comment through
 * CommentButtonClickListener. A null view leaves every field null and attaches no listener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class BlogDetailHolder {
  //头像
  ImageView avatar;
  //名称
  TextView nameText;
  //发布时间
  TextView timeText;
  
  //评论数量
  TextView commentCountText;
  //评论按钮
  RelativeLayout commentButton;
  // 照片
  ImageView photoImage;

  final BlogDetailAdapter3 adapter;

  public BlogDetailHolder(BlogDetailAdapter3 adapter, View view) {
    this.adapter = adapter;
    if (view != null) {
      this.nameText = ((TextView) view.findViewById(R.id.txt_name));
      this.timeText = ((TextView) view.findViewById(R.id.txt_time));
      this.avatar = ((ImageView) view.findViewById(R.id.img_avatar));
      
      //评论
      this.commentCountText = ((TextView) view.findViewById(R.id.txt_blog_item_lcomment));
      this.photoImage = ((ImageView) view.findViewById(R.id.photo_image));
      this.commentButton = ((RelativeLayout) view.findViewById(R.id.btn_comment));

      // The listener keeps this holder so that it can reach the adapter's context when clicked.
      this.commentButton.setOnClickListener(new CommentButtonClickListener(this));
    }
  }
}
