/*
 * Resolves a picked image to a filesystem path by querying the media DATA column through the
 * content resolver.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * The file path behind a picked image: a file uri's own path, or the DATA column of the media
	 * row a content or document uri names. Null when the uri names no file.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Uri target = uri;
		String selection = null;
		String[] selectionArgs = null;
		if (DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			// A media document id reads type:id, so "image:42" gives the row id 42 for the _ID
			// selection.
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			// The images table is queried whatever type the id names.
			target = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			selection = MediaStore.Images.Media._ID + "=?";
			selectionArgs = new String[] { split[1] };
		}
		String[] projection = { MediaStore.Images.Media.DATA };
		// Other content uris are queried as given, with no selection.
		Cursor cursor = context.getContentResolver().query(target, projection, selection, selectionArgs, null);
		if (cursor == null) {
			return null;
		}
		try {
			// An empty cursor gives null.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
