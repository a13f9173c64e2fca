/*
 * Binds message details to chat-style rows and recycles row views through MainListViewHolder. For
 * each message it compares the sender id with the current user's id and picks one of two layouts:
 * the own-message side with the user's own avatar, or the other side with the sender's avatar and
 * name. The message text is rendered as HTML, with inline images fetched through a per-holder
 * image getter, and the date is shown as relative time. The context must be an Activity that is
 * also a BaseActivity, since getView casts it to both.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.neusoft.edu.message.MessageDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class MainListAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Raw list whose elements getView casts to MessageDetail.
   */
  private List items;

  public MainListAdapter(Context context)
  {
    this.context = context;
  }

  public final void setItems(List items)
  {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    // A null list means no rows; setItems replaces the list and refreshes the view.
    return this.items != null ? this.items.size() : 0;
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    MainListViewHolder holder;
    // A row is inflated only when none is recycled; otherwise the holder stored in its tag is
    // reused, which is why both branches below set every visibility and layout rule again.
    if (convertView == null)
    {
      convertView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.single_letter_item, null);
      holder = new MainListViewHolder(this, convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (MainListViewHolder)convertView.getTag();
    }
    MessageDetail detail = (MessageDetail)this.items.get(position);
    // The match between sendUid and the current user's id decides which layout the row gets.
    if (detail.sendUid.equals(((BaseActivity)this.context).getCurrentUser().userId))
    {
      // message sent by the current user: right-aligned with own avatar
      holder.myAvatar.setVisibility(0);
      holder.avatar.setVisibility(4);
      if (holder.imageGetter == null)
        holder.imageGetter = new HtmlImageGetter(this.context, this);
      // Own messages show a fixed label before the content instead of the sender's name.
      holder.infoText.setText(Html.fromHtml("<font color=\"" + this.context.getString(R.string.stream_org_title_color_text) + "\">我:&nbsp;</font>" + "<font color=\"" + this.context.getString(R.string.stream_org_name_color_text) + "\">" + detail.content + "</font>", holder.imageGetter, null));
      holder.dateText.setText(CommonUtil.formatRelativeTime(detail.sendTime));
      RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams)holder.infoText.getLayoutParams();
      // A recycled row may still carry the rule the other branch added, so each branch clears one
      // alignment verb with 0 before adding the other; without the clear, both rules would stay
      // set. The else branch does the reverse with 11 and 9.
      infoParams.addRule(9, 0);
      infoParams.addRule(11);
      holder.infoText.setLayoutParams(infoParams);
      RelativeLayout.LayoutParams dateParams = (RelativeLayout.LayoutParams)holder.dateText.getLayoutParams();
      dateParams.addRule(9, 0);
      dateParams.addRule(11);
      holder.dateText.setLayoutParams(dateParams);
      ((MyApplication)((Activity)this.context).getApplication()).getSmallImageCache().display(detail.photoName, holder.myAvatar);
    }
    else
    {
      holder.myAvatar.setVisibility(4);
      holder.avatar.setVisibility(0);
      RelativeLayout.LayoutParams dateParams = (RelativeLayout.LayoutParams)holder.dateText.getLayoutParams();
      dateParams.addRule(11, 0);
      dateParams.addRule(9);
      holder.dateText.setLayoutParams(dateParams);
      RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams)holder.infoText.getLayoutParams();
      infoParams.addRule(11, 0);
      infoParams.addRule(9);
      holder.infoText.setLayoutParams(infoParams);
      if (holder.imageGetter == null)
        holder.imageGetter = new HtmlImageGetter(this.context, this);
      // Sender name followed by a colon; a null name becomes the text "null" through
      // String.valueOf.
      String str = new StringBuilder(String.valueOf(detail.senderName)).append(":").toString();
      holder.infoText.setText(Html.fromHtml("<font color=\"" + this.context.getString(R.string.stream_org_title_color_text) + "\">" + str + "&nbsp;</font>" + "<font color=\"" + this.context.getString(R.string.stream_org_name_color_text) + "\">" + detail.content + "</font>", holder.imageGetter, null));
      holder.dateText.setText(CommonUtil.formatRelativeTime(detail.sendTime));
      ((MyApplication)((Activity)this.context).getApplication()).getSmallImageCache().display(detail.photoName, holder.avatar);
    }
    return convertView;
  }
}
