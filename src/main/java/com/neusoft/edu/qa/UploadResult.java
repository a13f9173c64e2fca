/*
 * Maps the flat response returned by uploadImage and uploadTwitterImage into string fields. Keys
 * are read straight from the top-level object, with no message or map unwrapping.
 */
package com.neusoft.edu.qa;

import android.util.Log;

import org.json.JSONObject;

import com.neusoft.edu.core.BaseModel;
import com.neusoft.edu.core.json.JsonUtil;

/**
 * 上传图片结果
 */
public final class UploadResult extends BaseModel {
    //是否上传成功  result
	public String result;
	//文件大小  file_size
	public String fileSize;
	//相对路径  relative_path
	public String relativePath;
	//图片宽度  image_width 
	public String imageWidth;
	//图片高度  image_height
	public String imageHeight;
	//新文件名 file_new_name
	public String fileNewName;
	//图片路径 image_path
	public String imagePath;
	//上传文件前文件名 file_old_name
	public String fileOldName;
	//是否上传成功（true/false）success
	public String success;
	// COMPLETE_PHOTO_ID_ORIGINAL
	public String originalPhotoId;
    // COMPLETE_PHOTO_ID_160
    public String  photoId160;

    /**
     * Both the result and success flags are kept as raw strings for callers to compare. The whole
     * response is logged through obj.toString() before any field is read, so obj must be non-null.
     */
    @Override
    public final void hydrate(JSONObject obj) {
        super.hydrate(obj);
        Log.e("zhm", obj.toString());
        result = JsonUtil.getString(obj, "result");
        fileSize = JsonUtil.getString(obj, "file_size");
        relativePath = JsonUtil.getString(obj, "relative_path");
        imageWidth = JsonUtil.getString(obj, "image_width");
        imageHeight = JsonUtil.getString(obj, "image_height");
        fileNewName = JsonUtil.getString(obj, "file_new_name");
        imagePath = JsonUtil.getString(obj, "image_path");
        fileOldName = JsonUtil.getString(obj, "file_old_name");
        success = JsonUtil.getString(obj, "success");
        originalPhotoId = JsonUtil.getString(obj, "COMPLETE_PHOTO_ID_ORIGINAL");
        photoId160 =  JsonUtil.getString(obj, "COMPLETE_PHOTO_ID_160");
    }

}
