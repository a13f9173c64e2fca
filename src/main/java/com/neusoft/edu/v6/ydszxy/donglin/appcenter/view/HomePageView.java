/*
 * Home page panel that shows six message counters as tappable tiles inside a pull-to-refresh
 * container. The constructor binds every tile to a listener that opens one message category and
 * shows "0" on each counter. It then starts a HomeQueryTask with the activity, this view and the
 * user's uuid and userId, and shows the activity's progress dialog. updateCounts closes that
 * dialog, ends both refresh indicators and, on success, writes the counts. A header pull starts a
 * new query, while a footer pull simply ends at once.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.reminder.ReminderCount;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.HomeQueryTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

/**
 * 首页
 */
public final class HomePageView extends RelativeLayout implements
        FooterRefreshListener, HeaderRefreshListener {
    /**
     * Pull-to-refresh container; this view serves as both its header and its footer listener.
     */
    private PullToRefreshView refreshView;
    /** 待办 */
    private RelativeLayout todoButton;
    /** 待阅 */
    private RelativeLayout requestButton;
    /** 未读邮件 */
    private RelativeLayout unreadMailButton;
    /** 督办 */
    private RelativeLayout remindButton;
    /** @我的 */
    private RelativeLayout atButton;
    /** 系统消息 */
    private RelativeLayout sysinfoButton;
    private TextView todoNum;
    private TextView requestNum;
    private TextView zhanneiNum;
    private TextView remindNum;
    private TextView atNum;
    private TextView sysinfoNum;
    /** 上下文 */
    NewHomeActivity activity;
    /** 用户 */
    public UserInfo user;

    /**
     * 首页构造函数
     */
    public HomePageView(Context context) {
        super(context);

        this.activity = (NewHomeActivity) context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.alert_main_page, this);
        // The user is loaded once here, and both queries pass this object's uuid and userId.
        this.user = ((MyApplication)activity.getApplication()).loadCurrentUser();
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        // 设置刷新监听器
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        this.todoButton = (RelativeLayout)findViewById(R.id.btn_todo);
        this.todoButton.setOnClickListener(new TodoClickListener(this));
        this.requestButton = (RelativeLayout)findViewById(R.id.btn_request);
        this.requestButton.setOnClickListener(new RequestClickListener(this));
        this.unreadMailButton = (RelativeLayout)findViewById(R.id.btn_unread_mail);
        // The unread-mail tile is hidden, though it still gets a click listener.
        this.unreadMailButton.setVisibility(View.GONE);
        this.unreadMailButton.setOnClickListener(new UnreadMailClickListener(this));
        this.remindButton = (RelativeLayout)findViewById(R.id.btn_remind);
        this.remindButton.setOnClickListener(new RemindClickListener(this));
        this.atButton = (RelativeLayout)findViewById(R.id.btn_at);
        this.atButton.setOnClickListener(new AtClickListener(this));
        this.sysinfoButton = (RelativeLayout)findViewById(R.id.btn_sysinfo);
        this.sysinfoButton.setOnClickListener(new SysinfoClickListener(this));
        this.todoNum = (TextView)findViewById(R.id.todo_num);
        this.requestNum = (TextView)findViewById(R.id.request_num);
        this.zhanneiNum= (TextView)findViewById(R.id.zhannei_num);
        this.remindNum = (TextView)findViewById(R.id.remind_num);
        this.atNum = (TextView)findViewById(R.id.at_num);
        this.sysinfoNum = (TextView)findViewById(R.id.sysinfo_num);
        // The counters start at "0" so they show a value until updateCounts writes the query
        // results.
        this.todoNum.setText("0");
        this.requestNum.setText("0");
        this.zhanneiNum.setText("0");
        this.remindNum.setText("0");
        this.atNum.setText("0");
        this.sysinfoNum.setText("0");
        // The task receives this view as an argument, and the dialog is shown after the task has
        // been started.
        new HomeQueryTask().execute(this.activity, this, this.user.uuid, this.user.userId);
        this.activity.showProgressDialog(false);
    }

    /* (non-Javadoc)
     * @see com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener#onFooterRefresh()
     */
    @Override
    public void onFooterRefresh() {
        // There is nothing to load at the bottom, so the footer indicator is closed straight away.
        refreshView.onFooterRefreshComplete();
    }

    /* (non-Javadoc)
     * @see com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener#onHeaderRefresh()
     */
    @Override
    public void onHeaderRefresh() {
    	// A header pull runs the same query as construction, but without showing the progress
    	// dialog.
    	new HomeQueryTask().execute(this.activity, this, this.user.uuid, this.user.userId);
    }

    /**
     * 更新数字角标
     * @param reminderCount
     */
    public void updateCounts(boolean success, ReminderCount reminderCount) {
    		// csl is the normal colour used for zero counts, and csl2 is the hover colour used for
    		// positive ones.
    		Resources res = this.activity.getResources();
    		ColorStateList csl = (ColorStateList) res.getColorStateList(R.color.bottom_menu_normal);
    		ColorStateList csl2 = (ColorStateList) res.getColorStateList(R.color.bottom_menu_hover);
    		// The dialog and both indicators close before the success check, so a failed query
    		// still clears them.
    		this.activity.closeProgressDialog();
    		refreshView.onHeaderRefreshComplete();
    		refreshView.onFooterRefreshComplete();
    		// On failure or a null result, the counters keep their previous text and colour.
    		if(success == true && reminderCount != null) {
				// Each counter shows its count in the hover colour when positive, while zero or
				// negative shows "0" in the normal colour; for example, rcCount1 = 7 shows "7".
				if(reminderCount.rcCount1 > 0) {
					this.todoNum.setText(new StringBuilder(String.valueOf(reminderCount.rcCount1)).toString());
					this.todoNum.setTextColor(csl2);
				} else {
					this.todoNum.setText("0");
					this.todoNum.setTextColor(csl);
				}
				if(reminderCount.rcCount2 > 0) {
					this.requestNum.setText(new StringBuilder(String.valueOf(reminderCount.rcCount2)).toString());
					this.requestNum.setTextColor(csl2);;
				} else {
					this.requestNum.setText("0");
					this.requestNum.setTextColor(csl);
				}
				// The count numbers do not follow field order: zhanneiNum takes rcCount6 and
				// remindNum takes rcCount3.
				if(reminderCount.rcCount6 > 0) {
					this.zhanneiNum.setText(new StringBuilder(String.valueOf(reminderCount.rcCount6)).toString());
					this.zhanneiNum.setTextColor(csl2);;
				} else {
					this.zhanneiNum.setText("0");
					this.zhanneiNum.setTextColor(csl);
				}
				if(reminderCount.rcCount3 > 0) {
					this.remindNum.setText(new StringBuilder(String.valueOf(reminderCount.rcCount3)).toString());
					this.remindNum.setTextColor(csl2);;
				} else {
					this.remindNum.setText("0");
					this.remindNum.setTextColor(csl);
				}
				if(reminderCount.rcCount4 > 0) {
					this.atNum.setText(new StringBuilder(String.valueOf(reminderCount.rcCount4)).toString());
					this.atNum.setTextColor(csl2);;
				} else {
					this.atNum.setText("0");
					this.atNum.setTextColor(csl);
				}
				if(reminderCount.rcCount5 > 0) {
					this.sysinfoNum.setText(new StringBuilder(String.valueOf(reminderCount.rcCount5)).toString());
					this.sysinfoNum.setTextColor(csl2);;
				} else {
					this.sysinfoNum.setText("0");
					this.sysinfoNum.setTextColor(csl);
				}
    		}
    		
    }
	
}
