/*
 * Serves ImageCache.show in two stages. On the main thread it tags the view and shows a memory hit
 * at once, or else runs loadBitmap on the thread pool and sets the result only if the view still
 * carries the same tag. loadBitmap works synchronously through memory, the hashed disk file and
 * HTTP, filling both caches; with no store set, each call downloads again.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Loads images by url: memory cache, then disk cache, then HTTP download. Bitmaps are
 * decoded down (inSampleSize) towards imageSize px. Without setCache nothing is cached.
 */
public class ImageLoader extends ImageCache {

	private static final String TAG = "ImageLoader";

	private final int imageSize;
	private ImageCacheFactory cache;

	public ImageLoader(Context context, int imageSize) {
		this.imageSize = imageSize;
	}

	/** Decodes towards the screen width. */
	public ImageLoader(Context context) {
		this(context, DeviceUtil.getScreenWidth(context));
	}

	/** Nothing to prepare here: the memory and disk caches come with setCache. */
	@Override
	public void init() {
	}

	@Override
	public void setCache(ImageCacheFactory cache) {
		this.cache = cache;
	}

	@Override
	protected void show(Object url, final ImageView imageView, int placeholderResId,
			final PhotoViewAttacher attacher) {
		final String path = url == null ? null : url.toString();
		// the view wants this url now; an older load still running will not overwrite it
		imageView.setTag(path);
		if (placeholderResId != 0) {
			imageView.setImageResource(placeholderResId);
		}
		// An empty url stops after the tag and placeholder; a pending load for an older url then
		// fails the tag check and is dropped.
		if (TextUtils.isEmpty(path)) {
			return;
		}
		Bitmap cached = cache != null ? cache.memoryCache.get(path) : null;
		if (cached != null) {
			setBitmap(imageView, cached, attacher);
			return;
		}
		// THREAD_POOL_EXECUTOR lets images load in parallel instead of queuing on AsyncTask's
		// serial default.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return loadBitmap(path);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// path is non-empty here; a view retagged for another url drops this bitmap,
				// though loadBitmap has already cached it.
				if (bitmap != null && path.equals(imageView.getTag())) {
					setBitmap(imageView, bitmap, attacher);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private static void setBitmap(ImageView imageView, Bitmap bitmap, PhotoViewAttacher attacher) {
		imageView.setImageBitmap(bitmap);
		if (attacher != null) {
			attacher.update();
		}
	}

	/**
	 * Loads the bitmap at url synchronously (not on the main thread): memory, then disk,
	 * then download; a downloaded image is kept in both. Returns null if it can't be had.
	 */
	public Bitmap loadBitmap(String url) {
		Bitmap bitmap = cache != null ? cache.memoryCache.get(url) : null;
		if (bitmap != null) {
			return bitmap;
		}
		try {
			File file = cache != null ? cache.getFile(url) : null;
			if (file != null && file.exists()) {
				bitmap = decode(read(new FileInputStream(file)));
			} else {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				// A timeout surfaces as an IOException, which is caught below, and the method
				// returns null.
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				byte[] data;
				try {
					data = read(connection.getInputStream());
				} finally {
					connection.disconnect();
				}
				bitmap = decode(data);
				// Only bytes that decode are written to disk, so a broken image or an error page
				// is never cached.
				if (bitmap != null && file != null) {
					// written aside, then renamed, so no one reads a half-written file
					File temp = File.createTempFile("img", null, cache.diskDir);
					OutputStream out = new FileOutputStream(temp);
					try {
						out.write(data);
					} finally {
						out.close();
					}
					temp.renameTo(file);
				}
			}
		} catch (IOException e) {
			// If only the disk write failed, the decoded bitmap survives, goes to memory below and
			// is returned.
			Log.w(TAG, "can't load " + url, e);
		}
		if (bitmap != null && cache != null) {
			cache.memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	/** Decodes with the largest power-of-2 inSampleSize that keeps both sides >= imageSize. */
	private Bitmap decode(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass fills only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = 1;
		// The test looks one halving ahead, so neither side drops below imageSize: with 480, a
		// 2000x1500 image stops at sample 2 (the next step would give 375 < 480) and decodes to
		// 1000x750.
		while (options.outWidth / 2 / options.inSampleSize >= imageSize
				&& options.outHeight / 2 / options.inSampleSize >= imageSize) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * Closes in even on failure; the whole body is held in memory.
	 */
	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

}
