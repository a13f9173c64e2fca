/*
 * An ImageView that renders itself into an offscreen bitmap, cuts out the four corners so they are
 * transparent, and then copies the bitmap to the real canvas. The corner radii come from XML
 * attributes or, when the view is built in code, from 15 scaled by screen density.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ThemeAttrs;

public class RoundCornerImageView extends ImageView {

    /**
     * 圆角的大小
     */
    private int cornerRadiusX = 15;
    private int cornerRadiusY = 15;

    /**
     * 绘制圆角的画笔
     */
    private Paint cornerPaint;
    private Paint bitmapPaint;

    public RoundCornerImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.customAttrs);
            cornerRadiusX = (int) a.getDimensionPixelSize(0, cornerRadiusX);
            cornerRadiusY = (int) a.getDimensionPixelSize(1, cornerRadiusY);
        } else {
            final float density = context.getResources().getDisplayMetrics().density;
            cornerRadiusX = (int) (cornerRadiusX * density);
            cornerRadiusY = (int) (cornerRadiusY * density);
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    /**
     * Creates a new ARGB_8888 bitmap the size of the view on every draw. createBitmap throws
     * IllegalArgumentException if the width or height is 0. super.draw renders the background and
     * image into the bitmap before the corners are cut out.
     */
    @Override
    public void draw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bmCanvas = new Canvas(bitmap);

        super.draw(bmCanvas);

        // Each corner path runs from one edge point to the square corner, then to the other edge
        // point, and follows a quarter ellipse in a box of 2·rx by 2·ry back to the start. This
        // fills only the area outside the curve. Here the arc runs from -90° at (rx, 0) back by
        // 90° to (0, ry).
        final Path cornerLeftTop = new Path();
        cornerLeftTop.moveTo(0, cornerRadiusY);
        cornerLeftTop.lineTo(0, 0);
        cornerLeftTop.lineTo(cornerRadiusX, 0);
        cornerLeftTop.arcTo(new RectF(0, 0, 2 * cornerRadiusX, 2 * cornerRadiusY), -90, -90);
        cornerLeftTop.close();
        bmCanvas.drawPath(cornerLeftTop, cornerPaint);

        final Path cornerRightTop = new Path();
        cornerRightTop.moveTo(width, cornerRadiusY);
        cornerRightTop.lineTo(width, 0);
        cornerRightTop.lineTo(width - cornerRadiusX, 0);
        // The top-right arc starts at -90°, which is (width - rx, 0), and sweeps to 0°, which is
        // (width, ry).
        cornerRightTop.arcTo(new RectF(width - 2 * cornerRadiusX, 0, width, 0 + 2 * cornerRadiusY), -90, 90);
        cornerRightTop.close();
        bmCanvas.drawPath(cornerRightTop, cornerPaint);

        final Path cornerLeftBottom = new Path();
        cornerLeftBottom.moveTo(0, height - cornerRadiusY);
        cornerLeftBottom.lineTo(0, height);
        cornerLeftBottom.lineTo(cornerRadiusX, height);
        // The bottom-left arc starts at 90°, which is (rx, height), and sweeps to 180°, which is
        // (0, height - ry).
        cornerLeftBottom.arcTo(new RectF(0, height - 2 * cornerRadiusY, 0 + 2 * cornerRadiusX, height), 90, 90);
        cornerLeftBottom.close();
        bmCanvas.drawPath(cornerLeftBottom, cornerPaint);

        final Path cornerRightBottom = new Path();
        cornerRightBottom.moveTo(width - cornerRadiusX, height);
        cornerRightBottom.lineTo(width, height);
        cornerRightBottom.lineTo(width, height - cornerRadiusY);
        // The bottom-right arc starts at 0°, which is (width, height - ry), and sweeps to 90°,
        // which is (width - rx, height).
        cornerRightBottom.arcTo(new RectF(width - 2 * cornerRadiusX, height - 2 * cornerRadiusY, width, height), 0, 90);
        cornerRightBottom.close();
        bmCanvas.drawPath(cornerRightBottom, cornerPaint);
        // Recycled right after being copied on a software canvas, since a new bitmap is made for
        // every draw; a hardware canvas only records the drawing, so the bitmap is left to the GC.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        if (!canvas.isHardwareAccelerated()) {
            bitmap.recycle();
        }

    }
}
