/*
 * Shows one question and its answers, identified by the resource_id intent extra. onCreate sets up
 * the title bar and list and posts message 1000 to a handler. loadDetail starts QandADetailLoader
 * when the network is available. onDetailLoaded fills the adapter, or leaves the screen when the
 * question no longer exists. When the question's userId equals the current user's uuid, the title
 * becomes a delete control, and onDeleteResult reports that outcome.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.qa.QuestionDetail;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.QandaAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QandADetailLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

public class QandADetailActivity extends BaseActivity{
	private QuestionDetail detail = new QuestionDetail();
    String resourceId;
    private Title title;
    private QandaAdapter answerAdapter;
    private ListView listView;
    private Handler handler = new QandADetailMessageHandler(this);
    UserInfo user;
    String remark;

	void loadDetail() {
		if (isNetworkAvailable(getApplicationContext())) {
			showProgressDialog(false);
			new QandADetailLoader().execute(this, resourceId, user.userId, user.uuid);
		} else {
			showNetworkErrorDialog();
		}
	}
    
	public final void onDetailLoaded(boolean succeed, QuestionDetail result) {
		closeProgressDialog();
		// A failed request keeps the screen open with nothing loaded, while a successful request
		// with a null result means the question is gone, so the screen closes.
		if (!succeed) {
			Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
		} else if (result == null) {
			Toast.makeText(this, "该问题已被删除", Toast.LENGTH_SHORT).show();
			onBackPressed();
		} else {
			detail = result;
			if (detail != null) {
				listView.setAdapter(answerAdapter);
				answerAdapter.setDetail(detail);
				// Only the author gets the delete control, and it is attached to the whole title
				// view.
				if (detail.userId.equals(getCurrentUser().uuid)) {
					title.setHomeVisibility(View.VISIBLE);
					title.setHomeText("删除");
					title.setHomeIcon(R.drawable.plus);
					title.setOnClickListener(new QandADeleteClickListener(this));
				}
			}
		}
	}
	
	public final void onDeleteResult(boolean succeed, boolean result) {
		closeProgressDialog();
		if (succeed && result) {
			// Result code 1000001 is returned to the caller before finishing.
			setResult(1000001);
			Toast.makeText(this, "删除你问我答成功！", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, "删除你问我答失败，请稍后再试！", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_center_list);
		user = ((MyApplication) getApplication()).loadCurrentUser();
		this.resourceId = getIntent().getStringExtra("resource_id");
		title = (Title) findViewById(R.id.title_layout);
		title.setVisibility(View.VISIBLE);
		title.setTitleText("你问我答详情");
		title.setBackVisibility(View.VISIBLE);
		title.setBackClickListener(new QandADetailBackClickListener(this));
		title.setHomeVisibility(View.INVISIBLE);
		listView = (ListView) findViewById(R.id.list_content);
		answerAdapter = new QandaAdapter(this);
		// The message is queued rather than handled at once, so it is processed only after
		// onCreate returns.
		handler.sendEmptyMessage(1000);
	}
}
