/*
 * Lets the user write a new topic, with a title and content, for a circle and send it. onCreate
 * reads circle_id and get_user_type from the launching intent. It wires the title bar's back and
 * home buttons and a content text watcher to helper listener objects, each of which receives this
 * activity. The home button, labelled "发送", leads to submitBlog, which checks both fields and the
 * network before it starts a QuanziBlogCreateTask and shows a progress dialog. onPublishResult
 * handles the outcome: it closes that dialog and, on success, finishes with result code 1000001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziBlogCreateTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

public class QuanziBlogCreateActivity extends BaseActivity{

	private Title titleBar;
	EditText titleEdit, contentEdit;
	/**
	 * Character count shown in numberTips as "count/240"; only its starting value of 0 is set
	 * here.
	 */
	int textCount=0;
	TextView numberTips;
	String circleId;
	Button firstButton;
	InputMethodManager inputMethodManager;
	String userType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When isFromOnrestore reports a restore from saved state, onCreate returns before
		// setContentView, so no view or field below is set up on that path.
		if (isFromOnrestore(savedInstanceState)) {
			return;
		}
		setContentView(R.layout.reply);

		circleId = getIntent().getStringExtra("circle_id");
		userType = getIntent().getStringExtra("get_user_type");
		
		inputMethodManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new QuanziBlogCreateBackClickListener(this));
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeIcon(R.drawable.prev);
		// The home slot of the title bar serves as the send button; its click listener is attached
		// at the end of onCreate.
		titleBar.setHomeText("发送");
		titleEdit = (EditText) findViewById(R.id.edit_title);
		contentEdit = (EditText) findViewById(R.id.edit_content);
		
		DeviceUtil.limitInputLength(contentEdit);
		contentEdit.addTextChangedListener(new QuanziBlogCreateTextCounterWatcher(this));
		numberTips = (TextView) findViewById(R.id.text_number_tips);
		numberTips.setText(textCount + "/" + 240);
		
		firstButton = (Button) findViewById(R.id.btn_first);
		// Both bottom buttons are hidden, which leaves the title bar's send button as the only way
		// to submit.
		firstButton.setVisibility(View.GONE);// 不可用
		Button secondButton = (Button) findViewById(R.id.btn_second);
		secondButton.setVisibility(View.GONE);// 不可用
		
		titleBar.setTitleText("写话题");
		titleEdit.setHint("请输入话题标题");
		contentEdit.setHint("请输入话题内容");
		
		titleBar.setHomeClickListener(new QuanziBlogCreateSubmitClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition must follow finish so the closing screen slides out at the top
		// while the screen below uses the "nothing" animation.
		finish();
		overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
	}

	/**
	 * 在content的光标位置插入文字
	 */
	@Override
	public void appendEditContent(String sp) {
		// The text goes in at the cursor. If a range is selected, it is inserted at the range's
		// start and nothing is replaced.
		int index = contentEdit.getSelectionStart();
		Editable editable = contentEdit.getText();
		editable.insert(index, sp);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Activity.onKeyDown only sees keys that no view handled, so typing in the fields still
		// works. Back keeps its default handling, and every other unhandled key is consumed by
		// returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		} else {
			return true;// 不执行任何操作
		}
	}

	/**
	 * 标题栏"发送"按钮的处理，校验输入后发布一条话题
	 */
	static void submitBlog(QuanziBlogCreateActivity activity) {
		// Checks run in order: title, then content, then network. The first one that fails shows
		// its message and nothing is sent, so with both fields empty only the title prompt
		// appears.
		if (activity.titleEdit.getText().toString() != null && !activity.titleEdit.getText().toString().equals("")) {
			if (activity.contentEdit.getText().toString() != null && !activity.contentEdit.getText().toString().equals("")) {
				if (activity.isNetworkAvailable(activity)) {
					QuanziBlogCreateTask createTask = new QuanziBlogCreateTask();
					// A userType of "2" sends scope "group"; any other value, null included, sends
					// "unit". The arguments are the activity, title, content, current user id,
					// circle id and scope.
					if (activity.userType != null && activity.userType.equals("2")) {
						createTask.execute(activity, activity.titleEdit.getText().toString(), activity.contentEdit.getText().toString(),
								activity.getCurrentUser().userId, activity.circleId, "group");
					} else {
						createTask.execute(activity, activity.titleEdit.getText().toString(), activity.contentEdit.getText().toString(),
								activity.getCurrentUser().userId, activity.circleId, "unit");
					}
					// The dialog is opened after the task starts; onPublishResult closes it
					// whatever the outcome.
					activity.showProgressDialog();
				} else {
					activity.showNetworkErrorDialog();
				}
			} else {
				Toast.makeText(activity, "请输入话题内容", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "请输入话题标题", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 发布话题的异步任务返回结果
	 */
	public final void onPublishResult(boolean requestResult, boolean insertResult) {
		closeProgressDialog();
		// If requestResult is false, a network-failure toast is shown. If the request succeeded
		// but insertResult is false, a retry toast is shown and the screen stays open with the
		// typed text intact.
		if (requestResult) {

			if (insertResult) {
				Toast.makeText(this, "话题发布成功", Toast.LENGTH_SHORT).show();

				// Result code 1000001 tells the calling screen that a topic was published.
				setResult(1000001);
				finish();
				overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
			} else {
				Toast.makeText(this, "话题发布失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

}
