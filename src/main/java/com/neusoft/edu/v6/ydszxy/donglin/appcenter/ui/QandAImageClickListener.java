/*
 * Opens the image browser of QandACreateActivity on the tapped thumbnail. It passes the tapped
 * position and the original photo ids of all attached pictures.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.qa.UploadResult;

final class QandAImageClickListener
  implements AdapterView.OnItemClickListener
{
  final QandACreateActivity activity;

  QandAImageClickListener(QandACreateActivity paramQandACreateActivity)
  {
    this.activity = paramQandACreateActivity;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Taps are ignored when pictureUrls is null or when the position lies past its end.
    if ((this.activity.pictureUrls != null) && (this.activity.pictureUrls.size() > paramInt))
    {
      // The array is sized by pictureUrls but filled from pictures, entry i from element i, so the
      // two lists must have the same length.
      String[] arrayOfString = new String[this.activity.pictureUrls.size()];
      for (int i = 0; ; i++)
      {
        if (i >= this.activity.pictureUrls.size())
        {
          this.activity.imageBrower(paramInt, arrayOfString);
          break;
        }
        arrayOfString[i] = ((UploadResult)this.activity.pictures.get(i)).originalPhotoId;
      }
    }
  }
}
