/*
 * Click listener that asks its create-activity screen to show the date picker, passing false to
 * showDatePicker on each click.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesCreateClickListener2 implements View.OnClickListener {
  final ActivitiesCreateActivity activity;
  
  ActivitiesCreateClickListener2(ActivitiesCreateActivity activitiescreate)
  {
    super();
    this.activity = activitiescreate;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.showDatePicker(false);
  }
}
