/*
 * Receives the result of a bitmap load for a friend's avatar and places it into the ImageView
 * captured when the callback was created.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.OnBitmapListener;

final class FriendAvatarLoadCallback implements OnBitmapListener {
    final QuanziDetailFriendActivity activity;
    private final ImageView avatarView;

    FriendAvatarLoadCallback(QuanziDetailFriendActivity activity, ImageView avatarView) {
        this.activity = activity;
        this.avatarView = avatarView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap leaves whatever image the view already shows.
        if (bitmap != null) {
            avatarView.setImageBitmap(bitmap);
        }
    }
}
