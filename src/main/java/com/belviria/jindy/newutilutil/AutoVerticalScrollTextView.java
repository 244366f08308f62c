package com.belviria.jindy.newutilutil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * A news ticker: setText shows the new text; after next() each new text scrolls in from below
 * while the old one scrolls out at the top.
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	/**
	 * Milliseconds for each scroll, in and out.
	 */
	private static final long DURATION = 300;

	private Animation mInUp;
	private Animation mOutUp;

	public AutoVerticalScrollTextView(Context context) {
		this(context, null);
	}

	public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setFactory creates both child views at once, so setText always finds a view at index 0
		// and at index 1.
		setFactory(this);
		// Offsets are fractions of the view's own height: 1f starts one height below, and -1f ends
		// one height above.
		mInUp = createAnim(1f, 0f);
		mOutUp = createAnim(0f, -1f);
	}

	private Animation createAnim(float fromY, float toY) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);
		anim.setDuration(DURATION);
		anim.setFillAfter(false);
		return anim;
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(getContext());
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
		// The size is in sp, so it scales with the user's font setting.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		textView.setTextColor(Color.parseColor("#333333"));
		// Text longer than two lines is cut.
		textView.setMaxLines(2);
		textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return textView;
	}

	/** Puts text in the hidden view and shows it (scrolling up after next()). */
	@Override
	public void setText(CharSequence text) {
		// The hidden view is found from the displayed index, the same state showNext() moves.
		TextView hidden = (TextView) getChildAt(getDisplayedChild() == 0 ? 1 : 0);
		// Both views always come from makeView, so the cast to TextView holds.
		hidden.setText(text);
		showNext();
	}

	/** Makes the next setText scroll up: the new text comes in from below. */
	public void next() {
		// Identity checks keep the same animation objects from being set again on every call.
		if (getInAnimation() != mInUp) {
			setInAnimation(mInUp);
		}
		if (getOutAnimation() != mOutUp) {
			setOutAnimation(mOutUp);
		}
	}
}
