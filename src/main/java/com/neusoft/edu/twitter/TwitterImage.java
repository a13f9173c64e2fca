/*
 * Holds one image record filled from two shapes of JSON: the reply of TwitterApi.uploadImage, and
 * each element of a post's IMGLIST in TwitterInfo. hydrate reads top-level keys only, with no
 * "message" unwrapping. Any key the given shape lacks is left to whatever JsonUtil.getString
 * returns for a missing key.
 */
package com.neusoft.edu.twitter;

import android.util.Log;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

public final class TwitterImage extends BaseModel {
	
	public String imgName;
	public String orderId;
	public String imgCutPath;
	public String imgId;
	public String imgPath;
	public String twitterId;
	public String result;
	public String fileSize;
	public String imageHeight;
	public String photoId160;
	public String completePhotoIdOriginal;
	public String relativePath;
	public String imageWidth;
	public String photoId102;
	public String fileNewName;
	public String imagePath;
	public String fileOldName;
	public String completePhotoId160;
	public String success;
	/**
	 * imgCutPathAlt and imgPathAlt hold the lower-case img_cut_path and img_path keys, kept apart
	 * from imgCutPath and imgPath, which come from the upper-case spellings, so both spellings
	 * survive in one object.
	 */
	public String imgCutPathAlt;
	public String imgPathAlt;
	
	@Override
	public final void hydrate(JSONObject info) {
		super.hydrate(info);
		Log.e("dbgdbg", info.toString());
		imgName = JsonUtil.getString(info, "IMG_NAME");
		orderId = JsonUtil.getString(info, "ORDER_ID");
		imgCutPath = JsonUtil.getString(info, "IMG_CUT_PATH");
		imgId = JsonUtil.getString(info, "IMG_ID");
		imgPath = JsonUtil.getString(info, "IMG_PATH");
		twitterId = JsonUtil.getString(info, "TWITTER_ID");
		result = JsonUtil.getString(info, "result");
		fileSize = JsonUtil.getString(info, "file_size");
		imageHeight = JsonUtil.getString(info, "image_height");
		photoId160 = JsonUtil.getString(info, "PHOTO_ID_160");
		completePhotoIdOriginal = JsonUtil.getString(info, "COMPLETE_PHOTO_ID_ORIGINAL");
		relativePath = JsonUtil.getString(info, "relative_path");
		imageWidth = JsonUtil.getString(info, "image_width");
		orderId = JsonUtil.getString(info, "ORDER_ID");
		photoId102 = JsonUtil.getString(info, "PHOTO_ID_102");
		fileNewName = JsonUtil.getString(info, "file_new_name");
		imagePath = JsonUtil.getString(info, "image_path");
		fileOldName = JsonUtil.getString(info, "file_old_name");
		completePhotoId160 = JsonUtil.getString(info, "COMPLETE_PHOTO_ID_160");
		success = JsonUtil.getString(info, "success");
		imgCutPathAlt = JsonUtil.getString(info, "img_cut_path");
		imgPathAlt = JsonUtil.getString(info, "img_path");
		
	}
	
}
