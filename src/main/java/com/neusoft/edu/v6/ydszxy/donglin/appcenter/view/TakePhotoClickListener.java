/*
 * Starts the camera from the shared picture-choice popup. It checks the ChoosePicView context
 * against nine activity types in turn and calls the matching activity's capture method, whose name
 * differs by activity: takePhoto, captureImage or openCamera. An explicit cast per type is needed
 * to reach each one.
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

final class TakePhotoClickListener implements View.OnClickListener {
    /**
     * Its context field, read on each click, decides which branch runs.
     */
    final ChoosePicView choosePicView;

    TakePhotoClickListener(ChoosePicView choosepicview) {
        choosePicView = choosepicview;
    }

    @Override
    public final void onClick(View view) {
        // Only the first matching type in the else-if chain is called, and an unmatched context
        // does nothing. The types and their order match ChoosePicCancelListener and
        // LocalAlbumClickListener. A new activity that hosts ChoosePicView needs a branch in all
        // three, or its camera button will not respond.
        if (choosePicView.context instanceof ActivitiesCreateActivity) {
        	((ActivitiesCreateActivity)choosePicView.context).takePhoto();
        }else if(choosePicView.context instanceof ActivitiesDetailActivity){
        	((ActivitiesDetailActivity)choosePicView.context).captureImage();
        }else if (choosePicView.context instanceof TwitterCreateActivity) {
        	((TwitterCreateActivity)choosePicView.context).openCamera();
        }else if(choosePicView.context instanceof QandACreateActivity){
        	((QandACreateActivity)choosePicView.context).takePhoto();
        }else if(choosePicView.context instanceof ActivitiesModifyActivity){
        	((ActivitiesModifyActivity)choosePicView.context).openCamera();
        }else if(choosePicView.context instanceof QuanziActivitiesCreateActivity){
        	((QuanziActivitiesCreateActivity)choosePicView.context).takePhoto();
        }else if (choosePicView.context instanceof QuanziActivitiesModifyActivity) {
        	((QuanziActivitiesModifyActivity)choosePicView.context).takePhoto();
        }else if (choosePicView.context instanceof QuanziActivitiesDetailActivity) {
        	((QuanziActivitiesDetailActivity)choosePicView.context).openCamera();
        }else if (choosePicView.context instanceof QuanziQandAAnswerActivity) {
        	((QuanziQandAAnswerActivity)choosePicView.context).takePhoto();
        }
    }
}
