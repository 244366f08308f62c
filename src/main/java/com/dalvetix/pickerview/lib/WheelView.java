/*
 * Everything the wheel shows comes from mScrollY: drags change it directly, while fling and snap
 * change it through mScroller, whose frames computeScroll copies back. When a fling ends,
 * computeScroll calls snap, and only when the snap ends is the listener told, so a gesture that
 * comes to rest reports its item once. setAdapter and setCurrentItem stop any running scroll and
 * move the wheel without telling the listener.
 */
package com.dalvetix.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.dalvetix.pickerview.adapter.WheelAdapter;
import com.dalvetix.pickerview.listener.OnItemSelectedListener;

/**
 * A vertical wheel of the adapter's items with the selected one in the middle between two lines.
 * Dragging or flinging turns it; when it comes to rest it settles on the nearest item and tells
 * the OnItemSelectedListener. With setCyclic(true) the last item is followed by the first.
 */
public class WheelView extends View {

	/**
	 * Seven rows are shown, which is also the default height in onMeasure; the middle one is the
	 * selection.
	 */
	private static final int VISIBLE_ITEMS = 7;
	private static final int SNAP_DURATION = 200;

	private WheelAdapter<?> mAdapter;
	private OnItemSelectedListener mOnItemSelectedListener;
	private String mLabel;
	private boolean mCyclic;
	/** Scroll position in pixels; item i is in the middle at i * mItemHeight. */
	private float mScrollY;
	/**
	 * 36 dp in pixels, used both as a row's height and as the scroll distance from one item to the
	 * next.
	 */
	private int mItemHeight;
	private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintLine = new Paint();
	private final Scroller mScroller;
	private final GestureDetector mGestureDetector;
	/**
	 * True while the scroller runs a fling, so that its end leads to a snap rather than straight
	 * to a report.
	 */
	private boolean mFlinging;
	/**
	 * Y of the previous touch event; each move scrolls by the difference from it.
	 */
	private float mLastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mItemHeight = (int) (36 * density);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
				context.getResources().getDisplayMetrics());
		mPaintOuter.setTextSize(textSize);
		mPaintOuter.setColor(Color.parseColor("#a8a8a8"));
		mPaintOuter.setTextAlign(Paint.Align.CENTER);
		mPaintCenter.setTextSize(textSize);
		mPaintCenter.setColor(Color.parseColor("#2a2a2a"));
		mPaintCenter.setTextAlign(Paint.Align.CENTER);
		mPaintLine.setColor(Color.parseColor("#d5d5d5"));
		mPaintLine.setStrokeWidth(Math.max(1, density));
		mScroller = new Scroller(context);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				fling(velocityY);
				return true;
			}
		});
	}

	public void setAdapter(WheelAdapter<?> adapter) {
		mAdapter = adapter;
		// Stops a running animation so it can't carry on over the new items, then puts item 0 in
		// the middle.
		mScroller.forceFinished(true);
		mFlinging = false;
		mScrollY = 0;
		requestLayout();
		invalidate();
	}

	public WheelAdapter<?> getAdapter() {
		return mAdapter;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelectedListener = listener;
	}

	/** Text drawn after each item, e.g. "年". */
	public void setLabel(String label) {
		mLabel = label;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	private int count() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	/** Selects item index without telling the listener. */
	public void setCurrentItem(int index) {
		int count = count();
		if (count == 0) {
			mScrollY = 0;
		} else {
			// The index is clamped first: index 10 with 5 items selects item 4, at 4 *
			// mItemHeight.
			mScrollY = Math.max(0, Math.min(index, count - 1)) * mItemHeight;
		}
		mScroller.forceFinished(true);
		mFlinging = false;
		invalidate();
	}

	/** The index of the item in the middle. */
	public int getCurrentItem() {
		int count = count();
		if (count == 0) {
			return 0;
		}
		// With a row height of 100, mScrollY 250 rounds 2.5 up to 3; when cyclic with 5 items,
		// mScrollY -100 gives -1, which wraps to 4.
		int index = Math.round(mScrollY / mItemHeight);
		if (mCyclic) {
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		return index;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = mItemHeight * VISIBLE_ITEMS;
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// With no width given, the wheel is made five text sizes wide.
			width = (int) (mPaintCenter.getTextSize() * 5);
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		float centerY = getHeight() / 2f;
		float half = mItemHeight / 2f;
		canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mPaintLine);
		canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mPaintLine);
		if (count == 0) {
			return;
		}
		float position = mScrollY / mItemHeight;
		// One extra row beyond the visible ones on each side also draws rows that are only partly
		// in view; at position 2.4, k runs from -2 to 7.
		int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
		int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
		for (int k = first; k <= last; k++) {
			int index = k;
			if (mCyclic) {
				index = ((k % count) + count) % count;
			} else if (k < 0 || k >= count) {
				continue;
			}
			// Each row is offset from the middle by its distance in items from the fractional
			// scroll position.
			float y = centerY + (k - position) * mItemHeight;
			// Only the row within half an item of the middle gets the dark paint.
			Paint paint = Math.abs(k - position) < 0.5f ? mPaintCenter : mPaintOuter;
			Object item = mAdapter.getItem(index);
			String text = (item == null ? "" : item.toString()) + (mLabel == null ? "" : mLabel);
			// The ascent is negative, so this baseline puts the middle of the text on y.
			float baseline = y - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(text, getWidth() / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (count() == 0) {
			return false;
		}
		// When onFling has just started a fling, the switch below is skipped, so the up does not
		// snap and cut the fling short.
		if (mGestureDetector.onTouchEvent(event) && mFlinging) {
			return true;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.forceFinished(true);
			mFlinging = false;
			mLastY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			float y = event.getY();
			// A finger moving up makes mScrollY larger, which brings later items to the middle.
			scrollByPixels(mLastY - y);
			mLastY = y;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!mFlinging) {
				snap();
			}
			return true;
		default:
			return true;
		}
	}

	private float minScroll() {
		// Cyclic wheels get bounds so far out that they never stop a drag.
		return mCyclic ? -Float.MAX_VALUE / 4 : 0;
	}

	private float maxScroll() {
		// Not cyclic: scrolling stops with the first item or the last item in the middle.
		return mCyclic ? Float.MAX_VALUE / 4 : (count() - 1) * mItemHeight;
	}

	private void scrollByPixels(float dy) {
		mScrollY = Math.max(minScroll(), Math.min(maxScroll(), mScrollY + dy));
		invalidate();
	}

	private void fling(float velocityY) {
		int min = mCyclic ? Integer.MIN_VALUE / 4 : 0;
		int max = mCyclic ? Integer.MAX_VALUE / 4 : (count() - 1) * mItemHeight;
		// The scroller works in whole pixels; the velocity is negated so that it moves the same
		// way a drag would, and the bounds hold a non-cyclic fling between the first and last
		// items.
		mScroller.fling(0, (int) mScrollY, 0, (int) -velocityY, 0, 0, min, max);
		mFlinging = true;
		invalidate();
	}

	/** Settles on the nearest item. */
	private void snap() {
		// With a row height of 100, mScrollY 260 targets 300 and is moved the 40 px over 200 ms.
		float target = Math.round(mScrollY / mItemHeight) * mItemHeight;
		target = Math.max(minScroll(), Math.min(maxScroll(), target));
		int distance = Math.round(target - mScrollY);
		mScroller.startScroll(0, (int) mScrollY, 0, distance, SNAP_DURATION);
		mFlinging = false;
		// Already aligned, so there is nothing to animate and the listener is told at once;
		// otherwise computeScroll tells it when the snap ends.
		if (distance == 0) {
			mScroller.forceFinished(true);
			mScrollY = target;
			notifySelected();
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.isFinished()) {
			return;
		}
		if (mScroller.computeScrollOffset()) {
			mScrollY = mScroller.getCurrY();
			invalidate();
			if (mScroller.isFinished()) {
				// A fling that has ended still snaps to a row; only the end of that snap reports
				// an item.
				if (mFlinging) {
					snap();
				} else {
					notifySelected();
				}
			}
		}
	}

	private void notifySelected() {
		if (mOnItemSelectedListener != null) {
			// The listener gets the wrapped or clamped index that getCurrentItem works out.
			mOnItemSelectedListener.onItemSelected(getCurrentItem());
		}
	}
}
