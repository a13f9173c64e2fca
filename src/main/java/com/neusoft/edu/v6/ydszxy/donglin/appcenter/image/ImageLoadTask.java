/*
 * Loads the bitmap for one source string through the owner's loadBitmap in the background, then on
 * the UI thread caches it in the owner's map and notifies its adapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * 加载url为String.valueOf(paramVarArgs[0])地址的图片, 转换成bitmap
 * 
 */
final class ImageLoadTask extends AsyncTask<Object, Void, Object> {

	final HtmlImageGetter owner;
	private String url;
	
	ImageLoadTask(HtmlImageGetter owner){
		this.owner = owner;
	}
	
	@Override
	protected Object doInBackground(Object... paramVarArgs) {
		url = String.valueOf(paramVarArgs[0]);
		return this.owner.loadBitmap(url);
	}

	@Override
	protected void onPostExecute(Object paramObject) {
		// Keyed by the url saved in doInBackground, which runs before this callback.
		this.owner.bitmaps.put(url, (Bitmap) paramObject);
		if (this.owner.adapter != null) {
			this.owner.adapter.notifyDataSetChanged();
		}
	}

}
