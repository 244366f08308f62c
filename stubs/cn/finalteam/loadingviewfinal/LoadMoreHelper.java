/*
 * Part of the stand-in (small working replacement) for the pull-to-refresh library
 * cn.finalteam.loadingviewfinal, which no registry serves. The load-more logic shared by
 * ListViewFinal and ExpandableListViewFinal.
 *
 * loadMore() is called (posted to the list's thread) when the last item shows, no load is
 * running, hasLoadMore is set and the enclosing PtrFrameLayout is not refreshing. It is called
 * once per item count: a layout that shows the same last item again does not repeat it (so an
 * empty page ends the loading), while a new scroll gesture by the user may.
 */
package cn.finalteam.loadingviewfinal;

import android.view.ViewParent;
import android.widget.AbsListView;

final class LoadMoreHelper implements AbsListView.OnScrollListener {

	private final AbsListView list;
	private OnLoadMoreListener listener;
	private AbsListView.OnScrollListener userListener;
	private boolean hasLoadMore = true;
	private boolean loading;
	private int scrollState = SCROLL_STATE_IDLE;
	private int countAtLastLoad = -1;

	LoadMoreHelper(AbsListView list) {
		this.list = list;
	}

	void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.listener = listener;
	}

	void setUserListener(AbsListView.OnScrollListener userListener) {
		this.userListener = userListener;
	}

	void setHasLoadMore(boolean hasLoadMore) {
		this.hasLoadMore = hasLoadMore;
	}

	void onLoadMoreComplete() {
		loading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		if (scrollState == SCROLL_STATE_IDLE && state != SCROLL_STATE_IDLE) {
			// a new gesture: reaching the end again may load again
			countAtLastLoad = -1;
		}
		scrollState = state;
		if (userListener != null) {
			userListener.onScrollStateChanged(view, state);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userListener != null) {
			userListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (listener == null || !hasLoadMore || loading || totalItemCount == 0) {
			return;
		}
		if (firstVisibleItem + visibleItemCount < totalItemCount || totalItemCount == countAtLastLoad) {
			return;
		}
		if (frameRefreshing()) {
			return;
		}
		loading = true;
		countAtLastLoad = totalItemCount;
		final OnLoadMoreListener l = listener;
		list.post(new Runnable() {
			@Override
			public void run() {
				l.loadMore();
			}
		});
	}

	private boolean frameRefreshing() {
		ViewParent p = list.getParent();
		while (p != null) {
			if (p instanceof PtrFrameLayout) {
				return ((PtrFrameLayout) p).isRefreshing();
			}
			p = p.getParent();
		}
		return false;
	}
}
