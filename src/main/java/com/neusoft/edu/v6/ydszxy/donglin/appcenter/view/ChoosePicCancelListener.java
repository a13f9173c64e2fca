/*
 * Closes the shared picture-choice popup when its cancel button is pressed. It checks the
 * ChoosePicView context against nine activity types in turn and calls the matching activity's own
 * dismiss method. Some activities name that method dismissPhotoPopup and others dismissPopup, so
 * each type is cast explicitly.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesCreateActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesModifyActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QandACreateActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesCreateActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesDetailActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziActivitiesModifyActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziQandAAnswerActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.TwitterCreateActivity;

final class ChoosePicCancelListener implements View.OnClickListener {
	/**
	 * Its context field is read at click time to choose the branch.
	 */
	final ChoosePicView choosePicView;

	ChoosePicCancelListener(ChoosePicView choosepicview) {
		choosePicView = choosepicview;
	}

	@Override
	public final void onClick(View view) {
		// The checks form an else-if chain, so only the first matching type is called, and a
		// context matching none causes no call. The branch order and types are the same as in
		// LocalAlbumClickListener and TakePhotoClickListener. A new activity hosting ChoosePicView
		// needs a branch in all three listeners, or its buttons will do nothing.
		if (choosePicView.context instanceof ActivitiesCreateActivity) {
        	((ActivitiesCreateActivity)choosePicView.context).dismissPhotoPopup();
        }else if(choosePicView.context instanceof ActivitiesDetailActivity){
        	((ActivitiesDetailActivity)choosePicView.context).dismissPhotoPopup();
        }else if (choosePicView.context instanceof TwitterCreateActivity) {
        	((TwitterCreateActivity)choosePicView.context).dismissPopup();
        }else if(choosePicView.context instanceof QandACreateActivity){
        	((QandACreateActivity)choosePicView.context).dismissPopup();
        }else if(choosePicView.context instanceof ActivitiesModifyActivity){
        	((ActivitiesModifyActivity)choosePicView.context).dismissPhotoPopup();
        }else if(choosePicView.context instanceof QuanziActivitiesCreateActivity){
        	((QuanziActivitiesCreateActivity)choosePicView.context).dismissPhotoPopup();
        }else if (choosePicView.context instanceof QuanziActivitiesModifyActivity) {
        	((QuanziActivitiesModifyActivity)choosePicView.context).dismissPhotoPopup();
        }else if (choosePicView.context instanceof QuanziActivitiesDetailActivity) {
        	((QuanziActivitiesDetailActivity)choosePicView.context).dismissPopup();
        }else if (choosePicView.context instanceof QuanziQandAAnswerActivity) {
        	((QuanziQandAAnswerActivity)choosePicView.context).dismissPopup();
        }
	}
}
