/*
 * Edits an existing topic of a circle. onCreate parses the topic from the blog_json intent extra
 * into a TalkDetail and pre-fills the title and content fields with it. The title bar's back and
 * home buttons and a content text watcher are wired to helper listener objects that receive this
 * activity. On send, submitBlog checks the input and network, then starts a QuanziBlogModifyTask
 * with the edited text together with the topic's JSON string and shows a progress dialog.
 * onPublishResult closes that dialog and, on success, finishes with result code 1000001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.a.talk.TalkDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziBlogModifyTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import org.json.JSONException;
import org.json.JSONObject;

public class QuanziBlogModifyActivity extends BaseActivity{

	private Title titleBar;
	EditText titleEdit, contentEdit;
	int textCount=0;
	TextView numberTips;
	TalkDetail blogData;
	String circleId;
	Button firstButton;
	String userType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// On a restore from saved state, onCreate stops here, before the layout is set or any
		// field is filled.
		if (isFromOnrestore(savedInstanceState)) {
			return;
		}
		setContentView(R.layout.reply);
		
		String blogJsonStr = getIntent().getStringExtra("blog_json");
		circleId  = getIntent().getStringExtra("circle_id");
		userType = getIntent().getStringExtra("get_user_type");
		
		// blogData is created even when the extra is missing. If the extra is null or parsing
		// throws, only the stack trace is printed, and the fields below stay empty and show their
		// hints.
		blogData = new TalkDetail();
		if (null != blogJsonStr) {
			try {
				blogData.hydrate(new JSONObject(blogJsonStr));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new QuanziBlogModifyBackClickListener(this));
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeIcon(R.drawable.prev);
		titleBar.setHomeText("发送");
		titleEdit = (EditText) findViewById(R.id.edit_title);
		contentEdit = (EditText) findViewById(R.id.edit_content);

		DeviceUtil.limitInputLength(contentEdit);
		// The watcher is attached before the fields are filled below, so it is notified when the
		// existing content is set into contentEdit.
		contentEdit.addTextChangedListener(new QuanziBlogModifyTextCounterWatcher(this));
		numberTips = (TextView) findViewById(R.id.text_number_tips);
		// The count text starts as "0/240" even though content is filled in afterwards; any update
		// comes from the watcher.
		numberTips.setText(textCount + "/" + 240);

		firstButton = (Button) findViewById(R.id.btn_first);
		// Only btn_first is hidden here; btn_second keeps whatever visibility the layout gives it.
		firstButton.setVisibility(View.GONE);// 不可用

		titleBar.setTitleText("编辑话题");
		titleEdit.setHint("请输入话题标题");
		contentEdit.setHint("请输入话题内容");

		// The null checks leave an absent title or content empty, so its hint shows instead.
		if (null != blogData.title) {
			titleEdit.setText(blogData.title);
		}

		if (null != blogData.content) {
			contentEdit.setText(blogData.content);
		}
		
		titleBar.setHomeClickListener(new QuanziBlogModifySubmitClickListener(this));
	}

	/**
	 * 在content的光标位置插入文字
	 */
	@Override
	public void appendEditContent(String sp) {
		// The text goes in at the cursor; with a selected range it goes before the range and
		// replaces nothing.
		int index = contentEdit.getSelectionStart();
		Editable editable = contentEdit.getText();
		editable.insert(index, sp);
	}
	
	@Override
	public void onBackPressed() {
		// The exit transition is set right after finish so the screen slides out at the top.
		finish();
		overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
	}

	/**
	 * 标题栏"发送"按钮的处理，校验输入后提交修改后的话题
	 */
	static void submitBlog(QuanziBlogModifyActivity activity) {
		// Order of checks: title, then content, then network. Only the first failed check shows a
		// message, and no task starts.
		if (activity.titleEdit.getText().toString() != null && !activity.titleEdit.getText().toString().equals("")) {
			if (activity.contentEdit.getText().toString() != null && !activity.contentEdit.getText().toString().equals("")) {
				if (activity.isNetworkAvailable(activity)) {
					QuanziBlogModifyTask modifyTask = new QuanziBlogModifyTask();
					// The scope is "group" only when userType equals "2", and "unit" otherwise.
					// The topic's parsed JSON is passed as a string between the user id and the
					// circle id.
					if (activity.userType != null && activity.userType.equals("2")) {
						modifyTask.execute(activity, activity.titleEdit.getText().toString(), activity.contentEdit.getText().toString(),
								activity.getCurrentUser().userId, activity.blogData.json.toString(), activity.circleId, "group");
					} else {
						modifyTask.execute(activity, activity.titleEdit.getText().toString(), activity.contentEdit.getText().toString(),
								activity.getCurrentUser().userId, activity.blogData.json.toString(), activity.circleId, "unit");
					}
					// Closed again in onPublishResult.
					activity.showProgressDialog();
				} else {
					activity.showNetworkErrorDialog();
				}
			} else {
				Toast.makeText(activity, "请输入日志内容", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "请输入日志标题", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 修改话题的异步任务返回结果
	 */
	public final void onPublishResult(boolean requestResult, boolean insertResult) {
		closeProgressDialog();
		// A request failure shows the network message. A rejected edit keeps the screen open so
		// the user can retry.
		if (requestResult) {
			if (insertResult) {
				Toast.makeText(this, "日志编辑成功", Toast.LENGTH_SHORT).show();

				// Uses the same result code as topic creation, 1000001, to tell the caller that
				// the topic changed.
				setResult(1000001);
				finish();
				overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
			} else {
				Toast.makeText(this, "日志编辑失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unhandled keys other than back are swallowed; back keeps its default behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		} else {
			return true;// 不执行任何操作
		}
	}
}
