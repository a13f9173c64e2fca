/*
 * Opens the phone dialer with the number of the tapped office phone entry, without placing the
 * call. The click is ignored when the list is null or empty, or when that entry's officePhone is
 * null or empty.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.officephone.OfficePhone;

final class OfficePhoneItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QuanziOfficePhoneListActivity activity;

  OfficePhoneItemClickListener(QuanziOfficePhoneListActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if ((this.activity.phones != null) && (this.activity.phones.size() > 0) && (((OfficePhone)this.activity.phones.get(position)).officePhone != null) && (!((OfficePhone)this.activity.phones.get(position)).officePhone.equals("")))
    {
      // The number is appended unchanged to "tel:", so "12345" becomes tel:12345.
      Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + ((OfficePhone)this.activity.phones.get(position)).officePhone));
      // setFlags replaces any flags already set on the intent with this single value.
      intent.setFlags(268435456);
      this.activity.startActivity(intent);
    }
  }
}
