/*
 * Image helpers. toCircle crops a bitmap to a square and masks it into a circle with a thin white
 * rim. loadBitmapAsync downloads an image on a new thread, circles it there, and delivers it to a
 * listener through an ImageHandler bound to the calling thread's looper.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import java.net.URL;

public final class BitmapUtil {

	/**
	 * 转化为圆形的图片
	 */
	public static Bitmap toCircle(Bitmap paramBitmap) {
		Paint paint;
		Paint padding;
		Rect ssr;
		Rect dsr;
		RectF rf;
		int paddingH;
		float left;
		if(paramBitmap != null){
			int width = paramBitmap.getWidth();
			int height = paramBitmap.getHeight();
			// Portrait or square: keep the top width-by-width square, e.g. a 100x300 bitmap uses
			// rows 0-99.
			if (width <= height) {
				paddingH = width / 2;
				
				ssr = new Rect(0, 0, width, width);
				dsr = new Rect(0, 0, width, width);
				rf = new RectF(dsr);
				
				height = width;
			} else {
				paddingH = height / 2;
				// Landscape: centre the crop horizontally with integer division, e.g. 300x200
				// gives left 50, source 50..250, a 200x200 destination and radius 100.
				left = (width - height) / 2;
				ssr = new Rect((int) left, 0, width - (int) left, height);
				dsr = new Rect(0, 0, height, height);
				rf = new RectF(dsr);
				
				width = height;
			}
			Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(target);
			paint = new Paint();
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			// A corner radius of half the side makes the rounded rect a circle; SRC_IN then keeps
			// bitmap pixels only where that circle was drawn.
			canvas.drawRoundRect(rf, paddingH, paddingH,
					paint);
			paint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(paramBitmap, ssr, dsr, paint);
			padding = new Paint();
			padding.setAntiAlias(true);
			padding.setColor(Color.WHITE);
			padding.setStrokeWidth(2.0F);
			padding.setStyle(Paint.Style.STROKE);
			// Radius paddingH-1 keeps the 2px stroke inside the canvas edge.
			canvas.drawCircle(dsr.width() / 2.0F,
					dsr.height() / 2.0F, paddingH - 1, padding);
			paramBitmap = target;
		}
		// Null input is returned as is.
		return paramBitmap;
	}

	/**
	 * 根据路径加载图像
	 */
	public static void loadBitmapAsync(URL url,
			OnBitmapListener onBitmapListener) {

		// ImageHandler's implicit Handler constructor binds to the current thread's Looper, so
		// call this from a thread that has one, such as the main thread; the listener runs there.
		Handler handler = new ImageHandler(onBitmapListener);
		new Thread(new ImageDownloader(url, handler)).start();

	}

}
