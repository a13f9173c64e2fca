/*
 * Receives a bitmap through OnBitmapListener and shows it in the ImageView given at construction,
 * for an avatar on QuanziDetailMainActivity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.OnBitmapListener;

final class QuanziDetailAvatarCallback implements OnBitmapListener {
    final QuanziDetailMainActivity activity;
    private final ImageView imageView;

    QuanziDetailAvatarCallback(final QuanziDetailMainActivity activity, final ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        // A null bitmap is skipped, so the view keeps whatever image it already showed.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
