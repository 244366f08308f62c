/*
 * Stand-in (small working replacement) for the pull-to-refresh library's OnLoadMoreListener
 * (cn.finalteam.loadingviewfinal), which no registry serves. Told when a list reaches its end.
 */
package cn.finalteam.loadingviewfinal;

public interface OnLoadMoreListener {

	/** The list reached its last item: load the next page, then call onLoadMoreComplete. */
	void loadMore();
}
