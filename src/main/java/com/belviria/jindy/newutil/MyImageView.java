package com.belviria.jindy.newutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A photo slot of the registration form: an ImageView that, when its height is not fixed by the
 * layout, is as tall as it is wide.
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// An EXACTLY height from the layout wins; otherwise the height follows the measured width.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int width = getMeasuredWidth();
			int height = width;
			// AT_MOST caps the square, e.g. width 300 with at most 200 gives 300x200.
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(width, height);
		}
	}
}
