/*
 * Stand-in (small working replacement) for the pull-to-refresh layout PtrFrameLayout of the
 * library cn.finalteam.loadingviewfinal, which no registry serves. A FrameLayout whose content
 * (its children from the layout) can be pulled down while it is scrolled to the top; released
 * past the refresh distance, or on autoRefresh(), it starts refreshing and calls the
 * OnDefaultRefreshListener's onRefreshBegin(this). onRefreshComplete() ends the refresh.
 */
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

	/** Content moves half as far as the finger. */
	private static final float RESISTANCE = 0.5f;

	private OnDefaultRefreshListener refreshListener;
	private boolean refreshing;
	private boolean dragging;
	private float downY;
	private int offset;
	private int touchSlop;
	/** How far the content must be pulled to refresh; also the header's height. */
	protected int refreshDistance;

	public PtrFrameLayout(Context context) {
		super(context);
		init(context);
	}

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setOnRefreshListener(OnDefaultRefreshListener listener) {
		refreshListener = listener;
	}

	/** Starts refreshing as if pulled and released; does nothing while already refreshing. */
	public void autoRefresh() {
		if (!refreshing) {
			startRefresh();
		}
	}

	/** Ends the refresh and moves the content back; harmless when not refreshing. */
	public void onRefreshComplete() {
		boolean was = refreshing;
		refreshing = false;
		if (!dragging) {
			setOffset(0);
		}
		if (was) {
			onRefreshEnd();
		}
	}

	boolean isRefreshing() {
		return refreshing;
	}

	private void startRefresh() {
		if (refreshListener == null) {
			setOffset(0);
			return;
		}
		refreshing = true;
		setOffset(getHeaderView() == null ? 0 : refreshDistance);
		onRefreshStart();
		refreshListener.onRefreshBegin(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragging = false;
			super.dispatchTouchEvent(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (!dragging && !refreshing && dy > touchSlop && !canContentScrollUp()) {
				dragging = true;
				// the content stops tracking this gesture
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			if (dragging) {
				setOffset((int) Math.max(0, dy * RESISTANCE));
				return true;
			}
			return super.dispatchTouchEvent(ev);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= refreshDistance) {
					startRefresh();
				} else {
					setOffset(0);
				}
				return true;
			}
			return super.dispatchTouchEvent(ev);
		default:
			return dragging || super.dispatchTouchEvent(ev);
		}
	}

	/** True when a shown content child is not at its top. */
	private boolean canContentScrollUp() {
		View header = getHeaderView();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != header && child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
				return true;
			}
		}
		return false;
	}

	private void setOffset(int newOffset) {
		offset = newOffset;
		View header = getHeaderView();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != header) {
				child.setTranslationY(newOffset);
			}
		}
		onOffsetChanged(newOffset, newOffset >= refreshDistance);
	}

	/** The pull header, if the layout has one; it is not moved as content. */
	protected View getHeaderView() {
		return null;
	}

	/** The content is offset pixels down; overDistance: releasing now would refresh. */
	protected void onOffsetChanged(int offset, boolean overDistance) {
	}

	protected void onRefreshStart() {
	}

	protected void onRefreshEnd() {
	}
}
