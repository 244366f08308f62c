package com.belviria.jindy;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh container around one scrolling child (a ScrollView, ListView or GridView from
 * the layout). Pulling up past the end of the child and letting go shows "loading" below it and
 * calls onFooterRefresh; onFooterRefreshComplete() hides it again. The same machinery handles a
 * header pulled down at the top of the child, which PullToRefreshView_xin turns on.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * Layout works by the header's top margin alone. It is -mHeaderHeight at rest, rises toward 0
	 * to show the header, and falls to -(mHeaderHeight + mFooterHeight) to push the content up and
	 * show the footer.
	 */
	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * The header/footer states and the pull directions are separate sets, so PULL_TO_REFRESH and
	 * PULL_UP sharing 2 is harmless.
	 */
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	/** Share of the finger's travel that moves the header or footer. */
	private static final float RESISTANCE = 0.4f;

	private LinearLayout mHeaderView;
	private LinearLayout mFooterView;
	private TextView mHeaderText;
	private TextView mFooterText;
	private ProgressBar mHeaderProgress;
	private ProgressBar mFooterProgress;
	private int mHeaderHeight;
	private int mFooterHeight;
	private View mContent;
	private int mLastMotionY;
	/** The header's top margin during a pull, kept unrounded so small moves add up. */
	private float mPullMargin;
	private int mTouchSlop;
	private int mPullState = PULL_NONE;
	private int mHeaderState = PULL_TO_REFRESH;
	private int mFooterState = PULL_TO_REFRESH;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Both bars are 50 dp; at density 2.0 that is 100 px each.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				context.getResources().getDisplayMetrics());
		mHeaderHeight = height;
		mFooterHeight = height;

		mHeaderView = createBar(context);
		mHeaderProgress = (ProgressBar) mHeaderView.getChildAt(0);
		mHeaderText = (TextView) mHeaderView.getChildAt(1);
		mHeaderText.setText("下拉刷新");
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		// A negative margin of its own height keeps the header just above the visible area.
		lp.topMargin = -mHeaderHeight;
		addView(mHeaderView, 0, lp);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both this and onAttachedToWindow call addFooter; its null check adds the footer once.
		addFooter();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Built in code with (context, attrs): no inflation put the footer in place.
		addFooter();
	}

	private void addFooter() {
		if (mFooterView != null) {
			return;
		}
		// Child 0 is the header, so child 1 is the first child from the layout.
		if (getChildCount() > 1) {
			mContent = getChildAt(1);
		}
		mFooterView = createBar(getContext());
		mFooterProgress = (ProgressBar) mFooterView.getChildAt(0);
		mFooterText = (TextView) mFooterView.getChildAt(1);
		mFooterText.setText("上拉加载更多");
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
	}

	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// A content view added in code takes the place between header and footer.
		if (mContent == null && child != mHeaderView && child != mFooterView) {
			mContent = child;
			// Moved to the end so the order stays header, content, footer.
			if (mFooterView != null) {
				removeView(mFooterView);
				super.addView(mFooterView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
			}
		}
	}

	private static LinearLayout createBar(Context context) {
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(HORIZONTAL);
		bar.setGravity(Gravity.CENTER);
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(View.GONE);
		bar.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		TextView text = new TextView(context);
		text.setTextColor(Color.parseColor("#666666"));
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		text.setPadding(16, 0, 0, 0);
		bar.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return bar;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	/** Whether a pull down at the top starts a header refresh. */
	protected boolean canPullHeader() {
		return false;
	}

	/** Whether a pull up at the end starts a footer refresh. */
	protected boolean canPullFooter() {
		return mOnFooterRefreshListener != null;
	}

	/** Called when a header pull was let go far enough. */
	protected void dispatchHeaderRefresh() {
	}

	/** Called when a footer pull was let go far enough. */
	protected void dispatchFooterRefresh() {
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Raw coordinates, because the view itself moves as the margin changes.
		int y = (int) e.getRawY();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			mPullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once a pull starts, the rest of the gesture goes to onTouchEvent. mLastMotionY is
			// reset so the slop travel is not added to the pull.
			if (startsPull(y - mLastMotionY)) {
				mLastMotionY = y;
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/** Decides whether a move of deltaY begins a header or footer pull. */
	private boolean startsPull(int deltaY) {
		// No new pull can start during a refresh; the matching ...RefreshComplete has to be called
		// first.
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING || mContent == null) {
			return false;
		}
		if (Math.abs(deltaY) < mTouchSlop) {
			return false;
		}
		// canScrollVertically(-1) false means the child is at its top; (1) false below means it is
		// at its end.
		if (deltaY > 0 && canPullHeader() && !mContent.canScrollVertically(-1)) {
			mPullState = PULL_DOWN;
			mPullMargin = getHeaderTopMargin();
			return true;
		}
		if (deltaY < 0 && canPullFooter() && !mContent.canScrollVertically(1)) {
			mPullState = PULL_UP;
			mPullMargin = getHeaderTopMargin();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			// Taking DOWN makes later moves come here when no child takes them.
			return true;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - mLastMotionY;
			if (mPullState == PULL_NONE) {
				if (!startsPull(deltaY)) {
					return true;
				}
			} else if (mPullState == PULL_DOWN) {
				headerPrepareToRefresh(deltaY);
			} else {
				footerPrepareToRefresh(deltaY);
			}
			mLastMotionY = y;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int topMargin = getHeaderTopMargin();
			if (mPullState == PULL_DOWN) {
				if (topMargin >= 0) {
					headerRefreshing();
				} else {
					setHeaderTopMargin(-mHeaderHeight);
				}
			} else if (mPullState == PULL_UP) {
				// The footer refreshes only when fully shown, i.e. margin at or below -(header +
				// footer).
				if (Math.abs(topMargin) >= mHeaderHeight + mFooterHeight) {
					footerRefreshing();
				} else {
					setHeaderTopMargin(-mHeaderHeight);
				}
			}
			mPullState = PULL_NONE;
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void headerPrepareToRefresh(int deltaY) {
		// Clamped at the rest margin so a header pull cannot reach into footer travel. A 100 px
		// finger move moves the margin by 40 px.
		mPullMargin = Math.max(mPullMargin + deltaY * RESISTANCE, -mHeaderHeight);
		int newTopMargin = (int) mPullMargin;
		setHeaderTopMargin(newTopMargin);
		if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
			mHeaderText.setText("松开后刷新");
			mHeaderState = RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && mHeaderState != PULL_TO_REFRESH) {
			mHeaderText.setText("下拉刷新");
			mHeaderState = PULL_TO_REFRESH;
		}
	}

	private void footerPrepareToRefresh(int deltaY) {
		// Clamped the other way, so pulling back down cannot reveal the header.
		mPullMargin = Math.min(mPullMargin + deltaY * RESISTANCE, -mHeaderHeight);
		int newTopMargin = (int) mPullMargin;
		setHeaderTopMargin(newTopMargin);
		// With 100 px bars, the footer is ready at margin -200. That is 100 px past rest, or 250
		// px of finger travel.
		boolean farEnough = Math.abs(newTopMargin) >= mHeaderHeight + mFooterHeight;
		if (farEnough && mFooterState != RELEASE_TO_REFRESH) {
			mFooterText.setText("松开后加载");
			mFooterState = RELEASE_TO_REFRESH;
		} else if (!farEnough && mFooterState != PULL_TO_REFRESH) {
			mFooterText.setText("上拉加载更多");
			mFooterState = PULL_TO_REFRESH;
		}
	}

	private void headerRefreshing() {
		mHeaderState = REFRESHING;
		setHeaderTopMargin(0);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderText.setText("正在刷新...");
		dispatchHeaderRefresh();
	}

	private void footerRefreshing() {
		mFooterState = REFRESHING;
		// Holds the footer fully shown while loading.
		setHeaderTopMargin(-(mHeaderHeight + mFooterHeight));
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterText.setText("正在加载...");
		dispatchFooterRefresh();
	}

	/** Ends a header refresh: the header slides away and a new pull can start. */
	protected void onHeaderRefreshComplete() {
		setHeaderTopMargin(-mHeaderHeight);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderText.setText("下拉刷新");
		mHeaderState = PULL_TO_REFRESH;
	}

	/** Ends a footer refresh (or does nothing visible when none runs): the footer goes away. */
	public void onFooterRefreshComplete() {
		setHeaderTopMargin(-mHeaderHeight);
		if (mFooterView != null) {
			mFooterProgress.setVisibility(View.GONE);
			mFooterText.setText("上拉加载更多");
		}
		mFooterState = PULL_TO_REFRESH;
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
		// An unchanged margin skips the relayout.
		if (lp.topMargin != topMargin) {
			lp.topMargin = topMargin;
			mHeaderView.setLayoutParams(lp);
			invalidate();
		}
	}
}
