package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import uk.co.senab.photoview.i;

final class ImageDetailTapListener implements i {
    final ImageDetailFragment fragment;

    ImageDetailTapListener(ImageDetailFragment imageDetailFragment) {
        fragment = imageDetailFragment;
    }

    /**
     * Needs the fragment to be attached, since getActivity() returns null otherwise.
     */
    @Override
    public void a() {
        fragment.getActivity().finish();
    }
}
