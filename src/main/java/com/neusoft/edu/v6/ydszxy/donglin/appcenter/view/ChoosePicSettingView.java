/*
 * Inflates the same choosepic layout as ChoosePicView but routes its take-photo, local-album and
 * cancel buttons to listeners bound to the given SettingView. There is no check of the context
 * type, and the view keeps no context field. The SettingView passed to the constructor is the
 * single target of all three buttons.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class ChoosePicSettingView extends RelativeLayout {
    private Button takePhotoButton;
	private Button localAlbumButton;
	private Button cancelButton;
	
	public ChoosePicSettingView(Context context, SettingView  panel) {
		super(context);
		LayoutInflater layoutInflater = 
			(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.choosepic, this);
		
		/*
		 * 拍照按钮
		 */
		takePhotoButton = (Button)findViewById(R.id.btn__takephoto);
		takePhotoButton.setOnClickListener(new SettingTakePhotoListener(this,panel));
		/*
		 * 本地相册按钮
		 */
		localAlbumButton = (Button)findViewById(R.id.btn__localalbum);
		localAlbumButton.setOnClickListener(new SettingLocalAlbumListener(this,panel));
		/*
		 * 取消按钮
		 */
		cancelButton = (Button)findViewById(R.id.btn__cancel);
		cancelButton.setOnClickListener(new SettingCancelListener(this,panel));
	}
}
