/*
 * Per-item view cache, stored as a view tag, that holds the photo and cover overlay views.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class CoverItemHolder
{
    ImageView             photoView;
    RelativeLayout coverLayout;
}
