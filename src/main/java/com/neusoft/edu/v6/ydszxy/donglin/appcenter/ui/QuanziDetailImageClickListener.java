/*
 * Opens the image browser when a photo on the detail screen is tapped, passing the original-size
 * id of every photo plus the tapped position.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.activity.request.EventPhoto;

final class QuanziDetailImageClickListener implements AdapterView.OnItemClickListener {
    final QuanziActivitiesDetailActivity activity;

    QuanziDetailImageClickListener(QuanziActivitiesDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String[] photoUrls;
        // Nothing happens when there is no photo list or the tapped position is past its end.
        if (activity.detail.photos != null) {
            if (activity.detail.photos.size() > position) {
                photoUrls = new String[activity.detail.photos.size()];
            } else {
                return;
            }
        } else
            return;

        // Example: with three photos and position 2, a three-element array is filled and the
        // browser starts at the third entry.
        for (int i = 0; i < activity.detail.photos.size(); i ++)
            photoUrls[i] = ((EventPhoto) activity.detail.photos.get(i)).completePhotoIdOriginal;
        activity.imageBrower(position, photoUrls);
    }
}
