/*
 * Clips the ImageView's normal drawing to a circle centred in the padded content area, then
 * strokes a border ring on top. Attributes are read once in the three-argument constructor. The
 * one-argument constructor keeps the field defaults: no border, black and a transparent fill. Both
 * paths run init to set the paint styles.
 */
package com.belviria.jindy.newutilutil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belviria.jindy.R;

/**
 * A round picture (e.g. a user's head image): the drawable is clipped to the largest circle that
 * fits the view, with an optional fill colour behind it and a ring of civ_border_width in
 * civ_border_color around it (or over its edge with civ_border_overlay).
 */
public class CircleImageView extends ImageView {

	private final Path mClipPath = new Path();
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mBorderWidth;
	private int mBorderColor = Color.BLACK;
	private boolean mBorderOverlay;
	private int mFillColor = Color.TRANSPARENT;

	public CircleImageView(Context context) {
		super(context);
		init();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
		mBorderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK);
		mBorderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
		mFillColor = a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT);
		a.recycle();
		init();
	}

	private void init() {
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mFillPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// A zero or negative content size, for example before layout or when padding exceeds the
		// view, draws nothing, not even the image.
		if (width <= 0 || height <= 0) {
			return;
		}
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		// Radius of the largest circle that fits. A 200×120 content area gives outer = 60.
		float outer = Math.min(width, height) / 2f;
		// Without overlay the image shrinks inside the ring: with border 4 and outer 60, inner is
		// 56. With overlay the image keeps radius 60 and the ring covers its edge.
		float inner = mBorderOverlay ? outer : outer - mBorderWidth;

		// The fill is drawn before the image so that transparent pixels of the drawable show the
		// fill colour.
		if (mFillColor != Color.TRANSPARENT) {
			mFillPaint.setColor(mFillColor);
			canvas.drawCircle(cx, cy, inner, mFillPaint);
		}
		mClipPath.reset();
		mClipPath.addCircle(cx, cy, inner, Path.Direction.CW);
		// Saving before the clip and restoring after it keeps the circle clip from cutting the
		// border drawn next.
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);

		if (mBorderWidth > 0) {
			mBorderPaint.setColor(mBorderColor);
			mBorderPaint.setStrokeWidth(mBorderWidth);
			// A stroke is centred on its path, so the radius outer minus half the width keeps the
			// whole ring inside: outer 60 and border 4 give radius 58, which covers 56 to 60.
			canvas.drawCircle(cx, cy, outer - mBorderWidth / 2f, mBorderPaint);
		}
	}
}
