/*
 * Inflates the picture-choice layout with take-photo, local-album and cancel buttons and attaches
 * one listener to each. The listeners hold this view and dispatch on the type of its context to
 * reach the hosting activity's camera, gallery or dismiss method.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class ChoosePicView extends RelativeLayout {
    /**
     * Assigned before the listeners are created, and read by them on every click.
     */
    Context context;
    private Button takePhotoButton;
	private Button localAlbumButton;
	private Button cancelButton;
	
	public ChoosePicView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater layoutInflater = 
			(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.choosepic, this);
		
		/*
		 * 拍照按钮
		 */
		takePhotoButton = (Button)findViewById(R.id.btn__takephoto);
		takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
		/*
		 * 本地相册按钮
		 */
		localAlbumButton = (Button)findViewById(R.id.btn__localalbum);
		localAlbumButton.setOnClickListener(new LocalAlbumClickListener(this));
		/*
		 * 取消按钮
		 */
		cancelButton = (Button)findViewById(R.id.btn__cancel);
		cancelButton.setOnClickListener(new ChoosePicCancelListener(this));
	}

}
