/*
 * Wraps a scrollable child with a pull-down header and a pull-up footer, and moves all content by
 * changing the header's top margin. The header is added in the constructor and the footer in
 * onFinishInflate, so the XML children sit between them. onInterceptTouchEvent takes a drag only
 * when it is long and steep enough and the list or scroll view is at its top or bottom, and it
 * records the pull direction. onTouchEvent then shifts the margin with each move; on release it
 * either pins the header or footer and calls a listener, or snaps back. A refreshing state blocks
 * new drags until onHeaderRefreshComplete or onFooterRefreshComplete resets it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.Date;

public class PullToRefreshView extends LinearLayout {

    /**
     * Header and footer states use the same values: 2 for done, 3 for release-to-refresh, and the
     * shared otherRefreshing value 4. The int state fields start at 0, which matches none of these
     * until the first move sets one.
     */
    private static final int header_refresh_able_to_refresh = 3; // 头部状态:释放，更新
    private static final int header_refresh_done = 2; // 头部正常状态：无下拉，向上

    private static final int footer_refresh_able_to_refresh = 3; // footer状态：释放
    private static final int footer_refresh_done = 2; // footer正常状态

    private static final int otherRefreshing = 4; // 刷新状态：刷新
   
    private LayoutInflater inflater;
    private AdapterView adapterView;
    private ScrollView scrollView;
    private ImageView headerArrow, footerArrow;
    private ProgressBar headerProgressBar, footerProgressBar;
    private Context context;
    private int headerHeight; 
    private int footerHeight;
    private int headerState;   
    private int footerState;
    /**
     * lastX and lastY are set on ACTION_DOWN in onInterceptTouchEvent; only lastY is moved
     * forward, once per move, in onTouchEvent.
     */
    private float lastX,lastY;
    /**
     * pullDirection starts at 0, the same value as up, and keeps the last chosen direction from
     * one gesture to the next.
     */
    private static final int down = 1;
    private static final int up = 0;
    private int pullDirection;
    private boolean touchLocked;

    /**
     * headerListener receives the pull-down refresh through onFooterRefresh, and footerListener
     * receives the pull-up refresh through onHeaderRefresh.
     */
    private FooterRefreshListener headerListener;
    private HeaderRefreshListener footerListener;
    private TextView headerHintText, headerTimeText, footerHintText;
    private View headerView, footerView;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    
    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public PullToRefreshView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    /**
     * Measures a view before it is laid out so that its natural height can be read. If the view
     * has no params, it is treated as full width and wrap-content height. A positive fixed height
     * is measured EXACTLY; any other height is UNSPECIFIED, so the view reports the height it
     * wants.
     */
    private static void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Adds 0.3 of the finger move to the header's top margin and returns the new margin. For
     * example, a margin of -100 and a move of 50 gives -100 + 15 = -85; the int cast truncates, so
     * -100 + 3 * 0.3 becomes -99. The two guards return the current margin unchanged in two cases.
     * One is a downward move during a pull-up once the margin is back within headerHeight of zero.
     * The other is an upward move during a pull-down once the header is fully hidden again.
     * Without these guards, content could be dragged past its resting position.
     */
    private int adjustHeaderMargin(int margin){
    	LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerView .getLayoutParams();
		float scale=0.3f;
		if (margin > 0 && pullDirection== up && Math.abs(headerParams.topMargin) <= headerHeight) {
			return headerParams.topMargin;
		}
		if (margin < 0 && pullDirection==down && Math.abs(headerParams.topMargin) >= headerHeight) {
			return headerParams.topMargin;
		}
		headerParams.topMargin = (int) (headerParams.topMargin + margin * scale);
		headerView.setLayoutParams(headerParams);
		invalidate();
    	return headerParams.topMargin;
    }
    private void initView() {
        // Rotates the arrow half a turn about its centre over 250 ms; fillAfter keeps the arrow
        // turned after the animation ends.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);// keep this state after animation

        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(250);
        flipDownAnimation.setFillAfter(true);

        inflater = LayoutInflater.from(getContext());

        headerView = inflater.inflate(R.layout.refresh_listview_header, this, false);
        headerArrow = (ImageView) headerView.findViewById(R.id.refresh_listview_header_arrow);
        headerHintText = (TextView) headerView.findViewById(R.id.refresh_listview_header_hint_textview);
        headerTimeText = (TextView) headerView.findViewById(R.id.refresh_listview_header_time);
        headerProgressBar = (ProgressBar) headerView.findViewById(R.id.refresh_listview_header_progressbar);

        // headerHeight is read from this early measurement and is the unit for every later margin
        // check.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        // A negative margin equal to the header height hides the header just above the top edge.
        // This is the resting position that every snap-back returns to.
        params.topMargin = -headerHeight;
        addView(headerView, params);
        
    }

    /**
     * Runs after the XML children are added, so the footer is appended as the last child. It
     * relies on initView having already created the inflater.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        footerView = inflater.inflate(R.layout.refresh_footer, this, false);
        footerArrow = (ImageView) footerView.findViewById(R.id.pull_to_load_image);
        footerHintText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);

        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        LinearLayout.LayoutParams params=new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,footerHeight);
        addView(footerView, params);
        findScrollableViews();
    }

    /**
     * Requires at least three children: header, content and footer. It checks every child except
     * the last one, the footer. If more than one AdapterView or ScrollView is present, the last
     * one found is kept.
     */
    private void findScrollableViews() {
        final int childCount = getChildCount();
        if (childCount < 3) {
            throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        }
        View child;
        for(int i=0;i<childCount-1;i++){
        	child = getChildAt(i);
            if (child instanceof AdapterView<?>) {
                adapterView = (AdapterView<?>) child;
            }
            if (child instanceof ScrollView) {
                scrollView = (ScrollView) child;
            }
        }
        if (adapterView == null && scrollView == null) {
            throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                intercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDistance = ev.getX() - lastX;
                float yDistance = ev.getY() - lastY;
                float distance=xDistance * xDistance+ yDistance * yDistance;
                // A squared distance under 100 means the finger has moved less than 10 px from the
                // down point. No decision is made yet, and lastX and lastY stay at the down point.
                if(distance<100f){
                	return intercept;
                }
                // atan2 of the absolute deltas gives an angle from 0 to π/2. For example, dx = 30
                // and dy = 10 gives about 0.32, which is under π/6 (about 0.52), so the mostly
                // sideways move is left to the child.
                double theta=Math.atan2(Math.abs(yDistance), Math.abs(xDistance));
                Log.d("PullToRefreshView", "theta: "+theta);
                if(theta<(Math.PI/6)){//如果移动太接近水平，就返回false
                	return intercept;
                }
                //两者都在刷新 
                if (headerState == otherRefreshing || footerState == otherRefreshing) {
                    intercept = false;
                    return intercept;
                }

                //如果是ListView为父控件 adapterView不空
                if (adapterView != null) {
                    // 判断是否可以下拉
                    if (yDistance > 0) {
                        // An adapter view with no child rows can always be pulled down.
                        View child = adapterView.getChildAt(0);
                        if(child==null){
                        	pullDirection=down;
                        	intercept = true;
                        	break;
                        }
    	                if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
    	                    pullDirection=down;
    	                    intercept = true;
                            break;
    	                }
    	                int top = child.getTop();
    	                int padding = adapterView.getPaddingTop();
    	                // Allows an 8 px tolerance around the list's top padding, so padded lists
    	                // still count as scrolled to the top.
    	                if (adapterView.getFirstVisiblePosition() ==0&&Math.abs(top - padding) <= 8) {
    	                	pullDirection=down;
    	                    intercept = true;
                            break;
    	                }
                    } else if (yDistance < 0) {//判断是否可以上拉
                        // A pull-up is taken only when the adapter's last item is visible and its
                        // bottom lies within this layout's height.
                        View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
                        if(lastChild==null){
                        	break;
                        }
                        // 如果大于等于整个可视View，只要保证最后一条数显示即可
                        if (lastChild.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount()-1) {
                        	pullDirection=up;
                            intercept = true;
                            break;
                        }

                    }
                }
                
                if(scrollView!=null){
	                View child = scrollView.getChildAt(0);
	                Log.d("PullToRefreshView", "child = "+child);
	                if(yDistance>0){
	                	if(scrollView.getScrollY()==0){
	                		pullDirection=down;
	                		intercept=true;
	                		break;
	                	}
	                }
	                if(yDistance<0){
	                	// The scroll view is at its end when its content height is no more than
	                	// the visible height plus scrollY. For example, 1500 <= 1000 + 500 when
	                	// scrollY is 500.
	                	if(child.getMeasuredHeight()<=getHeight()+scrollView.getScrollY()){
	                		pullDirection = up;
	                        intercept = true;
	                	}
	                }
                }
                break;
            default:
                break;
        }
        return intercept;
    }

    /**
     * Sets an absolute margin. Because the header is the first child of this vertical layout, the
     * change shifts the content and the footer as well.
     */
    private void setHeaderTopMargin(int top) {
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerView .getLayoutParams();
        headerParams.topMargin = top;
        headerView.setLayoutParams(headerParams);
        invalidate();
    }

    /**
     * The owner calls this when a pull-down refresh finishes. It hides the header, restores the
     * arrow and hint, stamps the local time and returns to the done state, so drags are
     * intercepted again.
     */
    public final void onHeaderRefreshComplete() {
        setHeaderTopMargin(-headerHeight);
        headerArrow.setVisibility(View.VISIBLE);
        headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);
        headerHintText.setText(R.string.pull_to_refresh_pull_label);
        headerProgressBar.setVisibility(View.GONE);
        headerTimeText.setText(context.getString(R.string.pull_to_refresh_last_time)+new Date().toLocaleString());
        headerState = header_refresh_done;
    }

    /**
     * Resetting the header margin to -headerHeight also moves the footer back below the bottom
     * edge, because the footer's position depends on that margin.
     */
    public final void onFooterRefreshComplete() {
        setHeaderTopMargin(-headerHeight);
        footerArrow.setVisibility(View.VISIBLE);
        footerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
        footerHintText.setText(R.string.pull_to_refresh_footer_pull_label);
        footerProgressBar.setVisibility(View.GONE);
        footerState = footer_refresh_done;
    }
    public final void setFooterVisibility(int visibility){
    	footerView.setVisibility(visibility);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if (touchLocked) {
            return true;
        }
        // View-local Y; lastY is updated after each move so deltaY is per event.
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            	  // The margin at release decides what happens. For a pull-down, 0 or more means
            	  // the header is fully shown. For a pull-up with a header of 80 and a footer of
            	  // 60, a margin of -140 or below means the footer is fully shown and is pinned at
            	  // -140; anything else snaps back to -80.
            	  int headerTopMargin=((LinearLayout.LayoutParams) headerView.getLayoutParams()).topMargin;
            	  if(pullDirection== down){
	  	            	if(headerTopMargin>= 0) {//headerTopMargin为0时头部完全出现，开始刷新
	    	                // 开始刷新
	            		  	headerState= otherRefreshing;
	                        setHeaderTopMargin(0);
	    	                headerArrow.setVisibility(View.GONE);
	    	                headerArrow.clearAnimation();
	    	                headerArrow.setImageDrawable(null);
	    	                headerProgressBar.setVisibility(View.VISIBLE);
	    	                headerHintText.setText(R.string.pull_to_refresh_refreshing_label);
	    	                if (headerListener!=null) {
	    	                	headerListener.onFooterRefresh();
	    	                }
	    	            }else{
	  	            		setHeaderTopMargin(-headerHeight);
	  	            	}
            	  }else if(pullDirection== up){
            		if(Math.abs(headerTopMargin) >= headerHeight+footerHeight){
            			footerState=otherRefreshing;
    	                setHeaderTopMargin(-(headerHeight + footerHeight));
    	                footerArrow.setVisibility(View.GONE);
    	                footerArrow.clearAnimation();
    	                footerArrow.setImageDrawable(null);
    	                footerProgressBar.setVisibility(View.VISIBLE);
    	                footerHintText.setText(R.string.pull_to_refresh_footer_refreshing_label);
    	                if (footerListener!=null) {
	    	                	footerListener.onHeaderRefresh();
                        }
    	            }else{
  	            		setHeaderTopMargin(-headerHeight);
    	            }
            	  }
                break;
            case MotionEvent.ACTION_MOVE:
                // On the first move after interception, lastY still holds the ACTION_DOWN point,
                // so this first delta spans the whole distance the intercept waited through.
                float deltaY = y - lastY;
                if (pullDirection==down) {
                    Log.i("PullToRefreshView", " pull down!parent view move!");
                    int newTopMargin=adjustHeaderMargin((int) deltaY);
                    Log.d("pulltorefreshview", "newTopMargin = "+newTopMargin);
	                View viewContent = headerView.findViewById(R.id.refresh_listview_header_content);
	                measureView(viewContent);
	                int dt = viewContent.getMeasuredHeight();
	                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)viewContent.getLayoutParams();
	                Log.d("pulltorefreshview", "params.top = "+lp.topMargin);
	                Log.d("pulltorefreshview", "dt = "+dt);
	                Log.d("pulltorefreshview", "mHeaderViewHeight = "+headerHeight);
	                // The state check makes the release hint and flip animation start only once,
	                // when the margin first reaches 0. While the header is only partly shown,
	                // every move resets the hint and state to done.
	                if (newTopMargin >= 0 && headerState != header_refresh_able_to_refresh) {
	                    // 头部完全出现，提示释放刷新
	                    headerHintText.setText(R.string.pull_to_refresh_release_label);
	                    headerArrow.clearAnimation();
	                    headerArrow.startAnimation(flipUpAnimation);
	                    headerState = header_refresh_able_to_refresh;
	                } else if (newTopMargin < 0 && newTopMargin > -headerHeight) {
	                    // 还没有执行刷新，重新隐藏
	                    headerArrow.clearAnimation();
	                    headerArrow.startAnimation(flipUpAnimation);
	                    headerHintText.setText(R.string.pull_to_refresh_pull_label);
	                    headerState = header_refresh_done;
	                }
                }else if(pullDirection==up){
                	Log.i("PullToRefreshView", "pull up!parent view move!");
                	int newTopMargin=adjustHeaderMargin((int) deltaY);
	                // Follows the same pattern as the header: the release state is entered once,
	                // when the footer is fully pulled in, and reset on each move while it is not.
	                if (Math.abs(newTopMargin) >= headerHeight + footerHeight && footerState != footer_refresh_able_to_refresh) {
	                    footerHintText.setText(R.string.pull_to_refresh_footer_release_label);
	                    footerArrow.clearAnimation();
	                    footerArrow.startAnimation(flipUpAnimation);
	                    footerState = footer_refresh_able_to_refresh;
	                } else if (Math.abs(newTopMargin) < headerHeight + footerHeight) {
	                    // 还没有到达刷新位置
	                    footerArrow.clearAnimation();
	                    footerArrow.startAnimation(flipUpAnimation);
	                    footerState = footer_refresh_done;
	                }
                }
                // Stores this event's y so that the next deltaY measures only the movement since
                // this event.
                lastY = y;
                break;
        }
        return super.onTouchEvent(event);
    }

    public final void setOnHeaderRefreshListener(FooterRefreshListener listener) {
        headerListener = listener;
    }

    public final void setOnFooterRefreshListener(HeaderRefreshListener listener) {
        footerListener = listener;
    }
}
