/*
 * Opens the image browser on the answer screen when a thumbnail is tapped. It passes the original
 * photo id of each upload result so the viewer can page through all the pictures.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.qa.UploadResult;

final class AnswerImageItemClickListener implements AdapterView.OnItemClickListener {
	final QuanziQandAAnswerActivity activity;

	AnswerImageItemClickListener(QuanziQandAAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Taps are ignored when imagePaths is null or the position is past its end.
		if (activity.imagePaths != null && activity.imagePaths.size() > position) {
			String[] urls = new String[activity.imagePaths.size()];
			for (int i = 0; i < activity.imagePaths.size(); i++) {
				urls[i] = ((UploadResult) activity.uploadResults.get(i)).originalPhotoId;
			}
			activity.imageBrower(position, urls);
		}
	}
}
