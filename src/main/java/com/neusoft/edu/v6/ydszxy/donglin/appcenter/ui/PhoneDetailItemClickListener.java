/*
 * Opens the dialer prefilled with the tapped entry's office phone number from
 * OfficePhoneDetailListActivity.items. Because it uses the DIAL action, the user still has to
 * confirm the call.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.officephone.OfficePhone;

final class PhoneDetailItemClickListener
  implements AdapterView.OnItemClickListener
{
  final OfficePhoneDetailListActivity activity;

  PhoneDetailItemClickListener(OfficePhoneDetailListActivity paramOfficePhoneDetailListActivity)
  {
    this.activity = paramOfficePhoneDetailListActivity;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Nothing happens when items is null or empty, or when the entry's officePhone is null or
    // empty. The click position indexes items directly.
    if ((this.activity.items != null) && (this.activity.items.size() > 0) && (((OfficePhone)this.activity.items.get(paramInt)).officePhone != null) && (!((OfficePhone)this.activity.items.get(paramInt)).officePhone.equals("")))
    {
      // Example: an officePhone of "12345" becomes the URI tel:12345.
      Intent localIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + ((OfficePhone)this.activity.items.get(paramInt)).officePhone));
      // 268435456 is FLAG_ACTIVITY_NEW_TASK
      localIntent.setFlags(268435456);
      this.activity.startActivity(localIntent);
    }
  }
}
