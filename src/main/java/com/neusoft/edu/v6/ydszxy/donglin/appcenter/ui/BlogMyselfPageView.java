/*
 * One page of the personal blog pager: a pull-to-refresh list that shows the given blogs through a
 * BlogListAdapter. Its refresh callbacks start a BlogSingleListTask for the current tab, tagged
 * "friends" for tab 0 and "my" for tab 1, and pass the view itself to the task. Unlike the circle
 * list, the task receives an empty circle id and no user type. onPageLoaded writes the page
 * number, blogs and has-more flag into the shared activity and then rebuilds the activity's pager
 * adapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.talk.BlogPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.BlogListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.BlogSingleListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class BlogMyselfPageView extends RelativeLayout
  implements HeaderRefreshListener, FooterRefreshListener
{
  final BlogMyselfListActivity activity;
  private PullToRefreshView refreshView;
  private ListView listView;
  private BlogListAdapter adapter;
  /**
   * The list this page displays. The adapter gets the same reference, and item clicks look rows up
   * in it by position.
   */
  List items;
  /**
   * Placeholder shown instead of rows when there is nothing to list.
   */
  private View noDataView;

  public BlogMyselfPageView(BlogMyselfListActivity blogpersonallistactivity, Context context, List list)
  {
    super(context);
    this.activity = blogpersonallistactivity;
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
    this.adapter = new BlogListAdapter(this.activity);
    this.listView.setAdapter(this.adapter);
    this.adapter.setItems(this.items);
    this.listView.setOnItemClickListener(new BlogMyselfItemClickListener(this));
    this.listView.setOnItemLongClickListener(new BlogMyselfItemLongClickListener(this));
    
	 }

  /**
   * Requests the next page for the current tab. For example, with myPage at 1 on tab 1 it asks for
   * page 2. If the tab has no more data, it only ends the footer refresh. Tabs other than 0 and 1
   * start no load.
   */
  @Override
  public final void onHeaderRefresh()
  {
	  BlogSingleListTask blogsinglelisttask = new BlogSingleListTask();
    switch (this.activity.currentPage)
    {
    case 0: 
      if (this.activity.allHasMore==true)
      {
        // Task arguments in order: activity, this view, an empty circle id, user id, page number,
        // sort field, keyword, user uuid and the tab tag.
        blogsinglelisttask.execute(new Object[] { this.activity, this, "", this.activity.userInfo.userId, Integer.valueOf(this.activity.allPage + 1), this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, "friends" });
      }
      else
      {
        this.refreshView.onFooterRefreshComplete();
      }
      break;
    case 1: 
      if (this.activity.myHasMore==true)
      {
        blogsinglelisttask.execute(new Object[] { this.activity, this, "", this.activity.userInfo.userId, Integer.valueOf(this.activity.myPage + 1), this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, "my" });
      }
      else
      {
        this.refreshView.onFooterRefreshComplete();
      }
      break;
    }
  }

  /**
   * Applies a personal blog load result. When flag is false, the load failed and only a short
   * toast is shown. In both outcomes the refresh indicators are reset and the progress dialog is
   * closed.
   */
  public final void onPageLoaded(boolean flag, BlogPage talkpage, String s)
  {
    if (flag)
    {
      // Any tag other than "friends" updates myBlogs. s must be non-null whenever flag is true.
      if (s.equals("friends"))
      {
          // A null page keeps the earlier page number, so the page-1 check below uses whatever
          // value allPage already had.
          if (talkpage != null) this.activity.allPage = talkpage.pageNo;
          // Page 1 replaces allBlogs with a new list, so a reload from the first page discards
          // earlier rows instead of appending to them.
          if (this.activity.allPage == 1)
              this.activity.allBlogs=new ArrayList();
          // A null or empty page adds nothing and leaves allHasMore as it was.
          if (talkpage != null && talkpage.items != null && talkpage.items.size() > 0)
          {
            // pages hold 10 items; more remain while the total exceeds what is loaded
            int i = 10 * this.activity.allPage;
            this.activity.allBlogs.addAll(talkpage.items);
            // Example: page 3 with totalCount 31 gives 30 < 31, so one more page remains. With
            // totalCount 30, allHasMore becomes false.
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
              this.activity.myBlogs=new ArrayList();
          if (talkpage != null && talkpage.items != null && talkpage.items.size() > 0)
          {
            int j = 10 * this.activity.myPage;
            this.activity.myBlogs.addAll(talkpage.items);
            if (talkpage.totalCount > j)
               this.activity.myHasMore=true;
             else
               this.activity.myHasMore=false;
          }
      }
      // Rebuilding the adapter and listeners and then re-selecting currentPage makes the pager
      // show the updated blog lists. Message 0 then goes to the activity's handler.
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
   * Reloads the current tab from page 1. The page is reset before execute, so a result that
   * carries no page still leaves 1 in place, and onPageLoaded then starts a fresh list.
   */
  @Override
  public final void onFooterRefresh()
  {
	  BlogSingleListTask blogsinglelisttask = new BlogSingleListTask();
    switch (this.activity.currentPage)
    {
    case 0: 
      this.activity.allPage = 1;
      blogsinglelisttask.execute(new Object[] { this.activity, this, "", this.activity.userInfo.userId, Integer.valueOf(this.activity.allPage), this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, "friends" });
      break;
    case 1: 
      this.activity.myPage = 1;
      blogsinglelisttask.execute(new Object[] { this.activity, this, "", this.activity.userInfo.userId, Integer.valueOf(this.activity.myPage), this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, "my" });
      break;
    }
  }
}
