/*
 * A ListView with a refresh header that stays hidden above the first row through negative top
 * padding equal to its measured height. onScroll records the first visible item, so a drag is only
 * tracked while the list is at its top. onTouchEvent turns the drag distance into moves between
 * DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, and resizes the header's padding to
 * follow the finger. changeHeaderViewByState applies each state's visuals. Releasing past the
 * header height calls refreshListener.reload(). The header then stays open until the caller calls
 * onRefreshComplete.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.Date;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener{

	private Context context;
	
	private LinearLayout headerLayout;
	//為了判斷向上滑動還是向下滑動的ｆｌａｇ，在ｍｏｖｅ的時候用到
	private int startY;
	//頭部狀態的ｆｌａｇ
	private int refreshState = DONE;
	//四種狀態，常量定義
	private final static int RELEASE_TO_REFRESH=0;
	/**
	 * The states are plain ints checked with ==. DONE is the idle state, in which the header is
	 * hidden.
	 */
	private final static int PULL_TO_REFRESH=1;
	private final static int REFRESHING=2;
	private final static int DONE=3;
	//頭部控件定義
    private TextView hintTextView;
    private ImageView arrowImageView;
    private ProgressBar progressBar;
    private TextView timeTextView;
    //header的寬和高，以供作爲ｐａｄｄｉｎｇ的設置值
	private int headerHeight;
	private int headerWidth;
	//ｌａｙｏｕｔ接下來填充view用到
	private LayoutInflater inflater;
	//第一項顯示的編號
	private int firstVisibleItem;
	//標記是否已經開始ｔｏｕｃｈ事件
	private boolean touchStarted;
	
	//動畫
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    //爲了記錄變成”release“的ｆｌａｇ
    private boolean flipArrow;
	
	/**
	 * When this is non-null and the list holds exactly two header views, touches inside this
	 * view's bounds are not intercepted by the list.
	 */
	private View excludedView;

	/**
	 * Only the attribute-set constructor exists, so the list is built from a layout, and init()
	 * runs during construction.
	 */
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		//可以理解爲初始化
		init();
	}
	//初始化動作
	private void init(){
		  Log.v("abc", "init");
		  //inflater的作用是：找到xml文件
		  this.inflater = LayoutInflater.from(this.context);
		  //填充刷新header的view
		  this.headerLayout = (LinearLayout)this.inflater.inflate(R.layout.refresh_listview_header,null);
		  //對headerView的控件進行實體化
		  this.arrowImageView = (ImageView) this.headerLayout.findViewById(R.id.refresh_listview_header_arrow);
		  this.arrowImageView.setMinimumWidth(50);
		  this.arrowImageView.setMinimumHeight(50);
		  this.progressBar = (ProgressBar) this.headerLayout.findViewById(R.id.refresh_listview_header_progressbar);
		  this.hintTextView=(TextView) this.headerLayout.findViewById(R.id.refresh_listview_header_hint_textview);
		  this.timeTextView=(TextView) this.headerLayout.findViewById(R.id.refresh_listview_header_time);
		  
		  //測量headerView
		  measureView(this.headerLayout);
		  
		  //頭部的高和寬都拿下來了，作爲padding的設置值，這樣子就可以隱藏，
		  //headerView剛開始初始化的時候，不會顯示在列表項中
		  this.headerHeight=this.headerLayout.getMeasuredHeight();
		  this.headerWidth=this.headerLayout.getMeasuredWidth();
		  // Negative padding equal to the height pushes the header fully above the list. For
		  // example, a height of 80 gives padding -80. A drag of d pixels later sets it to -80 +
		  // d.
		  this.headerLayout.setPadding(0, -1*this.headerHeight, 0, 0);
		  this.headerLayout.invalidate(); 
		  
		   Log.v("size", "width:"+this.headerWidth+" height:"+this.headerHeight);
		  
		   //把header加上去，
		   this.addHeaderView(headerLayout);
	       // 監聽屬性,覆蓋的方法是設置監聽
	       this.setOnScrollListener(this);

	       //向上向下的動畫
	       this.flipUpAnimation = new RotateAnimation(0, -180, 
	   			RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
	   			RotateAnimation.RELATIVE_TO_SELF, 0.5f);
	       this.flipUpAnimation.setInterpolator(new LinearInterpolator());
	       this.flipUpAnimation.setDuration(250);
	       this.flipUpAnimation.setFillAfter(true);
	       
	       this.flipDownAnimation = new RotateAnimation(-180, 0,
	               RotateAnimation.RELATIVE_TO_SELF, 0.5f,
	               RotateAnimation.RELATIVE_TO_SELF, 0.5f);
	       this.flipDownAnimation.setInterpolator(new LinearInterpolator());
	       this.flipDownAnimation.setDuration(250);
	       this.flipDownAnimation.setFillAfter(true);
	}
	//對ｈｅａｄｅｒ的ｖｉｅｗ接下來填充，和ｌａｙｏｕｔ的大小聯繫起來
	private void measureView(View child){
		Log.v("abc", "measureView");
		   // The header is measured before any layout pass, so its height is known in init().
		   // Missing layout params default to full width and wrap-content height.
		   ViewGroup.LayoutParams p = child.getLayoutParams();
		   if (p == null)
	         {
	              p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
	                      ViewGroup.LayoutParams.WRAP_CONTENT);
	         }
	       
	       // A parent spec of 0 means an unspecified parent of size 0. The width is therefore
	       // unconstrained unless the params give a fixed size.
	       int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
	              0 , p.width);
	       int lpHeight = p.height;
	       int childHeightSpec;
	       // Only a positive fixed height is exact. Wrap, fill and 0 let the header take its
	       // natural height.
	       if (lpHeight > 0)
	          {
	              childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
	                      MeasureSpec.EXACTLY);
	          }
	          else
	          {
	              childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	          }
	       
	       child.measure(childWidthSpec, childHeightSpec); 
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The list's own interception runs first so its scroll tracking stays intact. The result
		// is only ever turned off, never on.
		boolean intercepted = super.onInterceptTouchEvent(ev);
		if (this.getHeaderViewsCount() == 2 && this.excludedView != null){
			// The bounds come from the view's position in its parent and are compared with the
			// event's coordinates in this list.
			Rect rect = new Rect(this.excludedView.getLeft(), this.excludedView.getTop(), this.excludedView.getRight(), this.excludedView.getBottom());
			if (rect.contains((int)ev.getX(), (int)ev.getY())){
				intercepted = false;
			}
		}
		return intercepted;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.v("abc", "onScroll");
		// The touch handler reads this value. A 0 means the header row is at the top, so pulling
		// may begin.
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The scroll state itself is not used.
		Log.v("abc", "onScrollStateChanged");	
	}
	
	//根據當且的狀態，對界面的控件進行顯示
	private void changeHeaderViewByState(){
		Log.v("abc", "changeHeaderViewByState");
		// REFRESHING and DONE set the header padding here. The two pull states leave padding to
		// onTouchEvent, which sets it from the drag distance.
		switch (this.refreshState) {
		case RELEASE_TO_REFRESH:
			this.arrowImageView.setVisibility(View.VISIBLE);   
		    this.progressBar.setVisibility(View.GONE);
		    this.hintTextView.setVisibility(View.VISIBLE);
		    this.timeTextView.setVisibility(View.VISIBLE);

		    this.arrowImageView.clearAnimation();
		    // Flips the arrow to signal that releasing now will refresh.
		    this.arrowImageView.startAnimation(flipUpAnimation);

		    this.hintTextView.setText(R.string.pull_to_refresh_release_label);
		    Log.v("abc","当前状态，松开刷新");
		    break;
		  case PULL_TO_REFRESH:
			  this.progressBar.setVisibility(View.GONE);
			  this.hintTextView.setVisibility(View.VISIBLE);
			  this.timeTextView.setVisibility(View.VISIBLE);
			  this.arrowImageView.clearAnimation();
			  this.arrowImageView.setVisibility(View.VISIBLE);
			  // flipArrow is only true after a move from PULL_TO_REFRESH into RELEASE_TO_REFRESH.
			  // So the arrow turns back only when returning from release, not on first entry from
			  // DONE.
			  if (this.flipArrow)
		      {
		                this.flipArrow = false;
		                this.arrowImageView.clearAnimation();
		                this.arrowImageView.startAnimation(flipDownAnimation);
		      }

		      this.hintTextView.setText(R.string.pull_to_refresh_pull_label);
		      Log.v("abc", "当前状态，下拉刷新");
		      
		      break;
		  case REFRESHING:
              // Zero padding shows the whole header at its natural height while the refresh runs.
              this.headerLayout.setPadding(0, 0, 0, 0); 
              this.headerLayout.invalidate();
              this.progressBar.setVisibility(View.VISIBLE);
              this.arrowImageView.clearAnimation();
              this.arrowImageView.setVisibility(View.GONE);
              this.hintTextView.setText(R.string.pull_to_refresh_refreshing_label);
              Log.v("abc", "当前状态,正在刷新...");
              
              break;
		  case DONE:
              // Hides the header again with the same negative padding as in init().
              this.headerLayout.setPadding(0, this.headerHeight * -1, 0, 0);
              this.headerLayout.invalidate();

              this.progressBar.setVisibility(View.GONE);
              this.arrowImageView.clearAnimation();
              this.arrowImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
              this.hintTextView.setText(R.string.pull_to_refresh_pull_label);
              this.timeTextView.setVisibility(View.VISIBLE);
              Log.v("abc", "当前状态，done");
              
              break;
          default:
                 break;
		}	
	}
	
	 /**
     * 刷新完成时调用：更新刷新时间，并把header恢复到done状态
     */
	public final void onRefreshComplete() {
		Log.v("abc", "onRefreshComplete");
		
		// The state is set before the call below because the switch there reads it.
		this.refreshState=DONE;
		final Date date = new Date();
		// The label is followed by the current time in the default locale's format.
		this.timeTextView.setText(this.context.getString(R.string.pull_to_refresh_last_time) + date.toLocaleString());
		this.changeHeaderViewByState();
	}
	
	/**
	 * This is the same field that setOnRefreshListener writes. While it is null, a release still
	 * enters REFRESHING but nothing is reloaded.
	 */
	public Reloadable refreshListener;
	
	 /**
     * 注册刷新监听，松开刷新时触发
     * @param refreshListener
     */
	public final void setOnRefreshListener(Reloadable refreshListener) {
		 Log.v("abc", "setonRefreshListener");
		 this.refreshListener = refreshListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		  Log.v("abc", "onTouchEvent");
		  
          switch (event.getAction()) {
          //手指按下
          case MotionEvent.ACTION_DOWN://点下时候触发，记下当前的位置，
              // The start point is recorded only when the list is at its top and no drag is
              // already being tracked.
              if (this.firstVisibleItem == 0 && !this.touchStarted)
              {
                  this.startY = (int) event.getY();
                  this.touchStarted = true;
                  Log.v("abc","在down时候记录当前位置‘");
              }
                 break;
          //手指抬起
         case MotionEvent.ACTION_UP:
              // A release during REFRESHING changes no state. Only the drag flags below are reset.
              if (this.refreshState != REFRESHING)
              {
                  // PULL_TO_REFRESH becomes DONE here, so the RELEASE check below cannot also fire
                  // in the same event.
                  if (this.refreshState == PULL_TO_REFRESH)
                  {
                      this.refreshState = DONE;
                      this.changeHeaderViewByState();
                      Log.v("abc", "由下拉刷新状态，到done状态");
                  }
                  if (this.refreshState == RELEASE_TO_REFRESH)
                  {
                      // reload() is called synchronously on this thread. The header stays open
                      // until onRefreshComplete.
                      this.refreshState = REFRESHING;
                      this.changeHeaderViewByState();
                      Log.v("abc", "onRefresh");
                      if (this.refreshListener != null)
                      {
                          this.refreshListener.reload();
                      }
                      Log.v("abc", "由松开刷新状态，到done状态");
                  }
              }
              // Resetting these flags makes the next gesture record a new start point.
              this.touchStarted = false;
              this.flipArrow = false;
              break;
          // If the drag began below the top, the start is recorded on the first move at the top.
          // Distance is then measured from that point, not from where the finger went down.
          case MotionEvent.ACTION_MOVE:
              //获得现在的位置
        	  int moveY = (int) event.getY();
              //记录起始位置               
        	  if (!this.touchStarted && this.firstVisibleItem == 0){
                  Log.v("abc","在move时候记录下位置");
                  this.touchStarted = true;
                  this.startY = moveY;
              }
        	  //在刷新的状态（正在刷新）不做任何操作
              if (this.refreshState != REFRESHING && this.touchStarted){
            	  //释放刷新状态下：
            	  if (this.refreshState == RELEASE_TO_REFRESH){
            		  //如果上推到header高度以内，就变到PULL_TO_REFRESH状态
                      if(moveY - this.startY < this.headerHeight && moveY - this.startY > 0){
                          // For example, with headerHeight 80, a start at 100 and a move to 150
                          // give a distance of 50. That is between 0 and 80, so the state drops
                          // back to pull.
                          this.refreshState = PULL_TO_REFRESH;
                          this.changeHeaderViewByState();

                          Log.v("abc", "由松开刷新状态转变到下拉刷新状态");
                          
                      }
                      //如果向上滚动到头，就变成DONE，done状态是任何操作都不做
                      else if (moveY - this.startY <= 0){
                          // A distance of 0 or less means the finger is at or above its start, so
                          // the header collapses.
                          this.refreshState = DONE;
                          this.changeHeaderViewByState();

                          Log.v("abc", "由松开刷新状态转变到done状态");        
                       }
                   }
                   // 下拉刷新状态
                   if (this.refreshState == PULL_TO_REFRESH)
                   {
                       // 下拉到可以进入RELEASE_TO_REFRESH的状态
                       if (moveY- this.startY >= this.headerHeight) {
                           // flipArrow records that the arrow has turned, so a later return to
                           // pull turns it back.
                           this.refreshState = RELEASE_TO_REFRESH;
                           this.flipArrow = true;
                           this.changeHeaderViewByState();

                           Log.v("abc", "由done或者下拉刷新状态转变到松开刷新");
                        }
                       // 上推到顶了
                       else if (moveY - this.startY <= 0){
                           this.refreshState = DONE;
                           this.changeHeaderViewByState();

                           Log.v("abc", "由DOne或者下拉刷新状态转变到done状态");
                        }
                   }
                   // done状态下
                   if (this.refreshState == DONE){
                       // These checks run in order within one event. For example, from DONE a
                       // sudden distance of 100 (height 80) becomes PULL_TO_REFRESH here, because
                       // the release check has already passed. Release is reached on the next
                       // move.
                       if (moveY-this.startY > 0){
                           this.refreshState = PULL_TO_REFRESH;
                           this.changeHeaderViewByState();
                        }
                   }
                   // 更新headview的size
                   if (this.refreshState == PULL_TO_REFRESH){
                       // The padding is -height + distance. For example, height 80 and distance 30
                       // give -50, so 30 px of the header show.
                       this.headerLayout.setPadding(0, -1*this.headerHeight + (moveY-this.startY), 0, 0);
                       this.headerLayout.invalidate();
                     }
                   // 更新headview的paddingTop
                   if (this.refreshState == RELEASE_TO_REFRESH)
                   {
                       Log.v("abc","tempY - startY = " + (moveY - this.startY));
                       // 拉得过远时，paddingTop固定为header高度的两倍
                       if ((moveY - this.startY) >= this.headerHeight * 2 + this.headerHeight / 2)
                       {
                           this.headerLayout.setPadding(0,this.headerHeight * 2, 0, 0);
                           this.headerLayout.invalidate();
                        }else{
                           this.headerLayout.setPadding(0, moveY-this.startY-this.headerHeight, 0, 0);
                           this.headerLayout.invalidate();
                       }
                   }
               }
                  break;
             default:
                  break;
        }//switch语句结束
  
		// Every event also goes to ListView, so normal scrolling and item clicks continue
		// alongside the pull handling.
		return super.onTouchEvent(event);
	}//public boolean onTouchEvent结束
	@Override
	public void scrollTo(int x, int y) {
		// Only logs, then scrolls as ListView normally would.
		Log.v("abc","scrollTo");
		super.scrollTo(x, y);
	}
	
}//public class PullToRefreshListView结束
