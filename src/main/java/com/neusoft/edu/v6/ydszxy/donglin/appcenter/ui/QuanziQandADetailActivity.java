/*
 * Shows one question with its replies, a delete button for its author, and a reply bar for users
 * with rights. QandADetailTask loads the question by resourceId and reports to onDetailLoaded,
 * which fills the list adapter. ManagerResultTask reports the edit and delete rights to
 * do_manager_result, which shows or hides the reply bar. Delete outcomes arrive in onDeleteResult,
 * and a 1000001 result from a child screen triggers a fresh load.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.QandaAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ManagerResultTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QandADetailTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.qa.QuestionDetail;

/**
 * 你问我答详情
 */

public class QuanziQandADetailActivity extends BaseActivity {

	private Title titleView;
	private ListView listView;
	private QandaAdapter listAdapter;
	private QuestionDetail questionDetail = new QuestionDetail();
	/**
	 * Built together with the activity. onCreate sends it message 1000.
	 */
	private Handler handler = new QandADetailHandler(this);
	UserInfo userInfo;
	String circleId;
	String resourceId;
	String questionId;

	/**
	 * 加载你问我答详情数据
	 * @param activity   当前详情界面
	 */
	static void loadDetail(QuanziQandADetailActivity activity) {
		// The progress dialog opened here is closed in onDetailLoaded.
		if (activity.isNetworkAvailable(activity.getApplicationContext())) {
			activity.showProgressDialog(false);
			new QandADetailTask().execute(activity, activity.resourceId,
					activity.userInfo.userId, activity.userInfo.uuid);
		} else {
			activity.showNetworkErrorDialog();
		}
	}

	/**
	 * 显示回复你问我答的内容
	 * @param isSendSucess   是否load数据成功
	 * @param data    回复你问我答的数据
	 */
	public final void onDetailLoaded(boolean isSendSucess, QuestionDetail data) {
		
		closeProgressDialog();
		
		if (!isSendSucess) {
			Toast.makeText(this, "数据获取失败", 0).show();
		} else {
			// A successful call that returns no data means the question no longer exists, so the
			// screen is left.
			if (data == null) {
				Toast.makeText(this, "该问题已被删除", 0).show();
				onBackPressed();
			} else {
				questionDetail = data;
				if (questionDetail != null) {
					listView.setAdapter(listAdapter);
					listAdapter.setDetail(questionDetail);
					// The author id is matched against both the uuid and the userId of the current
					// user. Either match turns the title button into a delete button.
					if (questionDetail.userId.equals(getCurrentUser().uuid) || questionDetail.userId.equals(getCurrentUser().userId)) {
						titleView.setHomeVisibility(View.VISIBLE);
						titleView.setHomeText("删除");
						titleView.setHomeIcon(R.drawable.plus);
						titleView
								.setOnClickListener(new QandADeleteClickListener2(this));
					}
				}
			}
		}
	}

	/**
	 * 删除回复你问我答信息
	 * @param isSubmitSuccess   执行删除方法是否成功
	 * @param isdeleteSuccess    是否删除成功
	 */
	public final void onDeleteResult(boolean isSubmitSuccess, boolean isdeleteSuccess) {
		closeProgressDialog();
		if (isSubmitSuccess && isdeleteSuccess) {
			// 1000001 tells the list screen to reload before this screen closes.
			setResult(1000001);
			Toast.makeText(this, "删除你问我答成功！", 0).show();
			finish();
		} else {
			Toast.makeText(this, "删除你问我答失败，请稍后再试！", 0).show();
		}
	}

	@Override
	public void do_manager_result(boolean is_manager, boolean can_edit_resource,
			boolean can_delete_resource) {

		// The bar is hidden only when the user can neither edit nor delete. Either right shows it,
		// relabelled as a reply button.
		if (!can_edit_resource && !can_delete_resource) {
			findViewById(R.id.delete_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.delete_layout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.delete_text)).setText("回 复");
			findViewById(R.id.delete_layout).setOnClickListener(//添加监听器
					new QandAEditClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1000001 is the result code the reply screen sets on success. The detail is then reloaded
		// without a network check.
		if (resultCode == 1000001) {
			showProgressDialog(false);
			new QandADetailTask().execute(this, resourceId,//执行数据加载任务
					userInfo.userId, userInfo.uuid);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_center_list);//加载布局
		userInfo = ((MyApplication) getApplication()).loadCurrentUser();//获得application，然后获得当前账户信息
		resourceId = getIntent().getStringExtra("resource_id");//id
		circleId = getIntent().getStringExtra("circle_id");//circle_id
		titleView = (Title) findViewById(R.id.title_layout);//获得活动
		titleView.setVisibility(View.VISIBLE);//可见
		titleView.setTitleText("你问我答详情");//设置标题
		titleView.setBackVisibility(View.VISIBLE);//设置返回键可见
		titleView.setBackClickListener(new QandADetailBackListener(this));//增加监听
		titleView.setHomeVisibility(View.INVISIBLE);//不可见
		listView = (ListView) findViewById(R.id.list_content);//获得内容列表
		listAdapter = new QandaAdapter(this);
		handler.sendEmptyMessage(1000);
		new ManagerResultTask().execute(this, userInfo.userId, circleId, "unitQA");
	}
}
