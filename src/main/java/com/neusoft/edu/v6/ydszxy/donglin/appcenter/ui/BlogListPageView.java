/*
 * One page of the blog list pager: a pull-to-refresh list that shows the given topics through a
 * BlogItemAdapter. The two refresh callbacks start a BlogListTask for the activity's current tab,
 * tagged "all" for tab 0 and "my" for tab 1, and the view passes itself to the task. onPageLoaded
 * applies a load result to the shared activity state (page numbers, topic lists and has-more
 * flags) and then rebuilds the activity's pager adapter. That state lives on the activity, not in
 * this view, so both pages read and write the same fields.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.talk.TalkPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.BlogItemAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.BlogListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class BlogListPageView extends RelativeLayout
  implements HeaderRefreshListener, FooterRefreshListener
{
  final BlogListActivity activity;
  private PullToRefreshView refreshView;
  private ListView listView;
  private BlogItemAdapter adapter;
  /**
   * The list this page displays. The adapter gets the same reference, and item clicks look rows up
   * in it by position.
   */
  List items;
  /**
   * Placeholder shown instead of rows when there is nothing to list.
   */
  private View noDataView;

  public BlogListPageView(BlogListActivity blogcommonlistactivity, Context context, List list)
  {
    super(context);
    this.activity = blogcommonlistactivity;
    this.items = list;
    LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
    layoutinflater.inflate(R.layout.fragment_selection_common, this);
    this.noDataView = findViewById(R.id.no_date_view);
    // The placeholder appears only when there are no items and the activity's firstLoad flag is
    // false. While firstLoad is true, an empty page shows no placeholder.
    if (this.items != null && this.items.size() > 0)
    {
      this.noDataView.setVisibility(View.GONE);
    } else
    {
      if (this.activity.firstLoad)
      {
        this.noDataView.setVisibility(View.GONE);
      } else
      {
        this.noDataView.setVisibility(View.VISIBLE);
      }
    }
    this.refreshView = ((PullToRefreshView)findViewById(R.id.fresh_list_refresh_view));
    this.listView = (ListView)findViewById(R.id.fresh_list_view);
    // The footer slot receives this view cast to HeaderRefreshListener, and the header slot
    // receives it cast to FooterRefreshListener. Both casts succeed because the view implements
    // both interfaces.
    this.refreshView.setOnFooterRefreshListener((HeaderRefreshListener)this);
    this.refreshView.setOnHeaderRefreshListener((FooterRefreshListener)this);
    this.adapter = new BlogItemAdapter(this.activity);
    this.listView.setAdapter(this.adapter);
    this.adapter.setItems(this.items);
    this.listView.setOnItemClickListener(new BlogListItemClickListener(this));
    this.listView.setOnItemLongClickListener(new BlogListItemLongClickListener(this));
    
	 }

  /**
   * Requests the page after the last loaded one for the current tab. For example, with allPage at
   * 2 on tab 0 it asks for page 3. If the tab has no more data, it only ends the footer refresh.
   * Tabs other than 0 and 1 start no load.
   */
  @Override
  public final void onHeaderRefresh()
  {
    BlogListTask blogcommonlisttask = new BlogListTask();
    switch (this.activity.currentPage)
    {
    case 0: 
      if (this.activity.allHasMore==true)
      {
        // Task arguments in order: activity, this view, circle id, user id, page number, sort
        // field, keyword, user uuid, user type and the tab tag.
        blogcommonlisttask.execute(new Object[] { this.activity, this, this.activity.circleId, this.activity.userInfo.userId, Integer.valueOf(this.activity.allPage + 1), this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, this.activity.userType, "all" });
      }
      else
      {
        this.refreshView.onFooterRefreshComplete();
      }
      break;
    case 1: 
      if (this.activity.myHasMore==true)
      {
        blogcommonlisttask.execute(new Object[] { this.activity, this, this.activity.circleId, this.activity.userInfo.userId, Integer.valueOf(this.activity.myPage + 1), this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, this.activity.userType, "my" });
      }
      else
      {
        this.refreshView.onFooterRefreshComplete();
      }
      break;
    }
  }

  /**
   * Applies a load result to the activity's lists. When flag is false, the load failed and only a
   * short toast is shown. In both outcomes the refresh indicators are reset and the progress
   * dialog is closed.
   */
  public final void onPageLoaded(boolean flag, TalkPage talkpage, String s)
  {
    if (flag)
    {
      // Any tag other than "all" updates the "my" list. s must be non-null whenever flag is true.
      if (s.equals("all"))
      {
          // A null page keeps the earlier page number, so the page-1 check below uses whatever
          // value allPage already had.
          if (talkpage != null) this.activity.allPage = talkpage.pageNo;
          // Page 1 replaces the list with a new one, so a reload from the first page discards
          // earlier rows instead of appending to them.
          if (this.activity.allPage == 1)
              this.activity.allTopics=new ArrayList();
          // A null or empty page adds nothing and leaves allHasMore as it was.
          if (talkpage != null && talkpage.items != null && talkpage.items.size() > 0)
          {
            // pages hold 10 items; more remain while the total exceeds what is loaded
            int i = 10 * this.activity.allPage;
            this.activity.allTopics.addAll(talkpage.items);
            // Example: page 2 with totalCount 25 gives 20 < 25, so allHasMore becomes true. With
            // totalCount 20, it becomes false.
            if (talkpage.totalCount > i)
                this.activity.allHasMore=true;
             else
                this.activity.allHasMore=false;
          }
      }
      else
      {
    	  if (talkpage != null) this.activity.myPage = talkpage.pageNo;
          if (this.activity.myPage == 1)
              this.activity.myTopics=new ArrayList();
          if (talkpage != null && talkpage.items != null && talkpage.items.size() > 0)
          {
            int j = 10 * this.activity.myPage;
            this.activity.myTopics.addAll(talkpage.items);
            if (talkpage.totalCount > j)
               this.activity.myHasMore=true;
             else
               this.activity.myHasMore=false;
          }
      }
      // Rebuilding the adapter and listeners and then re-selecting currentPage makes the pager
      // show the updated lists. Message 0 then goes to the activity's handler.
      this.activity.setupAdapter();
      this.activity.setupListeners();
      this.activity.viewPager.setCurrentItem(this.activity.currentPage);
      this.activity.handler.sendEmptyMessage(0);
    } else
    {
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this.activity, R.string.network_failed, 0).show();
    }
    // Both indicators are cleared after success and after failure, so neither pull gesture stays
    // in its refreshing state.
    this.refreshView.onHeaderRefreshComplete();
    this.refreshView.onFooterRefreshComplete();
    this.activity.closeProgressDialog();
  }

  /**
   * Reloads the current tab from page 1. allPage or myPage is reset before execute, so a result
   * that carries no page still leaves 1 in place, and onPageLoaded then starts a fresh list.
   */
  @Override
  public final void onFooterRefresh()
  {
    BlogListTask blogcommonlisttask = new BlogListTask();
    switch (this.activity.currentPage)
    {
    case 0: 
      this.activity.allPage = 1;
      blogcommonlisttask.execute(new Object[] { this.activity, this, this.activity.circleId, this.activity.userInfo.userId, Integer.valueOf(this.activity.allPage), this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, this.activity.userType, "all" });
      break;
    case 1: 
      this.activity.myPage = 1;
      blogcommonlisttask.execute(new Object[] { this.activity, this, this.activity.circleId, this.activity.userInfo.userId, Integer.valueOf(this.activity.myPage), this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, this.activity.userType, "my" });
      break;
    }
  }
}
