/*
 * An ImageView that draws a bitmap clipped to an oval filling the view. setImageBitmap stores the
 * bitmap and invalidates. On the first draw with a bitmap, onDraw builds a white oval mask the
 * size of the view. Each draw paints the mask, then draws the source scaled over the whole view
 * with MULTIPLY blending. Inside the oval the white mask leaves the source colours, and outside it
 * the transparent pixels stay transparent. onDraw does not call super, so only this bitmap is ever
 * drawn.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 圆形图片显示类
 */
public class CircleImageView extends ImageView {

    private Rect srcRect = new Rect();

    /**
     * Turns on anti-aliasing and bitmap filtering for the canvas while this view draws, which
     * smooths the oval edge and the scaled source.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Bitmap source;

    private Paint paint = new Paint();

    /**
     * Built once and then reused, so the mask keeps the view size of the first draw that had a
     * bitmap.
     */
    private Bitmap maskBitmap = null;

    /**
     * MULTIPLY multiplies source and destination colours, which is what cuts the source to the
     * mask's white oval.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(
            PorterDuff.Mode.MULTIPLY);

    public CircleImageView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        enableLayer();

    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        enableLayer();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        enableLayer();
    }

    /**
     * A software layer gives the view its own offscreen pixels, so the blend combines the source
     * only with the mask. Any exception from the call is printed and ignored.
     */
    private void enableLayer() {
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source != null) {
            if (maskBitmap == null) {
                int width = getWidth();
                int height = getHeight();
                Bitmap bmp = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(bmp);
                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setColor(Color.parseColor("#ffffffff"));
                mCanvas.drawOval(new RectF(0, 0, width, height), mPaint);// 画圆形遮罩
                maskBitmap = bmp;

            }

            srcRect.set(0, 0, getWidth(), getHeight());
            canvas.save();
            canvas.setDrawFilter(drawFilter);

            canvas.drawBitmap(maskBitmap, 0, 0, paint);

            paint.setXfermode(xfermode);
            // A null source rect takes the whole bitmap and stretches it into srcRect, which
            // covers the full view.
            canvas.drawBitmap(source, null, srcRect, paint);

            // Clearing the xfermode makes the next draw of the mask use plain drawing again.
            paint.setXfermode(null);

            canvas.restore();

        }
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        // Stores the bitmap and redraws. super is not called, so ImageView's own drawable is left
        // as it was.
        source = bmp;
        invalidate();
    }

}
