/*
 * Lets the user write a comment on an item, or a reply when action_type is reply; the item's
 * identifiers arrive as intent extras. The title bar's send button leads to submitComment. It
 * checks for content and the network, starts the task matching fresh_type with this activity and
 * the current user's details, and shows a progress dialog. onSubmitResult closes that dialog and
 * either finishes with a result or reports the failure. The emotion panel's state is tracked
 * through the emotion button's tag and the FaceView's visibility, and both back handlers consult
 * it before closing the screen.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostCommentFreshTaskB;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostCommentFreshTaskC;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostCommentFreshTaskD;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostCommentFreshTaskE;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostCommentFreshTaskF;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostCommentFreshTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostCommentReplyTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.PostCommentSimpleTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FaceView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

public class PostCommentFreshActivity extends BaseActivity {
	private FaceView faceView;

	InputMethodManager inputMethodManager;
	private Title title;
	private EditText titleEdit;
	private EditText contentEdit;
	private TextView numberTips;
	private String titleText = "";

	/**
	 * These start as empty strings, but onCreate overwrites them with getStringExtra results,
	 * which are null for absent extras.
	 */
	private String friendId = "";
	private String resourceId = "";
	private String modulePkId = "";
	private String freshType = "";
	private String actionType = "";
	private String circleId = "";
	private String albumType = "";
	private String albumId = "";

	/**
	 * Length of the content after the latest edit, shown as a count out of 240. Nothing in this
	 * class truncates the text.
	 */
	int textCount = 0;
	Button emotionButton;

	protected final void submitComment() {
		// Empty content stops the submission with a toast and moves focus back to the field. The
		// title and the other extras are not checked.
		if (contentEdit.getText().toString() == null || contentEdit.getText().toString().equals("")) {
			contentEdit.requestFocus();
			Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// A missing circle_id extra becomes an empty string, so the tasks that take circleId
		// receive a non-null value.
		if(circleId==null){
			circleId="";
		}
		// freshType selects both the task class and its argument list. Blog, state and microblog
		// omit circleId; conversation, activity and vote add it; album adds albumType as well;
		// photo adds albumType and albumId. Every list ends with userId. A type outside these
		// eight starts nothing and shows no message.
		if (freshType.equals("blog")) {
			if (isNetworkAvailable(this)) {
				PostCommentFreshTaskD blogCommentTask = new PostCommentFreshTaskD();
				// Arguments are positional, so inserting or removing one shifts every later value
				// the task receives.
				blogCommentTask.execute(this,titleText,contentEdit.getText().toString(),friendId,getCurrentUser().uuid,getCurrentUser().unitId,getCurrentUser().userFullname,getCurrentUser().unitName,resourceId,modulePkId,freshType,actionType,getCurrentUser().userId);
				// The dialog is raised after execute and closed in onSubmitResult.
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		} else if (freshType.equals("conversation")) {
			if (isNetworkAvailable(this)) {
				PostCommentFreshTask commentFreshTask = new PostCommentFreshTask();
				commentFreshTask.execute(this,titleText,contentEdit.getText().toString(),friendId,getCurrentUser().uuid,getCurrentUser().unitId,getCurrentUser().userFullname,getCurrentUser().unitName,resourceId,modulePkId,freshType,actionType,circleId,getCurrentUser().userId);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		} else if (freshType.equals("album")) {
			if (isNetworkAvailable(this)) {
				PostCommentFreshTaskC commentFreshTask = new PostCommentFreshTaskC();
				commentFreshTask.execute(this,titleText,contentEdit.getText().toString(),friendId,getCurrentUser().uuid,getCurrentUser().unitId,getCurrentUser().userFullname,getCurrentUser().unitName,resourceId,modulePkId,freshType,actionType,circleId,albumType,getCurrentUser().userId);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		} else if (freshType.equals("photo")) {
			if (isNetworkAvailable(this)) {
				PostCommentFreshTaskE commentFreshTask = new PostCommentFreshTaskE();
				commentFreshTask.execute(this,titleText,contentEdit.getText().toString(),friendId,getCurrentUser().uuid,getCurrentUser().unitId,getCurrentUser().userFullname,getCurrentUser().unitName,resourceId,modulePkId,freshType,actionType,circleId,albumType,albumId,getCurrentUser().userId);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		} else if (freshType.equals("activity")) {
			if (isNetworkAvailable(this)) {
				PostCommentFreshTaskB commentFreshTask = new PostCommentFreshTaskB();
				commentFreshTask.execute(this,titleText,contentEdit.getText().toString(),friendId,getCurrentUser().uuid,getCurrentUser().unitId,getCurrentUser().userFullname,getCurrentUser().unitName,resourceId,modulePkId,freshType,actionType,circleId,getCurrentUser().userId);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		} else if (freshType.equals("state")) {
			if (isNetworkAvailable(this)) {
				PostCommentFreshTaskF commentFreshTask = new PostCommentFreshTaskF();
				commentFreshTask.execute(this,titleText,contentEdit.getText().toString(),friendId,getCurrentUser().uuid,getCurrentUser().unitId,getCurrentUser().userFullname,getCurrentUser().unitName,resourceId,modulePkId,freshType,actionType,getCurrentUser().userId);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		} else if (freshType.equals("microblog")) {
			if (isNetworkAvailable(this)) {
				PostCommentSimpleTask commentFreshTask = new PostCommentSimpleTask();
				commentFreshTask.execute(this,titleText,contentEdit.getText().toString(),friendId,getCurrentUser().uuid,getCurrentUser().unitId,getCurrentUser().userFullname,getCurrentUser().unitName,resourceId,modulePkId,freshType,actionType,getCurrentUser().userId);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		} else if (freshType.equals("vote")) {
			if (isNetworkAvailable(this)) {
				PostCommentReplyTask commentFreshTask = new PostCommentReplyTask();
				commentFreshTask.execute(this,titleText,contentEdit.getText().toString(),friendId,getCurrentUser().uuid,getCurrentUser().unitId,getCurrentUser().userFullname,getCurrentUser().unitName,resourceId,modulePkId,freshType,actionType,circleId,getCurrentUser().userId);
				showProgressDialog(false);
			} else {
				showNetworkErrorDialog();
			}
		}

	}

	/**
	 * netwrokstatus is checked first, so submitResult is ignored when it is false. Success returns
	 * result code 1000001 to the caller and slides the screen out upward. A failed submission
	 * keeps the text so the user can send again.
	 */
	public final void onSubmitResult(boolean netwrokstatus, boolean submitResult) {
		closeProgressDialog();
		if (netwrokstatus) {
			if (submitResult) {
				Toast.makeText(this, "评论发布成功", Toast.LENGTH_SHORT).show();
				setResult(1000001);
				finish();
				overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
			} else {
				Toast.makeText(this, "评论发布失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Its click only hands the content field and context to DeviceUtil.sureSoftInputClosed; it
	 * does not call finish.
	 */
	class PostCommentBackListener implements OnClickListener {
		Context context;
		public PostCommentBackListener(Context context) {
			super();
			this.context = context;
		}
		@Override
		public void onClick(View view) {
			DeviceUtil.sureSoftInputClosed(contentEdit, context);
		}
	}

	class PostCommentTextWatcher implements TextWatcher {
		Context context;
		public PostCommentTextWatcher(Context context) {
			super();
			this.context = context;
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Runs on every change to the field, including emotion ids inserted by
			// appendEditContent, so the counter always matches the field.
			textCount = s.length();
			numberTips.setText(String.valueOf(textCount ) + "/240");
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

	class PostCommentSendListener implements OnClickListener {
		Context context;
		public PostCommentSendListener(Context context) {
			super();
			this.context = context;
		}
		@Override
		public void onClick(View view) {
			PostCommentFreshActivity activity = (PostCommentFreshActivity) context;
			activity.submitComment();
		}
	}

	class PostCommentFaceListener implements OnClickListener {
		Context context;
		public PostCommentFaceListener(Context context) {
			super();
			this.context = context;
		}
		@Override
		public void onClick(View view) {
			PostCommentFreshActivity activity = (PostCommentFreshActivity) context;
			// Tag 1001 means the panel is closed and 1002 means it is open. onCreate sets 1001,
			// and this branch switches to 1002 while swapping the button icon.
			String tag = (String) emotionButton.getTag();
			if (tag.equals("1001")) {
				// 收起键盘并显示表情面板
				inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				faceView.setVisibility(View.VISIBLE);
				emotionButton.setBackgroundResource(R.drawable.reply_input_icon);
				emotionButton.setTag("1002");

			} else {
				// Closing goes through cancelFacePopUpWindow with true; the back handlers make the
				// same call with false.
				activity.cancelFacePopUpWindow(true);
			}
		}
	};

	@Override
	public void appendEditContent(String emotionId) {
		// Inserts the id text at the cursor rather than at the end, so the cursor position decides
		// where an emotion lands.
		int cursor = contentEdit.getSelectionStart();
		contentEdit.getText().insert(cursor, emotionId);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open emotion panel and keeps the screen. Only a later back finishes
		// it, using the same slide-out-top exit as a successful send.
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
			// Returning true consumes the back key while the panel is open, so the default back
			// handling does not also close the activity.
			if (faceView.getVisibility() == FaceView.VISIBLE) {
				cancelFacePopUpWindow(false);
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		// Keys other than back go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFromOnrestore reports true, onCreate returns before setContentView, so on that
		// path no views are looked up and no extras are read.
		if (isFromOnrestore(savedInstanceState)) {
			return;
		}
		setContentView(R.layout.reply);
		Intent intent = getIntent();
		titleText = intent.getStringExtra("title");
		friendId = intent.getStringExtra("friend_id");
		resourceId = intent.getStringExtra("resource_id");
		modulePkId = intent.getStringExtra("module_pk_id");
		freshType = intent.getStringExtra("fresh_type");
		actionType = intent.getStringExtra("action_type");
		circleId = intent.getStringExtra("circle_id");
		albumType = intent.getStringExtra("album_type");
		albumId = intent.getStringExtra("album_id");

		faceView = (FaceView) findViewById(R.id.faceview);
		inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		title = (Title) findViewById(R.id.title_layout);
		title.setBackVisibility(View.VISIBLE);
		title.setBackClickListener(new PostCommentBackListener(this));
		title.setHomeVisibility(View.VISIBLE);
		title.setHomeIcon(R.drawable.prev);
		title.setHomeText("发送");

		titleEdit = (EditText) findViewById(R.id.edit_title);
		// The title field is hidden for comments; titleText comes from the intent and is sent
		// unchanged.
		titleEdit.setVisibility(View.GONE);
		contentEdit = (EditText) findViewById(R.id.edit_content);
		contentEdit.addTextChangedListener(new PostCommentTextWatcher(this));

		numberTips = (TextView) findViewById(R.id.text_number_tips);
		numberTips.setText(String.valueOf(textCount) + "/240");
		// The watcher keeps the counter current, but the counter is hidden on this screen.
		numberTips.setVisibility(View.GONE);

		emotionButton = (Button) findViewById(R.id.btn_first);
		// The emotion button starts hidden, with tag 1001 and the emotion icon, matching the
		// closed panel.
		emotionButton.setVisibility(View.GONE);
		emotionButton.setBackgroundResource(R.drawable.reply_emotion_icon);
		emotionButton.setTag("1001");

		Button keyBoardButton = (Button) findViewById(R.id.btn_second);
		keyBoardButton.setVisibility(View.GONE);
		emotionButton.setOnClickListener(new PostCommentFaceListener(this));
		
		// An actionType of reply switches the title and hint to the reply wording; null or any
		// other value gets the plain comment wording.
		if(actionType!=null&&actionType.equals("reply")){
			title.setTitleText("评论回复");
			contentEdit.setHint("输入评论回复");
		}else{
			title.setTitleText("评论");
			contentEdit.setHint("输入评论");
		}

		// The title bar's home button, shown with the prev icon, is the send action.
		title.setHomeClickListener(new PostCommentSendListener(this));
	}
}
