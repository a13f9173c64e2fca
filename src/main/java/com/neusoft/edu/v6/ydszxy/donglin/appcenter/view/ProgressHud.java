/*
 * Shared loading dialog. show keeps at most one instance in a static field, sets it up and
 * displays it only while it is not already showing, and returns that instance. dismiss and window
 * detachment clear the field, so the next show builds a dialog for the caller's context. Each
 * window focus change restarts the spinner's frame animation.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 加载等待窗口
 */
public final class ProgressHud extends Dialog {

	/**
	 * 加载等待窗口
	 */
	private static ProgressHud instance;

	private ProgressHud(Context context) {
		super(context, R.style.ProgressHUD);
	}

	/**
	 * 显示加载等待窗口
	 * @param context 上下文
	 * @param message 提示文字，为空时隐藏
	 * @param cancelable 是否可取消
	 * @param cancelListener 取消监听
	 * @return 当前加载等待窗口
	 */
	public static ProgressHud show(Context context, CharSequence message,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		Log.d("dialog", "dialog show enter| dialog = " + instance);
		// An existing instance is reused even when a different context is passed, so later callers
		// get the dialog built for the first context.
		if (instance == null) {
			instance = new ProgressHud(context);
		}
		if (!instance.isShowing()) {
			instance.setTitle("");
			instance.setContentView(R.layout.progress_hud);
			// A null or empty message hides the text view instead of leaving blank space.
			if (message == null || message.length() == 0) {
				instance.findViewById(R.id.message).setVisibility(View.GONE);
			} else {
				TextView txt = (TextView) instance.findViewById(R.id.message);
				txt.setText(message);
			}
			instance.setCancelable(cancelable);
			instance.setOnCancelListener(cancelListener);
			WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
			lp.gravity = Gravity.CENTER;
			WindowManager.LayoutParams params = instance.getWindow().getAttributes();
			params.dimAmount = 0.2f;
			instance.getWindow().setAttributes(params);
			// The key listener consumes the search key while the dialog is showing.
			instance.setOnKeyListener(new SearchKeyListener());
			instance.show();
			Log.d("dialog", "dialog show");
		}

		return instance;
	}

	private void getSpinner() {
		// The spinner's background in the progress layout must be an AnimationDrawable, or the
		// cast fails.
		ImageView spinnerImage = (ImageView) findViewById(R.id.spinnerImageView);
		AnimationDrawable spinner = (AnimationDrawable) spinnerImage
				.getBackground();
		spinner.start();
	}
	
	@Override
	public final void dismiss() {
		super.dismiss();
		instance = null;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The field is cleared only if this dialog is still the shared one, so a newer instance is
		// not lost.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * 窗口焦点改变
	 */
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		getSpinner();
	}
	
}
