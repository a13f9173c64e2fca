/*
 * Edits an existing blog entry passed in as JSON. onCreate hydrates a BlogDetail from the
 * "blog_json" extra, prefills title and content, and wires the back and send buttons to listener
 * classes. submitEdit checks both fields and the network, then sends the edited text plus the
 * original JSON to HuatiModifyTask. onEditResult closes the progress dialog and, on success,
 * returns result 1000001 and closes with the slide-out animation.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.a.talk.BlogDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.HuatiModifyTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑日志页面.
 */
public class HuatiModifyActivity extends BaseActivity {
	// 日志标题
	EditText titleEdit;
	// 日志内容
	EditText contentEdit;
	// 字数提示
	TextView numberTips;
	Button firstButton;
	// 顶部栏
	private Title titleBar;

	/**
	 * Entry being edited; its json is sent along with the new title and content.
	 */
	BlogDetail blog;

	/**
	 * Starts at 0, so the counter reads "0/240" before any content is prefilled.
	 */
	int inputLength = 0;

	// 校验标题和内容后提交编辑
	static void submitEdit(HuatiModifyActivity activity) {
		if (activity.titleEdit.getText().toString() != null
				&& !activity.titleEdit.getText().toString().equals("")) {
			if (activity.contentEdit.getText().toString() != null
					&& !activity.contentEdit.getText().toString().equals("")) {
				if (activity.isNetworkAvailable(activity)) {
					new HuatiModifyTask().execute(activity,
							activity.titleEdit.getText().toString(),
							activity.contentEdit.getText().toString(),
							activity.getCurrentUser().uuid,
							activity.getCurrentUser().userId,
							activity.getCurrentUser().unitId,
							activity.getCurrentUser().userFullname,
							activity.getCurrentUser().unitName,
							activity.blog.json.toString());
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
	
	public final void onEditResult(boolean success, boolean result)  {
		

		this.closeProgressDialog();
		if (success) {

			if (result) {
				Toast.makeText(this, "日志编辑成功", Toast.LENGTH_SHORT).show();
				// Result code read by the caller; the page closes only on a true result.
				setResult(1000001);
				this.finish();
				this.overridePendingTransition(R.anim.nothing,
						R.anim.slide_out_top);
			} else {

				Toast.makeText(this, "日志编辑失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		} else {

			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();

		}

	
	}

	@Override
	public void appendEditContent(String emotion_text) {
		int selectionIndex = contentEdit.getSelectionStart();
		Editable editable = contentEdit.getText();
		editable.insert(selectionIndex, emotion_text);

	}

	// 后退按钮
	@Override
	public void onBackPressed() {
		this.finish();
		this.overridePendingTransition(R.anim.nothing, R.anim.slide_out_top);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		boolean isFromOnrestore = this.isFromOnrestore(savedInstanceState);

		// The layout and fields are set up only on a fresh start, not when isFromOnrestore reports
		// a restore.
		if (!isFromOnrestore) {
			this.setContentView(R.layout.reply);
			Intent intent = this.getIntent();
			String json = intent.getStringExtra("blog_json");
			blog = new BlogDetail();
			// A missing or unparsable extra leaves an empty BlogDetail, so title and content stay
			// blank.
			if (json != null) {
				try {
					JSONObject json_blog = new JSONObject(json);

					blog.hydrate(json_blog);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			titleBar = (Title) findViewById(R.id.title_layout);
			titleBar.setBackVisibility(View.VISIBLE);
			titleBar.setBackClickListener(new HuatiModifyBackListener(this));
			titleBar.setHomeVisibility(View.VISIBLE);
			titleBar.setHomeIcon(R.drawable.prev);
			titleBar.setHomeText("发送");

			titleEdit = (EditText) findViewById(R.id.edit_title);
			contentEdit = (EditText) findViewById(R.id.edit_content);
			DeviceUtil.limitInputLength(contentEdit);
			// The watcher is added before the content is prefilled, so setting blog.content below
			// also passes through it.
			contentEdit.addTextChangedListener(new HuatiModifyTextWatcher(this));

			numberTips = (TextView) findViewById(R.id.text_number_tips);
			numberTips.setText(inputLength + "/" + 240);

			firstButton = (Button) findViewById(R.id.btn_first);
			firstButton.setVisibility(View.GONE);

			titleBar.setTitleText("编辑日志"); 
			titleEdit.setHint("请输入日志标题");
			contentEdit.setHint("请输入日志内容");

			if (blog.title != null) {
				titleEdit.setText(blog.title);
			}

			if (blog.content != null) {
				contentEdit.setText(blog.content);
			}
			// 设置“发送”按钮事件
			titleBar.setHomeClickListener(new HuatiModifySaveListener(this));
		}

	}

	// 按键响应
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the normal handling and so to onBackPressed; every other key is consumed
		// here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
