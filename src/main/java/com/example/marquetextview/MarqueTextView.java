package com.example.marquetextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line notice that scrolls sideways without end: a marquee TextView that counts as focused,
 * so it keeps running without taking the focus from the screen's other views.
 */
public class MarqueTextView extends TextView {

	public MarqueTextView(Context context) {
		super(context);
		init();
	}

	public MarqueTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without end.
		setMarqueeRepeatLimit(-1);
		setHorizontallyScrolling(true);
		// A marquee only runs on a selected or focused view.
		setSelected(true);
	}

	/**
	 * Always reporting focus keeps the marquee running while another view holds the real focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
