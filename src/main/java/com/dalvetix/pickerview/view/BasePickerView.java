/*
 * The picker's views are inflated once and sit in the activity's content frame only between show()
 * and the delayed removal after dismiss(); isShowing() reads this from whether rootView has a
 * parent. Subclasses fill contentContainer with their own layout, and the dismissing flag blocks a
 * second dismiss while the out animation runs.
 */
package com.dalvetix.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalvetix.pickerview.listener.OnDismissListener;
import com.dalvetix.pickerview.utils.PickerViewAnimateUtil;
import com.belviria.jindy.R;

/**
 * A picker shown over the bottom of the activity's screen (not a window of its own): show() puts
 * it over the content with the slide-in animation, dismiss() slides it out and takes it away.
 * When cancelable, a touch on the dimmed part above it dismisses it.
 */
public class BasePickerView {

	private final Context context;
	protected ViewGroup contentContainer;
	private ViewGroup decorView;
	private ViewGroup rootView;
	private OnDismissListener onDismissListener;
	private boolean dismissing;
	private Animation inAnim;
	private Animation outAnim;

	public BasePickerView(Context context) {
		this.context = context;
		// The context must be an Activity; any other Context fails this cast.
		decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView()
				.findViewById(android.R.id.content);
		// Not attached here: the parent only supplies layout params, and show() adds the view.
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_basepickerview,
				decorView, false);
		contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
		int inRes = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
		int outRes = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false);
		// A resource of -1 leaves the animation null, so the picker appears and goes without one.
		inAnim = inRes == -1 ? null : AnimationUtils.loadAnimation(context, inRes);
		outAnim = outRes == -1 ? null : AnimationUtils.loadAnimation(context, outRes);
	}

	public void show() {
		if (isShowing()) {
			return;
		}
		dismissing = false;
		decorView.addView(rootView);
		if (inAnim != null) {
			contentContainer.startAnimation(inAnim);
		}
	}

	public boolean isShowing() {
		return rootView.getParent() != null;
	}

	public void dismiss() {
		// Without the flag, a second tap during the out animation would post a second removal and
		// call the listener twice.
		if (dismissing || !isShowing()) {
			return;
		}
		dismissing = true;
		long duration = 0;
		if (outAnim != null) {
			contentContainer.startAnimation(outAnim);
			duration = outAnim.getDuration();
		}
		// Removal waits for the out animation's duration, 0 without one, so the picker still
		// counts as showing until it has slid away.
		decorView.postDelayed(new Runnable() {
			@Override
			public void run() {
				decorView.removeView(rootView);
				dismissing = false;
				if (onDismissListener != null) {
					onDismissListener.onDismiss(BasePickerView.this);
				}
			}
		}, duration);
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	/** Whether a touch outside the picker closes it. */
	public void setCancelable(boolean cancelable) {
		View outmost = rootView.findViewById(R.id.outmost_container);
		if (cancelable) {
			outmost.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						dismiss();
					}
					// Returning false leaves the touch to the view's own handling; only the down
					// event dismisses.
					return false;
				}
			});
		} else {
			outmost.setOnTouchListener(null);
		}
	}

	protected Context getContext() {
		return context;
	}
}
