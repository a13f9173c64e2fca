/*
 * Runnable started on a new thread by loadBitmapAsync. It downloads the image at url, decodes it
 * and circles it with BitmapUtil.toCircle, then posts the result to the handler, whose thread
 * invokes the listener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageDownloader implements Runnable {

	private final URL url;
	private final Handler handler;

	ImageDownloader(URL paramURL, Handler paramHandler) {
		this.url = paramURL;
		this.handler = paramHandler;
	}

	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) this.url
					.openConnection();
			// TODO 关闭conn
			Bitmap map = BitmapUtil
					.toCircle(BitmapFactory
							.decodeStream(conn.getInputStream()));
			// A stream that does not decode gives null, which toCircle passes through, so the
			// listener receives null.
			Message message = new Message();
			message.obj = map;
			this.handler.sendMessage(message);
		} catch (IOException e) {
			// On IOException no message is sent, so the listener is never called.
			e.printStackTrace();
		}
	}

}
