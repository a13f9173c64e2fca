/*
 * Inflates the album picture-choice layout into itself and wires the take-photo button, the
 * local-album button and the background area to three listeners. Each listener receives this view
 * and reads its package-private context field to decide which activity method to call.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class AlbumChoosePicView extends RelativeLayout {
	/**
	 * Set before any listener is built. The listeners read it on each click to choose the target
	 * activity by type.
	 */
	Context context;
    private Button takePhotoButton;
	private Button localAlbumButton;
	private RelativeLayout backgroundLayout;
	
	public AlbumChoosePicView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater layoutInflater = 
			(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.album_choosepic, this);
		
		/*
		 * 拍照按钮
		 */
		takePhotoButton = (Button)findViewById(R.id.btn__takephoto);
		takePhotoButton.setOnClickListener(new AlbumTakePhotoListener(this));
		/*
		 * 本地相册按钮
		 */
		localAlbumButton = (Button)findViewById(R.id.btn__localalbum);
		localAlbumButton.setOnClickListener(new AlbumLocalAlbumListener(this));
		
		backgroundLayout = (RelativeLayout) findViewById(R.id.bg_layout);
		backgroundLayout.setOnClickListener(new AlbumBackgroundClickListener(this));
	}

}
