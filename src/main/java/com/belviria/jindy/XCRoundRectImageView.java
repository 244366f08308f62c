/*
 * Draws the image clipped to a rounded rectangle that covers the whole view. The corner radius is
 * computed once in init from the screen density. onDraw rebuilds the clip path on every draw from
 * the current size, so a resized view is clipped correctly without extra handling.
 */
package com.belviria.jindy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn with rounded corners (8dp), whatever drawable or scale type
 * it shows.
 */
public class XCRoundRectImageView extends ImageView {

	private final Path mClipPath = new Path();
	private final RectF mRect = new RectF();
	/**
	 * Corner radius in pixels, 8dp scaled by density; a density of 2.0 gives 16 pixels.
	 */
	private float mRadius;

	public XCRoundRectImageView(Context context) {
		super(context);
		init(context);
	}

	public XCRoundRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mRadius = 8 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Before layout the size is zero, so the image is drawn without a clip path.
		if (getWidth() <= 0 || getHeight() <= 0) {
			super.onDraw(canvas);
			return;
		}
		mRect.set(0, 0, getWidth(), getHeight());
		mClipPath.reset();
		mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
		// Saving and restoring the canvas confines the clip to this view's own drawing.
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
