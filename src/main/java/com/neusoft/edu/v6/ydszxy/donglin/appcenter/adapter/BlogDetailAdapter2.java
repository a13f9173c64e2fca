/*
 * Feeds a list view whose first row shows one blog post and whose other rows show the comments on
 * that post. setBlog stores the post and its comment list, then refreshes the list, and getCount
 * adds one row for the post. getView inflates a new row on every call. For row zero it builds an
 * HTML page from the post body plus attachment links for the web view. For comment rows it wires
 * the reply buttons to listeners that call back into the hosting activity. The context must be a
 * BlogPersonalDetailActivity, because the constructor casts it and reads the current user from its
 * application.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.notice.target.Affix;
import com.neusoft.edu.social.Comment;
import com.neusoft.edu.a.talk.BlogDetail;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BlogPersonalDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class BlogDetailAdapter2
  extends BaseAdapter
{
  /**
   * Comments of the current blog. This is null until setBlog first receives a blog that has
   * comment items, and it keeps the previous list when a later blog lacks them.
   */
  private List items;
  /**
   * Package-private so that the click listeners in this package can read the blog at the moment of
   * a click.
   */
  BlogDetail blog;
  private Context context;
  BlogPersonalDetailActivity activity;
  /**
   * Loaded once at construction. Its uuid decides which comments are marked as the user's own.
   */
  private UserInfo user;

  public BlogDetailAdapter2(Context paramContext)
  {
    this.context = paramContext;
    this.activity = ((BlogPersonalDetailActivity)this.context);
    this.user = ((MyApplication)this.activity.getApplication()).loadCurrentUser();
  }

  /**
   * Escapes text before it goes into the attachment HTML. A null value becomes the literal text
   * null, not an empty string.
   */
  private static String htmlEncode(String paramString)
  {
    if (paramString == null)
      return "null";
    return TextUtils.htmlEncode(paramString);
  }

  /**
   * Row zero always shows the new blog. The comment list is replaced only when the blog, its
   * commentList and its items are all non-null.
   */
  public final void setBlog(BlogDetail paramBlogDetail)
  {
    if ((paramBlogDetail != null) && ((paramBlogDetail.commentList != null) && (paramBlogDetail.commentList.items != null)))
      this.items = paramBlogDetail.commentList.items;
    this.blog = paramBlogDetail;
    notifyDataSetChanged();
  }

  // the first row shows the blog itself, the following rows its comments
  @Override
  public final int getCount()
  {
    // For example, three comments give four rows, and a blog with no comment list still gives one
    // row.
    if (this.items != null)
      return this.items.size() + 1;
    return 1;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView;
    // paramView is ignored, so a new layout is inflated on every call. setBlog must have been
    // given a non-null blog before the list draws, because this branch dereferences blog.
    if (paramInt == 0)
    {
      localView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.blog_detail, null);
      BlogDetailViewHolder localBlogDetailViewHolder = new BlogDetailViewHolder(this, localView);
      localView.setTag(localBlogDetailViewHolder);
      ((MyApplication)((Activity)this.context).getApplication()).getSmallImageCache().display(this.blog.userPhoto, localBlogDetailViewHolder.avatarView, R.drawable.head_icon);
      localBlogDetailViewHolder.nameView.setText(this.blog.userName);
      localBlogDetailViewHolder.descView.setText(CommonUtil.formatRelativeTime(this.blog.createTime));
      localBlogDetailViewHolder.titleView.setText(this.blog.title);
      // A new holder is created just above, so this branch always builds a fresh image getter for
      // the row.
      if (localBlogDetailViewHolder.imageLoader == null)
        localBlogDetailViewHolder.imageLoader = new HtmlImageGetter(this.context, this);
      // Both text views stay hidden. The body is shown through the web view below.
      localBlogDetailViewHolder.translationView.setVisibility(View.GONE);
      localBlogDetailViewHolder.contentView.setVisibility(View.GONE);
      localBlogDetailViewHolder.contentView.setText(this.blog.content);
      // links to the attachments, appended below the content
      String str = "<div align=\"right\">";
      // With two attachments a and b, the loop appends two links, each followed by a line break.
      // With no attachments, an empty right-aligned div is still appended.
      if ((this.blog.affixes != null) && (this.blog.affixes.size() > 0))
      {
        for (int i = 0; i < this.blog.affixes.size(); i++)
        {
          // otherName becomes the link target and name becomes the visible text. Both are escaped,
          // so quotes and angle brackets cannot break out of the markup.
          String localLink = "<a href=\"" + htmlEncode(((Affix)this.blog.affixes.get(i)).otherName) + "\">" + htmlEncode(((Affix)this.blog.affixes.get(i)).name) + "</a><br>";
          str = str + localLink;
        }
      }
      String localAffixHtml = str + "</div>";
      // The blog content goes in as HTML, without escaping, followed by the attachment block.
      // String.format fills the single %s with that combined text.
      String localHtml = String.format("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/></head><body><div id=\"NewsDetailContentHtml\" data-scroll=\"y\">%s</div></body></html>", new Object[] { this.blog.content + localAffixHtml });
      localBlogDetailViewHolder.webView.setBackgroundColor(0);
      // This runs after the holder's constructor has turned JavaScript on, so this row's page
      // loads with JavaScript off.
      localBlogDetailViewHolder.webView.getSettings().setJavaScriptEnabled(false);
      localBlogDetailViewHolder.webView.loadDataWithBaseURL(null, localHtml, "text/html", "utf-8", "");
      // The label uses the size of the stored comment list, so it matches the number of comment
      // rows.
      if (this.items != null)
        localBlogDetailViewHolder.commentCountView.setText(this.items.size() + "条评论");
      else
        localBlogDetailViewHolder.commentCountView.setText("0条评论");
      // This replaces the client set in the holder's constructor, so clicks on file links go
      // through FileLinkWebClient.
      localBlogDetailViewHolder.webView.setWebViewClient(new FileLinkWebClient(this));
      localBlogDetailViewHolder.commentButton.setOnClickListener(new BlogReplyClickListener(this));
    }
    else
    {
      localView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.blog_detail_comment_item, null);
      CommentViewHolder2 localCommentViewHolder = new CommentViewHolder2(this, localView);
      localView.setTag(localCommentViewHolder);
      // Row n shows comment n-1, because row zero is taken by the blog.
      Comment localComment = (Comment)this.items.get(paramInt - 1);
      ((MyApplication)((Activity)this.context).getApplication()).getSmallImageCache().display(localComment.headSrc, localCommentViewHolder.avatarView, R.drawable.head_icon);
      String str = localComment.userName;
      // Comments by the current user show a fixed label in place of the name. userId must be
      // non-null here, since equals is called on it.
      if (localComment.userId.equals(this.user.uuid))
        str = "我";
      localCommentViewHolder.nameView.setText(str);
      localCommentViewHolder.contentView.setText(Html.fromHtml(localComment.text));
      localCommentViewHolder.timeView.setText(CommonUtil.formatRelativeTime(localComment.time));
      // no reply button on the user's own comments
      if (this.user.uuid.equals(localComment.userId))
        localCommentViewHolder.replyButton.setVisibility(View.GONE);
      else
        localCommentViewHolder.replyButton.setVisibility(View.VISIBLE);
      // The listener keeps this row's comment, so a reply always targets the comment the button
      // belongs to.
      localCommentViewHolder.replyButton.setOnClickListener(new CommentReplyClickListener2(this, localComment));
    }
    return localView;
  }
}
