/*
 * Implements the path-button library's menu item callback, holding only the home activity and
 * declaring no methods of its own.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import geniuz.myPathbutton.MenuItemListener;

final class NewHomeMenuItemListener implements MenuItemListener {
    final NewHomeActivity activity;

    NewHomeMenuItemListener(NewHomeActivity activity) {
	this.activity = activity;
    }
}
