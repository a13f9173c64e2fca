/*
 * Draws rows around currentItem, shifted by scrollingOffset pixels. Drags call doScroll directly.
 * Flings and settles run a Scroller that computeScroll turns into doScroll steps, and doScroll
 * keeps the offset within one row by moving currentItem. A fling ends in settle, which animates to
 * the nearest row; finishScrolling then tells the listeners, while startScrolling tells them once
 * at the start.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. Shows its adapter's items with the current one in the middle between two
 * lines; dragging and flinging move the items, and when the wheel stops it settles on the nearest
 * item, which becomes the current item.
 */
public class WheelView extends View {
	/**
	 * Rows the measured height holds; onDraw paints one more on each side, so partial rows show
	 * while scrolling.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private static final int SETTLE_DURATION = 300;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final int itemHeight;

	/** Pixels the items are drawn below their rest position; within one item of 0. */
	private int scrollingOffset = 0;
	/**
	 * True between the started and finished notifications, so each one goes out once per scroll
	 * sequence.
	 */
	private boolean scrollingPerformed = false;
	private boolean animating = false;
	/**
	 * What a finished Scroller means to computeScroll: true ends the sequence, and false (a fling)
	 * starts a settle.
	 */
	private boolean settling = false;
	private int lastScrollY;
	private int lastTouchY;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().scaledDensity;
		itemPaint.setTextSize(18 * density);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFBBBBBB);
		linePaint.setStrokeWidth(density);
		Paint.FontMetricsInt fm = itemPaint.getFontMetricsInt();
		// Row height is the text height plus 20 scaled pixels; with scaledDensity 2 the text is 36
		// px and 40 px are added.
		itemHeight = fm.descent - fm.ascent + (int) (20 * density);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				lastTouchY = (int) e.getY();
				// A touch during a fling or settle stops it where it is; the following up settles
				// from there.
				if (animating) {
					scroller.forceFinished(true);
					animating = false;
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				int y = (int) e2.getY();
				doScroll(y - lastTouchY);
				lastTouchY = y;
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// lastScrollY is a position that grows with the item index
				lastScrollY = currentItem * itemHeight - scrollingOffset;
				// Noncyclic bounds are the positions of the first and last rows; a cyclic wheel
				// gets a range wide enough to count as unbounded, and doScroll wraps it.
				int maxY = cyclic ? Integer.MAX_VALUE / 2 : (adapter.getItemsCount() - 1) * itemHeight;
				int minY = cyclic ? -maxY : 0;
				// Negated so that a downward fling (positive velocityY) lowers the position,
				// towards earlier items.
				scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, minY, maxY);
				startScrolling();
				startAnimation(false);
				return true;
			}
		});
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		if (!cyclic && adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(adapter.getItemsCount() - 1, 0);
		}
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes index the current item; out of range it wraps on a cyclic wheel and is ignored on
	 * another.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = (index % count + count) % count;
		}
		currentItem = index;
		scrollingOffset = 0;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		int centerX = getWidth() / 2;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		Paint.FontMetricsInt fm = itemPaint.getFontMetricsInt();
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			int y = centerY + i * itemHeight + scrollingOffset;
			itemPaint.setColor(i == 0 ? 0xFF000000 : 0xFF999999);
			// ascent is negative, so subtracting half of ascent + descent moves the baseline down
			// until the text is centred on y.
			canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, itemPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without an adapter the detector is never fed, so the gesture callbacks can use adapter
		// freely.
		if (adapter == null) {
			return true;
		}
		// The detector returns true for an up that ends a fling, and that settle comes from
		// computeScroll; after a drag or a tap the up is unhandled and the wheel settles here.
		if (!gestureDetector.onTouchEvent(event)
				&& (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
			settle();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (!animating) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int currY = scroller.getCurrY();
			// The Scroller y grows with the index while a positive doScroll lowers it, hence old
			// minus new.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			invalidate();
		} else {
			animating = false;
			if (settling) {
				finishScrolling();
			} else {
				settle();
			}
		}
	}

	/**
	 * Moves the items down by delta pixels (up when negative), changing the current item each
	 * time they pass a whole item. A non-cyclic wheel stops at its first and last items.
	 */
	private void doScroll(int delta) {
		int count = adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		scrollingOffset += delta;
		// Division truncates towards zero, so passed counts the whole rows crossed in either
		// direction.
		int passed = scrollingOffset / itemHeight;
		// Example with itemHeight 60, item 5 and offset 10: doScroll(70) gives offset 80, passed
		// 1, item 4 and offset 20.
		int pos = currentItem - passed;
		if (cyclic) {
			pos = (pos % count + count) % count;
		} else if (pos < 0) {
			// At the top only currentItem rows can be passed: item 1 with offset 150 ends at item
			// 0 with 90, which is cut to 0 below.
			passed = currentItem;
			pos = 0;
		} else if (pos >= count) {
			passed = currentItem - count + 1;
			pos = count - 1;
		}
		scrollingOffset -= passed * itemHeight;
		currentItem = pos;
		if (!cyclic && ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0))) {
			scrollingOffset = 0;
		}
		invalidate();
	}

	/** Scrolls to the nearest item, or finishes when already resting on one. */
	private void settle() {
		int offset = scrollingOffset;
		int delta;
		// Rounds to the nearer row: with itemHeight 60, offset 40 goes 20 on to the previous item,
		// offset 20 goes back to rest, and offset -40 goes 20 on to the next item.
		if (offset > itemHeight / 2) {
			delta = itemHeight - offset;
		} else if (offset < -itemHeight / 2) {
			delta = -itemHeight - offset;
		} else {
			delta = -offset;
		}
		if (delta == 0) {
			finishScrolling();
			return;
		}
		// startScroll begins at y 0, so the diff base must too; the -delta given there becomes
		// +delta through computeScroll.
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, -delta, SETTLE_DURATION);
		startScrolling();
		startAnimation(true);
	}

	private void startAnimation(boolean settling) {
		this.settling = settling;
		animating = true;
		invalidate();
	}

	private void startScrolling() {
		if (!scrollingPerformed) {
			scrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted();
			}
		}
	}

	private void finishScrolling() {
		if (scrollingPerformed) {
			scrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished();
			}
		}
	}
}
