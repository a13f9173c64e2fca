/*
 * Shows one image, given by URL, in a zoomable view. newInstance stores the URL in the arguments
 * and onCreate reads it back. onCreateView builds the ImageView with its PhotoViewAttacher and tap
 * listener. onActivityCreated runs after the view exists, so it can load the image through the
 * application's small image cache and refresh the attacher.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class ImageDetailFragment extends Fragment {
    private PhotoViewAttacher attacher;

    private ImageView imageView;

    private String url;

    /**
     * Passing the URL through arguments keeps it when the fragment is re-created, which a
     * constructor parameter would not.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();

        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MyApplication) getActivity().getApplication())
                .getSmallImageCache().displayImage(url, imageView, attacher);
        // update() makes the attacher recompute its zoom for the image just set.
        attacher.update();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the URL is null.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment,
                container, false);
        imageView = (ImageView) view.findViewById(R.id.image);
        attacher = new PhotoViewAttacher(imageView);

        attacher.setOnPhotoTapListener(new ImageDetailTapListener(ImageDetailFragment.this));

        return view;
    }
}
