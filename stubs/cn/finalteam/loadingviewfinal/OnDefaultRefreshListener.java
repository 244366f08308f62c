/*
 * Stand-in (small working replacement) for the pull-to-refresh library's OnDefaultRefreshListener
 * (cn.finalteam.loadingviewfinal), which no registry serves. Told when a refresh begins.
 */
package cn.finalteam.loadingviewfinal;

public interface OnDefaultRefreshListener {

	/** frame started refreshing (pulled down and released, or autoRefresh). */
	void onRefreshBegin(PtrFrameLayout frame);
}
