/*
 * Opens an image picker from the shared picture-choice popup. It checks the ChoosePicView context
 * against nine activity types in turn and calls the matching activity's gallery method. The method
 * name differs by activity: pickFromGallery, pickImageFromGallery, openGallery, pickImage or
 * pickFromAlbum. The explicit cast is needed because no common type is used.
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

final class LocalAlbumClickListener implements View.OnClickListener {
	/**
	 * Its context field, read on each click, selects the branch.
	 */
	final ChoosePicView choosePicView;

    LocalAlbumClickListener(ChoosePicView choosepicview) {
    	choosePicView = choosepicview;
    }

    @Override
    public final void onClick(View view) {
        // Only the first matching type in the else-if chain runs, and a context matching none does
        // nothing. The types and their order match ChoosePicCancelListener and
        // TakePhotoClickListener. A new activity that hosts ChoosePicView needs a branch in all
        // three, or this button will not respond.
        if (choosePicView.context instanceof ActivitiesCreateActivity) {
        	((ActivitiesCreateActivity)choosePicView.context).pickFromGallery();
        }else if(choosePicView.context instanceof ActivitiesDetailActivity){
        	((ActivitiesDetailActivity)choosePicView.context).pickImageFromGallery();
        }else if (choosePicView.context instanceof TwitterCreateActivity) {
        	((TwitterCreateActivity)choosePicView.context).openGallery();
        }else if(choosePicView.context instanceof QandACreateActivity){
        	((QandACreateActivity)choosePicView.context).pickImage();
        }else if(choosePicView.context instanceof ActivitiesModifyActivity){
        	((ActivitiesModifyActivity)choosePicView.context).openGallery();
        }else if(choosePicView.context instanceof QuanziActivitiesCreateActivity){
        	((QuanziActivitiesCreateActivity)choosePicView.context).pickImageFromGallery();
        }else if (choosePicView.context instanceof QuanziActivitiesModifyActivity) {
        	((QuanziActivitiesModifyActivity)choosePicView.context).pickImageFromGallery();
        }else if (choosePicView.context instanceof QuanziActivitiesDetailActivity) {
        	((QuanziActivitiesDetailActivity)choosePicView.context).openGallery();
        }else if (choosePicView.context instanceof QuanziQandAAnswerActivity) {
        	((QuanziQandAAnswerActivity)choosePicView.context).pickFromAlbum();
        }
    }
}
