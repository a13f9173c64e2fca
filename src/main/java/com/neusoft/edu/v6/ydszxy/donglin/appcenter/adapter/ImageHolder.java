/*
 * Holds a single image view for one row; nothing here fills it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.widget.ImageView;

public final class ImageHolder {
	ImageView imageView;
}
