package com.example.pull_to_refresh_view;

import android.content.Context;
import android.util.AttributeSet;

import com.belviria.jindy.PullToRefreshView;

/**
 * The pull-to-refresh container with both ends in use: pulling down at the top of the child calls
 * onHeaderRefresh (reload the first page), pulling up at its end calls onFooterRefresh (next
 * page); onHeaderRefreshComplete / onFooterRefreshComplete end them. The pulling itself is
 * com.belviria.jindy.PullToRefreshView's; this class adds the header and its own listener types.
 */
public class PullToRefreshView_xin extends PullToRefreshView {

	public interface OnHeaderRefreshListener_xin {
		void onHeaderRefresh(PullToRefreshView_xin view);
	}

	public interface OnFooterRefreshListener_xin {
		void onFooterRefresh(PullToRefreshView_xin view);
	}

	private OnHeaderRefreshListener_xin mOnHeaderRefreshListener;
	private OnFooterRefreshListener_xin mOnFooterRefreshListener;

	public PullToRefreshView_xin(Context context) {
		super(context);
	}

	public PullToRefreshView_xin(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnHeaderRefreshListener_xin(OnHeaderRefreshListener_xin listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener_xin(OnFooterRefreshListener_xin listener) {
		mOnFooterRefreshListener = listener;
	}

	@Override
	protected boolean canPullHeader() {
		// Pulling down is possible only when an OnHeaderRefreshListener_xin is set.
		return mOnHeaderRefreshListener != null;
	}

	@Override
	protected boolean canPullFooter() {
		// The footer can be pulled with either this class's listener or the parent's own footer
		// handling.
		return mOnFooterRefreshListener != null || super.canPullFooter();
	}

	@Override
	protected void dispatchHeaderRefresh() {
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	@Override
	protected void dispatchFooterRefresh() {
		// This class's listener takes precedence. Without it, the parent's own footer dispatch
		// runs.
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		} else {
			super.dispatchFooterRefresh();
		}
	}

	@Override
	public void onHeaderRefreshComplete() {
		// Call this once the reload started by onHeaderRefresh is done, to end the header refresh.
		super.onHeaderRefreshComplete();
	}
}
