/*
 * Background half of HtmlImageGetter: fetches one bitmap off the main thread, then publishes it
 * into its owner and refreshes the owner's adapter.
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
	
	ImageLoadTask(HtmlImageGetter owner){
		this.owner = owner;
	}
	
	@Override
	protected Object doInBackground(Object... paramVarArgs) {
		return this.owner.loadBitmap(String.valueOf(paramVarArgs[0]));
	}

	@Override
	protected void onPostExecute(Object paramObject) {
		// Runs on the main thread; a null result leaves bitmap null, so the next getDrawable
		// starts another load.
		this.owner.bitmap = (Bitmap) paramObject;
		if (this.owner.adapter != null) {
			this.owner.adapter.notifyDataSetChanged();
		}
	}

}
