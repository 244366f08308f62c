package com.belviria.jindy.newutil;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belviria.jindy.R;

/**
 * The "no data" view of a list screen: the frame that stands in for an empty list is shown with
 * the empty message (layout_empty_view, put into the frame the first time) or hidden.
 */
public class EmptyViewUtils {

	/** Shows the frame with the empty message. */
	public static void showNoDataEmpty(FrameLayout emptyView) {
		// A null frame is ignored, so screens without one may call this freely.
		if (emptyView == null) {
			return;
		}
		// Inflate only once: a later call finds tv_empty_message and skips, so the message is
		// never added twice.
		if (emptyView.findViewById(R.id.tv_empty_message) == null) {
			LayoutInflater.from(emptyView.getContext()).inflate(R.layout.layout_empty_view, emptyView, true);
		}
		emptyView.setVisibility(View.VISIBLE);
	}

	/** Hides the frame, for a list that has rows. */
	public static void goneNoDataEmpty(FrameLayout emptyView) {
		if (emptyView == null) {
			return;
		}
		emptyView.setVisibility(View.GONE);
	}
}
