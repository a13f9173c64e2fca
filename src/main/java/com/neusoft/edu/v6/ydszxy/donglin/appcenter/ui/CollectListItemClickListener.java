/*
 * Acts on a tap in the collections list according to the tapped item's type code. Some codes open
 * a screen or a link, and others show a not-supported toast.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.neusoft.edu.collection.CollectionItem;

final class CollectListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CollectListActivity activity;

  CollectListItemClickListener(CollectListActivity paramCollectListActivity)
  {
    this.activity = paramCollectListActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Skips the tap when the list is null, the position is past its end, or the item has no type.
    // The size check guards the get calls below.
    if ((this.activity.collects != null) && (this.activity.collects.size() > paramInt) && (((CollectionItem)this.activity.collects.get(paramInt)).type != null))
    {
      Intent localIntent;
      // Type "0" treats srcLink as a URI and hands it to the system with a VIEW action, so
      // whichever installed app handles that URI opens it.
      if (((CollectionItem)this.activity.collects.get(paramInt)).type.equals("0"))
      {
        localIntent = new Intent();
        localIntent.setData(Uri.parse(((CollectionItem)this.activity.collects.get(paramInt)).srcLink));
        localIntent.setAction("android.intent.action.VIEW");
        this.activity.startActivity(localIntent);
      }
      else
      {
        if (((CollectionItem)this.activity.collects.get(paramInt)).type.equals("1"))
        {
          // Codes "1", "2", "3", "5" and "7" all show the same short toast and navigate nowhere; a
          // duration of 0 is Toast.LENGTH_SHORT.
          Toast.makeText(this.activity, "该类型暂不支持具体操作！", 0).show();
        }
        else if (((CollectionItem)this.activity.collects.get(paramInt)).type.equals("2"))
        {
          Toast.makeText(this.activity, "该类型暂不支持具体操作！", 0).show();
        }
        else if (((CollectionItem)this.activity.collects.get(paramInt)).type.equals("3"))
        {
          Toast.makeText(this.activity, "该类型暂不支持具体操作！", 0).show();
        }
        else if (((CollectionItem)this.activity.collects.get(paramInt)).type.equals("4"))
        {
          // Type "4" opens BlogMyselfListActivity and type "6" opens NoticeListActivity. Neither
          // passes anything about the tapped item, and unknown codes do nothing.
          localIntent = new Intent();
          localIntent.setClass(this.activity, BlogMyselfListActivity.class);
          this.activity.startActivity(localIntent);
        }
        else if (((CollectionItem)this.activity.collects.get(paramInt)).type.equals("5"))
        {
          Toast.makeText(this.activity, "该类型暂不支持具体操作！", 0).show();
        }
        else if (((CollectionItem)this.activity.collects.get(paramInt)).type.equals("6"))
        {
          localIntent = new Intent();
          localIntent.setClass(this.activity, NoticeListActivity.class);
          this.activity.startActivity(localIntent);
        }
        else if (((CollectionItem)this.activity.collects.get(paramInt)).type.equals("7"))
        {
          Toast.makeText(this.activity, "该类型暂不支持具体操作！", 0).show();
        }
      }
    }
  }
}
