/*
 * Carries the folder name and memory size that ImageCacheFactory.create reads; maxSize must be set
 * above 0 first, as LruCache rejects smaller sizes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.image;

/**
 * Settings for ImageCacheFactory.create: the disk folder name (under the app's cache
 * dir) and the memory cache size in bytes.
 */
public final class DiskCacheConfig {

	final String dirName;

	/** Memory cache size in bytes. */
	public int maxSize;

	public DiskCacheConfig(String dirName) {
		this.dirName = dirName;
	}

}
