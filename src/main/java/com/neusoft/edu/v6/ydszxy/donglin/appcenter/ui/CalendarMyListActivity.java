/*
 * Shows the user's calendars in a pull-to-refresh list backed by CalendarListAdapter2. Each load
 * runs CalendarListTask with the session credentials. do_calendar_list_result replaces
 * calendarList, pushes it to the adapter and toggles the empty view. A load starts in onCreate
 * once the network check passes, on a footer refresh, after a delete succeeds, and when a launched
 * screen returns result 100008. Deletion goes through confirmDelete, which runs
 * CalendarMyListTask, and onDeleteResult reloads the list on success.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.calendar.CalendarInfo;
import com.neusoft.edu.calendar.CalendarInfoList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.CalendarListAdapter2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CalendarMyListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多页面的列表界面
 * 
 * 
 */
public class CalendarMyListActivity extends BaseActivity implements FooterRefreshListener, HeaderRefreshListener {
  /**
   * Lists the user's calendars. The list reloads after a delete and after CalendarTypeAddActivity
   * reports a change.
   */
  private Title titleBar;
  /**
   * Loaded once in onCreate; its userId, password and uuid go with every task started here.
   */
  UserInfo userSession;
  private ListView listView;
  private View emptyView;
  private PullToRefreshView refreshView;
  private CalendarListAdapter2 calendarAdapter;

  /**
   * Raw list of CalendarInfo entries. Each list result replaces it with a new ArrayList rather
   * than editing it in place, so refreshAdapter has to follow every replacement.
   */
  List calendarList = new ArrayList();

  /**
   * Passes the current calendarList reference to the adapter. All three branches of
   * do_calendar_list_result call it.
   */
  private void refreshAdapter() {
    calendarAdapter.setItems(calendarList);
  }

  /**
   * Asks for confirmation before deleting the calendar identified by gid. Only the positive button
   * starts CalendarMyListTask, with gid placed between the password and the uuid.
   */
  public final void confirmDelete(final String gid){
	   new AlertDialog.Builder(CalendarMyListActivity.this)
       .setTitle("确认删除该日历信息?")
       .setPositiveButton("确定",
           new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
 				new CalendarMyListTask()
				  .execute(CalendarMyListActivity.this, userSession.userId, userSession.password,
				    gid, userSession.uuid);
 				  // Shown after the task starts; onDeleteResult closes it.
 				  showProgressDialog();

            }
          }).setNegativeButton("取消",
           new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
             }
          }).create().show();
  	  		    
  }
  
  /**
   * Ends both pull indicators first. On success it reloads the whole list rather than removing the
   * row locally, so the list is rebuilt from the new result.
   */
  public final void onDeleteResult(boolean networkAvailable, boolean result) {
    closeProgressDialog();
    refreshView.onHeaderRefreshComplete();
    refreshView.onFooterRefreshComplete();
    if (networkAvailable) {
      if (result) {
    	  Toast.makeText(CalendarMyListActivity.this, "你已成功将该日历信息删除！", Toast.LENGTH_SHORT).show();
    	  new CalendarListTask().execute(CalendarMyListActivity.this, userSession.userId, userSession.password,
                userSession.uuid);
        showProgressDialog();
      }
    } else {
      Toast.makeText(CalendarMyListActivity.this, R.string.network_failed, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * A header pull starts no load; it only clears the footer indicator.
   */
  @Override
  public final void onHeaderRefresh() {
    refreshView.onFooterRefreshComplete();
  }

  /**
   * Reloads the full list without showing the progress dialog. do_calendar_list_result clears the
   * pull indicators.
   */
  @Override
  public final void onFooterRefresh() {
    new CalendarListTask().execute(this, userSession.userId, userSession.password,
        userSession.uuid);
  }

  @Override
  public void do_calendar_list_result(boolean networkAvailable, CalendarInfoList result) {
    // Every outcome closes the progress dialog and both refresh indicators. A non-empty result
    // replaces the list. An empty or null result, or no network, clears the list and shows the
    // empty view; only the network case also shows a toast.
    closeProgressDialog();
    refreshView.onHeaderRefreshComplete();
    refreshView.onFooterRefreshComplete();
    if (networkAvailable) {
      if (null != result && result.calendars != null && result.calendars.size() > 0) {
    	  calendarList = new ArrayList();
          calendarList.addAll(result.calendars);

        if (calendarList != null && calendarList.size() > 0) {
          emptyView.setVisibility(View.GONE);
        } else {
          emptyView.setVisibility(View.VISIBLE);
        }
        refreshAdapter();
      } else {
    	  calendarList = new ArrayList();
        emptyView.setVisibility(View.VISIBLE);
        refreshAdapter();
      }
    } else {
    	calendarList = new ArrayList();
      emptyView.setVisibility(View.VISIBLE);
      refreshAdapter();
      Toast.makeText(CalendarMyListActivity.this, R.string.network_failed, Toast.LENGTH_SHORT)
          .show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 10001 is the request code for both add and edit launches. 100008 is set by
    // CalendarTypeAddActivity after a successful add or edit.
    if (requestCode == 10001 && resultCode == 100008) {
      new CalendarListTask().execute(this, userSession.userId, userSession.password,
          userSession.uuid);
      showProgressDialog();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personal_list);
    userSession = ((MyApplication) getApplication()).loadCurrentUser();

    titleBar = (Title) findViewById(R.id.title_layout);
    titleBar.setTitleText("我的日历");
    titleBar.setBackClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
    titleBar.setBackVisibility(View.VISIBLE);
    titleBar.setHomeVisibility(View.VISIBLE);
    titleBar.setHomeIcon(R.drawable.plus);
    titleBar.setHomeText("添加");
    titleBar.setHomeClickListener(new CalendarMyListAddListener(this));


    emptyView = findViewById(R.id.no_date_view);
    RelativeLayout userInfoLayout = (RelativeLayout) findViewById(R.id.user_info_bar);
    userInfoLayout.setVisibility(View.GONE);

    refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
    // The footer is hidden and only the header listener is registered here.
    refreshView.setFooterVisibility(View.INVISIBLE);
    refreshView.setOnHeaderRefreshListener(this);

    listView = (ListView) findViewById(R.id.list_content);

    calendarAdapter = new CalendarListAdapter2(CalendarMyListActivity.this);
    listView.setAdapter(calendarAdapter);

    // A fully transparent selector, so tapped rows get no highlight.
    listView.setSelector(new ColorDrawable(0x00000000));
    listView.setOnItemClickListener(new CalendarListItemClickListener(this));
    
    // When offline, it shows the error dialog and returns, leaving the list empty with no load and
    // no progress dialog.
    if (!isNetworkAvailable(this)) {
      showNetworkErrorDialog();
      return;
    }
    new CalendarListTask().execute(this, userSession.userId, userSession.password,
        userSession.uuid);
    showProgressDialog();
  }
}
