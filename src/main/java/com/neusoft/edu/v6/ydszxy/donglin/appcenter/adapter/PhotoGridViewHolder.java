/*
 * Holds one photo cell's image and cover overlay, stored as its tag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 照片格子的控件
 *
 */
public final class PhotoGridViewHolder {	

	ImageView image;

	RelativeLayout coverLayout;
}
