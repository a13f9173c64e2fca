/*
 * Bundles the two cache tiers that ImageLoader reads through package-private fields: an LruCache
 * weighed by DeviceUtil.getBitmapSize, and a folder in the app cache dir that is made at creation.
 * getFile maps an url to its file in that folder.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The cache store handed to ImageCache.setCache: bitmaps in memory (LruCache sized in
 * bytes) and the downloaded files in a folder under the app's cache dir.
 */
public final class ImageCacheFactory {

	final LruCache<String, Bitmap> memoryCache;
	final File diskDir;

	private ImageCacheFactory(LruCache<String, Bitmap> memoryCache, File diskDir) {
		this.memoryCache = memoryCache;
		this.diskDir = diskDir;
	}

	public static ImageCacheFactory create(Context context, DiskCacheConfig config) {
		LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(config.maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Makes maxSize a budget in getBitmapSize units rather than an entry count.
				return DeviceUtil.getBitmapSize(value);
			}
		};
		File diskDir = new File(context.getCacheDir(), config.dirName);
		diskDir.mkdirs();
		return new ImageCacheFactory(memoryCache, diskDir);
	}

	/** The disk file of an url: its MD5 in hex. */
	File getFile(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
			// Signum 1 keeps the value positive; toString(16) drops leading zeros, so names can be
			// shorter than 32 characters.
			return new File(diskDir, new BigInteger(1, digest).toString(16));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

}
