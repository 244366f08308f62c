/*
 * Wrapping and touch handling work together: setAdapter hands every row through MenuAdapter, whose
 * getView puts the caller's view inside a MenuRow carrying a SwipeMenu that the creator fills once
 * per new row. A gesture runs handleDown, then checkSwipeStart on moves, then scrollTo on the
 * touched row, then smoothOpen or smoothClose on release. The fields mTouchRow, mOpenRow and
 * mSwiping carry that state between events, so handleDown has to see the down before any move
 * reads mTouchRow. Each row animates itself with its own Scroller through computeScroll.
 */
package com.belviria.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide left under the finger to show a menu of buttons (built for each row
 * by the SwipeMenuCreator). A row let go past half its menu stays open, otherwise it slides
 * back; touching another row closes the open one. A button tap calls the OnMenuItemClickListener
 * with the row's position, the row's menu and the button's index; the row closes unless the
 * listener returns true.
 */
public class SwipeMenuListView extends ListView {

	/**
	 * Returning true leaves the row open; false closes it and clears it as the open row.
	 */
	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/**
	 * Both calls get the position found at the down: onSwipeStart when a sideways move passes the
	 * slop, onSwipeEnd on the up or cancel that ends that swipe.
	 */
	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnSwipeListener mOnSwipeListener;
	/**
	 * Distance in pixels the finger must move sideways before a swipe can start, taken from the
	 * system ViewConfiguration.
	 */
	private int mTouchSlop;
	private float mDownX;
	private float mDownY;
	/**
	 * From pointToPosition at the down; INVALID_POSITION when the down missed every row.
	 */
	private int mTouchPosition = INVALID_POSITION;
	/**
	 * Row under the latest down, or null when none is there; every later move and up of the
	 * gesture acts on it.
	 */
	private MenuRow mTouchRow;
	/**
	 * The row left open, if any; it is closed when a down lands on another row, when a button
	 * click closes it, or when getView recycles it.
	 */
	private MenuRow mOpenRow;
	/**
	 * Scroll the touched row already had at the down, so dragging an open row continues from where
	 * it stands.
	 */
	private int mStartOffset;
	/**
	 * Set from the move that starts a swipe until its up or cancel; while it is set, handleDown
	 * changes nothing.
	 */
	private boolean mSwiping;

	public SwipeMenuListView(Context context) {
		super(context);
		init(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		mOnSwipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Wrapping ensures every visible child is a MenuRow, which handleDown relies on; a null
		// adapter is passed on unwrapped.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A down can reach both this method and onTouchEvent; the second handleDown finds the
			// same row and recomputes the same values.
			handleDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true here takes the gesture away from a child view, so the rest of the
			// moves arrive at onTouchEvent.
			if (checkSwipeStart(ev)) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			handleDown(ev);
			return super.onTouchEvent(ev);
		case MotionEvent.ACTION_MOVE:
			if (!mSwiping) {
				if (!checkSwipeStart(ev)) {
					return super.onTouchEvent(ev);
				}
				// The list stops treating the gesture as a tap or a scroll.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			// The offset grows as the finger moves left: a closed row dragged 300 px left with a
			// 200 px menu gives 300, clamped to 200; an open row (start 200) dragged 50 px right
			// gives 150.
			int offset = (int) (mStartOffset - (ev.getX() - mDownX));
			offset = Math.max(0, Math.min(offset, mTouchRow.getMenuWidth()));
			mTouchRow.scrollTo(offset, 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mSwiping) {
				mSwiping = false;
				// With a 200 px menu, letting go at scrollX 120 opens the row, since 120 is more
				// than 100; letting go at exactly 100 closes it.
				if (mTouchRow.getScrollX() > mTouchRow.getMenuWidth() / 2) {
					mTouchRow.smoothOpen();
					mOpenRow = mTouchRow;
				} else {
					mTouchRow.smoothClose();
					if (mOpenRow == mTouchRow) {
						mOpenRow = null;
					}
				}
				if (mOnSwipeListener != null) {
					mOnSwipeListener.onSwipeEnd(mTouchPosition);
				}
				// Consuming the up keeps the list from taking the swipe for a click on the row.
				return true;
			}
			return super.onTouchEvent(ev);
		default:
			return super.onTouchEvent(ev);
		}
	}

	private void handleDown(MotionEvent ev) {
		if (mSwiping) {
			return;
		}
		mDownX = ev.getX();
		mDownY = ev.getY();
		mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
		// The child index is the position minus the first visible one; for a down on no row that
		// index is out of range, getChildAt gives null and mTouchRow stays null.
		View view = getChildAt(mTouchPosition - getFirstVisiblePosition());
		mTouchRow = view instanceof MenuRow ? (MenuRow) view : null;
		mStartOffset = mTouchRow == null ? 0 : mTouchRow.getScrollX();
		// A down on the open row itself keeps it open, so that it can be dragged shut.
		if (mOpenRow != null && mOpenRow != mTouchRow) {
			mOpenRow.smoothClose();
			mOpenRow = null;
		}
	}

	/** A mostly sideways move on a row that has a menu starts a swipe. */
	private boolean checkSwipeStart(MotionEvent ev) {
		if (mSwiping) {
			return true;
		}
		// A row with no buttons, or whose buttons all have width 0, never swipes, so the list
		// scrolls instead.
		if (mTouchRow == null || mTouchRow.getMenuWidth() <= 0) {
			return false;
		}
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		// Example with a slop of 16: dx -30 and dy 10 start a swipe (30 > 16 and 30 > 20); dx -30
		// and dy 20 do not (30 is not above 40).
		if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
			mSwiping = true;
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the rest of the gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (mOnSwipeListener != null) {
				mOnSwipeListener.onSwipeStart(mTouchPosition);
			}
			return true;
		}
		return false;
	}

	private void onMenuButtonClick(MenuRow row, int index) {
		boolean keepOpen = false;
		if (mOnMenuItemClickListener != null) {
			// The position passed on is the one the latest getView gave this row, that is, the
			// item it shows now.
			keepOpen = mOnMenuItemClickListener.onMenuItemClick(row.getPosition(), row.getMenu(), index);
		}
		if (!keepOpen) {
			row.smoothClose();
			if (mOpenRow == row) {
				mOpenRow = null;
			}
		}
	}

	/** One list row: the adapter's view, with the menu laid out to its right, off screen until swiped. */
	private class MenuRow extends ViewGroup {
		private View mContent;
		private final LinearLayout mMenuView;
		private final SwipeMenu mMenu;
		private final Scroller mScroller;
		private int mPosition;

		MenuRow(Context context, View content, SwipeMenu menu) {
			super(context);
			mMenu = menu;
			mScroller = new Scroller(context);
			mMenuView = new LinearLayout(context);
			mMenuView.setOrientation(LinearLayout.HORIZONTAL);
			// A button's index is its place in the menu, and that index is what a click reports.
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				mMenuView.addView(createButton(context, menu.getMenuItems().get(i), i));
			}
			addView(mMenuView);
			setContent(content);
			// A ListView child needs AbsListView params: full width, with the height taken from
			// the content.
			setLayoutParams(new AbsListViewParams());
		}

		private TextView createButton(Context context, SwipeMenuItem item, final int index) {
			TextView button = new TextView(context);
			button.setGravity(Gravity.CENTER);
			button.setText(item.getTitle());
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			button.setTextColor(item.getTitleColor());
			if (item.getBackground() != null) {
				button.setBackground(item.getBackground());
			}
			// Width is the item's pixel width; MATCH_PARENT height fills the row, which onMeasure
			// sets to the content's height.
			button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(),
					LinearLayout.LayoutParams.MATCH_PARENT));
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onMenuButtonClick(MenuRow.this, index);
				}
			});
			return button;
		}

		void setContent(View content) {
			// A recycled row handed its own view back keeps it where it is.
			if (content == mContent) {
				return;
			}
			if (mContent != null) {
				removeView(mContent);
			}
			mContent = content;
			// The view is first taken out of any other parent, because addView rejects a child
			// that already has one.
			if (content.getParent() instanceof ViewGroup) {
				((ViewGroup) content.getParent()).removeView(content);
			}
			addView(content, 0);
		}

		View getContent() {
			return mContent;
		}

		SwipeMenu getMenu() {
			return mMenu;
		}

		int getPosition() {
			return mPosition;
		}

		void setPosition(int position) {
			mPosition = position;
		}

		/**
		 * Sum of the button widths, with negatives counted as 0; buttons of 150 and 90 give 240,
		 * the largest scrollX a row reaches.
		 */
		int getMenuWidth() {
			int width = 0;
			for (SwipeMenuItem item : mMenu.getMenuItems()) {
				width += Math.max(item.getWidth(), 0);
			}
			return width;
		}

		void smoothOpen() {
			// Animates from the current scrollX to the full menu width over 250 ms; computeScroll
			// applies each frame.
			mScroller.startScroll(getScrollX(), 0, getMenuWidth() - getScrollX(), 0, 250);
			invalidate();
		}

		void smoothClose() {
			mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
			invalidate();
		}

		/**
		 * Used on recycling, so a row showing a new position never shows the old position's open
		 * menu.
		 */
		void closeNow() {
			mScroller.abortAnimation();
			scrollTo(0, 0);
		}

		@Override
		public void computeScroll() {
			if (mScroller.computeScrollOffset()) {
				scrollTo(mScroller.getCurrX(), 0);
				// Keeps frames coming until the scroller reports it is done.
				postInvalidate();
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			ViewGroup.LayoutParams lp = mContent.getLayoutParams();
			int contentHeightSpec;
			// A fixed positive height in the content's params is measured exactly; any other
			// content is measured with the list's height spec.
			if (lp != null && lp.height > 0) {
				contentHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			} else {
				contentHeightSpec = heightMeasureSpec;
			}
			mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
			int height = mContent.getMeasuredHeight();
			// The menu gets exactly the summed width and the content's height, so the buttons line
			// up with the row.
			mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			mContent.layout(0, 0, width, height);
			// The menu sits just past the row's right edge: hidden at scrollX 0 and fully shown at
			// scrollX equal to the menu width.
			mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
		}
	}

	private static class AbsListViewParams extends android.widget.AbsListView.LayoutParams {
		AbsListViewParams() {
			super(MATCH_PARENT, WRAP_CONTENT);
		}
	}

	/** Wraps each row of the caller's adapter in a MenuRow. */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return mAdapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a MenuRow is reused; the caller's adapter gets back its own earlier view as
			// convertView.
			MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
			View content = mAdapter.getView(position, row == null ? null : row.getContent(), parent);
			if (row == null) {
				SwipeMenu menu = new SwipeMenu(getContext());
				if (mMenuCreator != null) {
					// The creator runs once per new MenuRow; a recycled row keeps the menu it was
					// built with and is not rebuilt for its new position.
					mMenuCreator.create(menu);
				}
				row = new MenuRow(getContext(), content, menu);
			} else {
				row.setContent(content);
				// A recycled row may be the open one, so it is forgotten as open and snapped shut
				// with no animation.
				if (row == mOpenRow) {
					mOpenRow = null;
				}
				row.closeNow();
			}
			row.setPosition(position);
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// View types pass straight through, so the list hands a recycled row only to positions
			// of the same type.
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return mAdapter.isEmpty();
		}
	}
}
