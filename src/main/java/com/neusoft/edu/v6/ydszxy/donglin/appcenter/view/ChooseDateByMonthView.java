/*
 * A month calendar panel: a 7-column GridView backed by MonthGridAdapter sits in a ViewFlipper.
 * monthOffset counts months away from the year and month read from the system clock. initView
 * reads today, builds and shows the first grid, and wires the title bar. The home button gets
 * NextMonthClickListener, the back button gets PrevMonthClickListener, and the bottom button gets
 * MonthNavClickListener. A horizontal fling longer than 120 px builds a fresh grid for offset plus
 * or minus one, animates it in and removes the old grid. The hosting Context must be a
 * ZipAppDetailActivity, because both constructors cast it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ZipAppDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 按月选择日期View
 */
public class ChooseDateByMonthView extends RelativeLayout implements
		OnGestureListener {
	// 日历卷轴
	ViewFlipper flipper = null;
	// 手势分析类
	GestureDetector gestureDetector = null;
	// 日历盘
	MonthGridAdapter adapter = null;
	// 日历盘
	GridView gridView = null;
	// 顶部按钮
	CalenderTitle calenderTitle = null;
	// 相对上个月偏移
	int monthOffset = 0;
	// 日历部分补位
	int spareValue = 0;
	// 今年
	int year = 0;
	// 今月
	int month = 0;
	// 今日
	int day = 0;
	// 今天
	private String todayText = "";
	// 天
	String dayText = "";
	// 今天按钮
	private TextView todayButton;
	/**
	 * Both constructors set this by casting the context, which throws ClassCastException for any
	 * other context type.
	 */
	ZipAppDetailActivity activity;
	// 环境设定
	Context context;
	/**
	 * Only the second constructor sets this; the attribute constructor leaves it false.
	 */
	boolean embedded;

	/**
	 * 构造方法1
	 */
	public ChooseDateByMonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		activity = (ZipAppDetailActivity) this.context;
		initView();
	}

	/**
	 * 构造方法2
	 */
	public ChooseDateByMonthView(Context context, boolean embedded) {
		super(context);
		this.context = context;
		this.embedded = embedded;
		activity = (ZipAppDetailActivity) this.context;
		initView();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		// 绑定布局
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must be inflated into this view before any findViewById call below.
		inflater.inflate(R.layout.choose_date_by_month, this);

		// 绑定控件点击事件
		findViewById(R.id.main_layout).setOnClickListener(new CancelClickListener(this));

		// 获取今天日期
		initToday();

		// 实例化滑动事件
		gestureDetector = new GestureDetector(this);

		// 获取日历卷轴实例
		flipper = (ViewFlipper) findViewById(R.id.flipper);

		// 清空日历
		flipper.removeAllViews();

		// 显示主日历
		adapter = new MonthGridAdapter(context, monthOffset,
				this.year, this.month);
		// initGrid creates a new GridView and stores it in gridView, so the following setAdapter
		// and addView use that new grid.
		initGrid();
		gridView.setAdapter(adapter);
		flipper.addView(gridView, 0);

		// 获取顶部日历按钮
		calenderTitle = (CalenderTitle) findViewById(R.id.title_layout);
		// 绑定home按钮
		calenderTitle.setHomeClickListener(new NextMonthClickListener(this));
		// 绑定返回按钮
		calenderTitle.setBackClickListener(new PrevMonthClickListener(this));

		// 更新上方控件显示内容
		updateTitle(calenderTitle);

		// 获取底部按钮实例
		todayButton = (TextView) findViewById(R.id.calender_btn_today);

		// 绑定今天按钮
		todayButton.setOnClickListener(new MonthNavClickListener(this));
	}

	/**
	 * 获取今天信息
	 */
	final void initToday() {
		// The date is formatted and then split on "-" into three fields. Parsing drops leading
		// zeros, so a month field of "07" becomes 7, with months running 1 to 12.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		this.todayText = simpleDateFormat.format(date);
		this.year = Integer.parseInt(this.todayText.split("-")[0]);
		this.month = Integer.parseInt(this.todayText.split("-")[1]);
		this.day = Integer.parseInt(this.todayText.split("-")[2]);
		this.dayText = String.valueOf(day);
	}

	/**
	 * 初始化日期显示
	 */
	final void initGrid() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView = new GridView(context);
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setHorizontalSpacing(1);
		gridView.setVerticalSpacing(1);
		// Seven columns, one per weekday.
		gridView.setNumColumns(7);
		gridView.setPadding(1, 1, 1, 1);
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		// A transparent selector hides the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 绑定触摸事件
		gridView.setOnTouchListener(new ChooseDateTouchListener(this));
		// 绑定选中事件
		gridView.setOnItemClickListener(new DateItemClickListener(this));

		gridView.setLayoutParams(params);
	}

	/**
	 * 更新上部控件显示的年月
	 */
	public final void updateTitle(CalenderTitle calenderTitle) {
		StringBuffer buffer = new StringBuffer();
		// Year and month come from the adapter, not from this view's fields, so the title follows
		// the month currently shown.
		buffer.append(adapter.getYear()).append(" 年").append(adapter.getMonth())
				.append(" 月");
		calenderTitle.setTitle(buffer.toString());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on this layout goes to gestureDetector, which calls back the listener
		// methods below.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int gvFlag = 0;
		// e1 is the start and e2 the end of the fling, so start minus end above 120 means the
		// finger moved left and the view advances one month. Below -120 it goes back one month.
		// Speed is ignored.
		if (e1.getX() - e2.getX() > 120) {
			// 切向左
			initGrid();
			this.monthOffset += 1;
			adapter = new MonthGridAdapter(context, this.monthOffset,
					this.year, this.month);
			gridView.setAdapter(adapter);
			updateTitle(calenderTitle);
			// The new grid goes to index 1, behind the current grid at 0, and showNext animates to
			// it. removeViewAt(0) then drops the old grid, so the new one is back at index 0 and
			// gvFlag stays valid for the next fling.
			flipper.addView(gridView, gvFlag + 1);

			flipper.setInAnimation(AnimationUtils.loadAnimation(this.context,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this.context,
					R.anim.push_left_out));
			flipper.showNext();
			flipper.removeViewAt(gvFlag);

			return true;
		} else if (e1.getX() - e2.getX() < -120) {
			// 切向右
			initGrid();
			this.monthOffset -= 1;
			adapter = new MonthGridAdapter(context, this.monthOffset,
					this.year, this.month);
			gridView.setAdapter(adapter);
			updateTitle(calenderTitle);
			flipper.addView(gridView, gvFlag + 1);

			flipper.setInAnimation(AnimationUtils.loadAnimation(this.context,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this.context,
					R.anim.push_right_out));
			// With two children and index 0 shown, showPrevious wraps around to index 1, which is
			// the new grid.
			flipper.showPrevious();
			flipper.removeViewAt(gvFlag);

			return true;
		}
		// Drags of 120 px or less either way are not handled.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
}
