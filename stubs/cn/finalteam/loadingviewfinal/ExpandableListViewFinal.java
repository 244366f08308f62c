/*
 * Stand-in (small working replacement) for the load-more ExpandableListView of the
 * pull-to-refresh library cn.finalteam.loadingviewfinal, which no registry serves. An
 * ExpandableListView that calls its OnLoadMoreListener when scrolled to the last item (see
 * LoadMoreHelper).
 */
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ExpandableListViewFinal extends ExpandableListView {

	private LoadMoreHelper loadMoreHelper;

	public ExpandableListViewFinal(Context context) {
		super(context);
		init();
	}

	public ExpandableListViewFinal(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		loadMoreHelper = new LoadMoreHelper(this);
		super.setOnScrollListener(loadMoreHelper);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreHelper.setOnLoadMoreListener(listener);
	}

	/** Ends the running load-more; the next time the end shows with more items, it loads again. */
	public void onLoadMoreComplete() {
		loadMoreHelper.onLoadMoreComplete();
	}

	/** false stops load-more (no further pages); true, the default, allows it. */
	public void setHasLoadMore(boolean hasLoadMore) {
		loadMoreHelper.setHasLoadMore(hasLoadMore);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		if (loadMoreHelper == null) {
			super.setOnScrollListener(l);
		} else {
			loadMoreHelper.setUserListener(l);
		}
	}
}
