/*
 * One-method callback that takes a raw List. MailContactSelectionListener reads that List's items
 * as Boolean check flags.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import java.util.List;

public abstract interface ContactSelectionListener
{
  public abstract void onSelectionChanged(List paramList);
}
