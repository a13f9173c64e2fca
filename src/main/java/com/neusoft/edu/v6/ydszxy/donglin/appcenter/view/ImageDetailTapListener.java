/*
 * Tapping the photo in an ImageDetailFragment finishes the activity that hosts that fragment.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class ImageDetailTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    ImageDetailTapListener(ImageDetailFragment imageDetailFragment) {
        fragment = imageDetailFragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // getActivity() is null once the fragment is detached.
        fragment.getActivity().finish();
    }
}
