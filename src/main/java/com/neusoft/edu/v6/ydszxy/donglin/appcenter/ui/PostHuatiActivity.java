/*
 * Composes a post with a title and a body of up to 240 characters, then publishes it with
 * PostHuatiTask using the current user's details. The title bar's home button leads to submitPost,
 * which requires both fields and a network and shows a progress dialog; onPublishResult closes
 * that dialog and finishes on success. An emotion panel can take the keyboard's place.
 * showFacePanel and cancelFacePopUpWindow slide it in and out, flip the emotion button's tag
 * between 1001 and 1002, and disable or re-enable both text fields. The back handlers close an
 * open panel before they close the screen.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostHuatiTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FaceView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

public class PostHuatiActivity extends BaseActivity {
	private FaceView faceView;

	InputMethodManager inputMethodManager;
	private Title title;
	EditText titleEdit;
	EditText contentEdit;
	TextView numberTips;
	/**
	 * Read from the type extra with a default of 1; only the value 1 has a case in onCreate.
	 */
	private int type;
	int textCount = 0;
	Button emotionButton;

	/**
	 * Hides the keyboard before the panel slides in, and disables both fields while the panel is
	 * open; cancelFacePopUpWindow enables them again.
	 */
	public final void showFacePanel() {
		inputMethodManager.hideSoftInputFromWindow( contentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		faceView.setAnimation(animation);
		faceView.setVisibility(View.VISIBLE);
		emotionButton.setBackgroundResource(R.drawable.reply_input_icon);
		emotionButton.setTag("1002");
		contentEdit.setEnabled(false);
		titleEdit.setEnabled(false);
	}

	/**
	 * When netwrokstatus is false, the network-failed toast appears whatever publishResult is.
	 * Success returns result code 1000001 and closes with the slide-out-top exit; failure keeps
	 * the draft for another try.
	 */
	public final void onPublishResult(boolean netwrokstatus,boolean publishResult) {
		closeProgressDialog();
		if (netwrokstatus) {
			if (publishResult) {
				Toast.makeText(this, "日志发布成功", Toast.LENGTH_SHORT).show();
				setResult(1000001);
				finish();
				overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
			} else {
				Toast.makeText(this, "日志发布失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}
	class PostHuatiSendListener implements OnClickListener {
		Context context;
		public PostHuatiSendListener(Context context) {
			super();
			this.context = context;
		}

		@Override
		public void onClick(View view) {
			PostHuatiActivity activity = (PostHuatiActivity) context;
	        activity.submitPost();
		}
	}

	class PostHuatiBackListener implements OnClickListener {
		Context context;
		public PostHuatiBackListener(Context context) {
			super();
			this.context = context;
		}

		@Override
		public void onClick(View view) {
			DeviceUtil.sureSoftInputClosed(contentEdit, context);
		}
	}

	class PostHuatiTextWatcher implements TextWatcher {
		Context context;

		public PostHuatiTextWatcher(Context context) {
			super();
			this.context = context;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The check reads textCount as stored by the previous call, before it is refreshed
			// below. setText with the first 240 characters runs this watcher again, and that pass
			// stores the trimmed length.
			if(textCount>240){
				contentEdit.setText(contentEdit.getText().toString().substring(0,240));
			}
			textCount=contentEdit.getText().toString().length();
			numberTips.setText(String.valueOf(textCount)+"/240");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	class PostHuatiClickListener implements OnClickListener {
		Context context;

		public PostHuatiClickListener(Context context) {
			super();
			this.context = context;
		}

		@Override
		public void onClick(View view) {
			PostHuatiActivity activity = (PostHuatiActivity) context;
			String tag = (String) emotionButton.getTag();
			if (tag.equals("1001")) {
				activity.showFacePanel();

			} else {
				activity.cancelFacePopUpWindow(true);
			}
		}
	};

	@Override
	public void appendEditContent(String emotionId) {
		// Inserts at the selection start, so an emotion lands where the cursor is rather than at
		// the end.
		int cursor = contentEdit.getSelectionStart();
		contentEdit.getText().insert(cursor, emotionId);
	}

	@Override
	public void cancelFacePopUpWindow(boolean showKeyboard) {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_bottom);
		faceView.setAnimation(animation);
		faceView.setVisibility(View.GONE);
		emotionButton.setBackgroundResource(R.drawable.reply_emotion_icon);
		emotionButton.setTag("1001");
		contentEdit.setEnabled(true);
		titleEdit.setEnabled(true);
		// Focus and the cursor move to the end of the body, so typing resumes after the last
		// character.
		contentEdit.requestFocus();
		contentEdit.setSelection(contentEdit.getText().length());
		if (showKeyboard) {
			inputMethodManager.showSoftInput(contentEdit, 0);
		}
	}

	@Override
	public void onBackPressed() {
		if (faceView.getVisibility() == FaceView.VISIBLE) {
			cancelFacePopUpWindow(false);
		} else {
			finish();
			overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (faceView.getVisibility() == FaceView.VISIBLE) {
				cancelFacePopUpWindow(false);
			} else {
				return super.onKeyDown(keyCode, event);
			}
			// The back key is consumed here only when it closed the panel; otherwise the default
			// handling has already run above.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 校验标题和内容后发布日志
	protected void submitPost() {
		// The title is checked first, so when both fields are empty only the title toast appears.
		// Nothing is sent until both are non-empty.
		if (titleEdit.getText().toString() == null || titleEdit.getText().toString().equals("")) {
			Toast.makeText(this, "请输入日志标题", Toast.LENGTH_SHORT).show();
			return;
		}
		if (contentEdit.getText().toString() == null || contentEdit.getText().toString().equals("")) {
			Toast.makeText(this, "请输入日志内容", Toast.LENGTH_SHORT).show();
			return;
		}
		if (isNetworkAvailable(this)) {
			PostHuatiTask blogTask = new PostHuatiTask();
			// Arguments are positional: after the title and body come uuid, userId, unitId, full
			// name and unit name.
			blogTask.execute(this,titleEdit.getText().toString(),contentEdit.getText().toString(),getCurrentUser().uuid,getCurrentUser().userId,getCurrentUser().unitId,getCurrentUser().userFullname,getCurrentUser().unitName);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFromOnrestore(savedInstanceState)) {
			return;
		}
		setContentView(R.layout.reply);

		faceView = (FaceView) findViewById(R.id.faceview);
		inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		title = (Title) findViewById(R.id.title_layout);
		title.setBackVisibility(View.VISIBLE);
		title.setBackClickListener(new PostHuatiBackListener(this));
		title.setHomeVisibility(View.VISIBLE);
		title.setHomeIcon(R.drawable.prev);
		title.setHomeText("发送");

		titleEdit = (EditText) findViewById(R.id.edit_title);
		contentEdit = (EditText) findViewById(R.id.edit_content);
		DeviceUtil.limitInputLength(contentEdit);
		contentEdit.addTextChangedListener(new PostHuatiTextWatcher(this));

		numberTips = (TextView) findViewById(R.id.text_number_tips);
		numberTips.setText(String.valueOf(textCount)+"/240");
		
		emotionButton = (Button) findViewById(R.id.btn_first);
		emotionButton.setVisibility(View.GONE);
		emotionButton.setBackgroundResource(R.drawable.reply_emotion_icon);
		emotionButton.setTag("1001");

		Button keyBoardButton = (Button) findViewById(R.id.btn_second);
		keyBoardButton.setVisibility(View.GONE);
		emotionButton.setOnClickListener(new PostHuatiClickListener(this));

		Intent intent = getIntent();
		// A missing extra counts as 1; any other value leaves the title text, hints and send
		// listener unset.
		type = intent.getIntExtra("type", 1);
		switch (type) {
		case 1:
			title.setTitleText("写日志");
			titleEdit.setHint("请输入日志标题");
			contentEdit.setHint("请输入日志内容");
			title.setHomeClickListener(new PostHuatiSendListener(this));
			break;
		}

	}
}
