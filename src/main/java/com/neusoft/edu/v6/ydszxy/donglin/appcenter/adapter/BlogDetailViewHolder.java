/*
 * Looks up the views of the blog post row once and sets its web view to on-demand plugins with
 * zoom support and no built-in zoom controls. BlogDetailAdapter2 makes one holder per row-zero
 * view and fills its fields. Afterwards the adapter turns JavaScript off and swaps the web view
 * client, so the JavaScript setting and the InlineWebClient set here are only defaults that the
 * adapter overrides.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;

final class BlogDetailViewHolder
{
  final BlogDetailAdapter2 adapter;
  TextView nameView;
  /**
   * Starts null. The adapter assigns it when it binds the row.
   */
  HtmlImageGetter imageLoader;
  ImageView avatarView;
  TextView commentCountView;
  TextView descView;
  TextView titleView;
  TextView contentView;
  WebView webView;
  RelativeLayout commentButton;
  TextView translationView;

  public BlogDetailViewHolder(BlogDetailAdapter2 paramBlogDetailAdapter2, View paramView)
  {
    this.adapter = paramBlogDetailAdapter2;
    this.nameView = ((TextView)paramView.findViewById(R.id.txt_name));
    this.imageLoader = null;
    this.avatarView = ((ImageView)paramView.findViewById(R.id.img_avatar));
    this.commentCountView = ((TextView)paramView.findViewById(R.id.txt_blog_item_lcomment));
    this.descView = ((TextView)paramView.findViewById(R.id.txt_des));
    this.titleView = ((TextView)paramView.findViewById(R.id.blog_title));
    this.contentView = ((TextView)paramView.findViewById(R.id.blog_content));
    // The layout must contain this web view, or the settings calls that follow throw a
    // NullPointerException.
    this.webView = ((WebView)paramView.findViewById(R.id.blog_affix_content));
    this.webView.getSettings().setBuiltInZoomControls(false);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
    this.webView.getSettings().setSupportZoom(true);
    this.webView.setWebViewClient(new InlineWebClient(this));
    this.commentButton = ((RelativeLayout)paramView.findViewById(R.id.btn_comment));
    this.translationView = ((TextView)paramView.findViewById(R.id.trans_content));
  }
}
