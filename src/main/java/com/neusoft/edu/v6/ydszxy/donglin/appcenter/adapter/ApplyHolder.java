/*
 * Looks up and keeps the image, the two text views and the agree and ignore buttons of one row
 * view, so an adapter can fill them without searching the layout again.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class ApplyHolder
{
	public ImageView imageView;
	public TextView nameText;
	public TextView msgText;
	public Button agreeButton;
	public Button ignoreButton;
	
	public ApplyHolder(View base)
	{
		// With a null view, every field stays null.
		if (base != null) {
			imageView = (ImageView) base.findViewById(R.id.image_view);
			nameText = (TextView) base.findViewById(R.id.name);
			msgText = (TextView) base.findViewById(R.id.msg);
			agreeButton = (Button) base.findViewById(R.id.agree_btn);
			ignoreButton = (Button) base.findViewById(R.id.ingore_btn);
		}
	}
}
