/*
 * Leaves init, setCache and show to subclasses; the nine public methods below only map their
 * arguments onto show, so a change to show reaches them all.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.image;

import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Loads images from an url into ImageViews. The display methods are one behaviour under
 * several names: show the placeholder (if given), then set the bitmap once it is loaded.
 */
public abstract class ImageCache {

	public abstract void init();

	/**
	 * Hands over the memory and disk store the subclass should use.
	 */
	public abstract void setCache(ImageCacheFactory cache);

	/**
	 * Shows the image at url (its toString()) in imageView. placeholderResId 0 shows no
	 * placeholder; attacher, if not null, is updated once the bitmap is set.
	 */
	protected abstract void show(Object url, ImageView imageView, int placeholderResId,
			PhotoViewAttacher attacher);

	/**
	 * Object urls go to show unchanged; show uses their toString(), so a Uri serves as well as a
	 * String.
	 */
	public void loadImage(Object url, ImageView imageView, int placeholderResId) {
		show(url, imageView, placeholderResId, null);
	}

	/**
	 * Same as passing placeholderResId 0: no placeholder is shown.
	 */
	public void loadImage(Object url, ImageView imageView) {
		show(url, imageView, 0, null);
	}

	public void loadImageWithDefault(String url, ImageView imageView, int placeholderResId) {
		show(url, imageView, placeholderResId, null);
	}

	public void loadImageNoPlaceholder(String url, ImageView imageView) {
		show(url, imageView, 0, null);
	}

	public void displayImage(String url, ImageView imageView, int placeholderResId) {
		show(url, imageView, placeholderResId, null);
	}

	public void displayImage(String url, ImageView imageView) {
		show(url, imageView, 0, null);
	}

	/**
	 * The only entry that passes an attacher, so a zoomable view gets update() after its bitmap
	 * changes.
	 */
	public void displayImage(String url, ImageView imageView, PhotoViewAttacher attacher) {
		show(url, imageView, 0, attacher);
	}

	public void display(Object url, ImageView imageView, int placeholderResId) {
		show(url, imageView, placeholderResId, null);
	}

	public void display(String url, ImageView imageView) {
		show(url, imageView, 0, null);
	}

}
