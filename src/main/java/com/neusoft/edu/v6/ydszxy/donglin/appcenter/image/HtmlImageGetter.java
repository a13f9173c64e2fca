/*
 * Turns image sources in HTML into Drawables, loading each missing bitmap through ImageLoadTask
 * and caching it by source string in bitmaps. A miss returns null; when the task finishes it fills
 * the map and refreshes the adapter, so a later call returns a sized drawable.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * html中的图片到drawable
 */
public final class HtmlImageGetter extends ImageLoader implements Html.ImageGetter {

	final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	BaseAdapter adapter = null;
	
	private int maxWidth;
	private int maxHeight;
	
	public HtmlImageGetter(Context context, BaseAdapter adapter) {
		super(context);
		this.adapter = adapter;
		this.maxWidth = 150;
		this.maxHeight = 150;
	}

	@Override
	public Drawable getDrawable(String paramString) {
		Bitmap bitmap = bitmaps.get(paramString);
		// 如果bitmap还没加载完
		if (bitmap == null) {
			new ImageLoadTask(this).execute(paramString);
			return null;
		} else {
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			// Bounds are capped per side at 150, so a 400x100 bitmap gets bounds of 150x100.
			drawable.setBounds(0, 0, Math.min(bitmap.getWidth(), maxWidth),
					Math.min(bitmap.getHeight(), maxHeight));

			return drawable;
		}
	}

}
