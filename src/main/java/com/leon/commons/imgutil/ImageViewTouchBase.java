package com.leon.commons.imgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for the full-size picture viewer: the picture is fitted into the view (the base
 * matrix, which also carries the rotation) and the user's zoom and pan are kept on top of it (the
 * supplementary matrix). Scale 1 is the fitted picture; animated zoom and pan ease out with Cubic.
 */
public class ImageViewTouchBase extends ImageView {

	/**
	 * The display matrix is the base matrix followed by the supplementary one. mMatrixValues is
	 * scratch space for getScale().
	 */
	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDisplayMatrix = new Matrix();
	private final float[] mMatrixValues = new float[9];
	/** Rotation of the picture in degrees, kept in the base matrix. */
	private float mRotation = 0f;
	/** Run once the view has a size, for a picture set before the first layout. */
	private Runnable mOnLayoutRunnable;

	public ImageViewTouchBase(Context context) {
		super(context);
		init();
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Cleared before running: if the view still has no width, the call sets a new runnable,
		// and that one must not be overwritten.
		Runnable r = mOnLayoutRunnable;
		if (r != null) {
			mOnLayoutRunnable = null;
			r.run();
		} else if (changed) {
			// On a size change the picture is fitted to the new size; zoom and pan stay.
			setBaseMatrix(mBaseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}

	/** Shows a new picture fitted to the view; the current zoom and pan are kept. */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		setBaseMatrix(mBaseMatrix);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * Shows a new picture fitted to the view and upright; with resetSupp the zoom and pan go back
	 * to 1 as well.
	 */
	public void setImageBitmapResetBase(final Bitmap bitmap, final boolean resetSupp) {
		// Without a width the fit can't be computed. The picture is shown now and fitted at the
		// first layout; only the latest call before that layout is kept.
		if (getWidth() <= 0) {
			mOnLayoutRunnable = new Runnable() {
				@Override
				public void run() {
					setImageBitmapResetBase(bitmap, resetSupp);
				}
			};
			super.setImageBitmap(bitmap);
			return;
		}
		mRotation = 0f;
		super.setImageBitmap(bitmap);
		setBaseMatrix(mBaseMatrix);
		if (resetSupp) {
			mSuppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
	}

	/** Turns the picture by degrees (e.g. 90 or -90) and fits it again at scale 1. */
	public void rotate(float degrees) {
		// Java's % keeps the sign of the left side, so the angle stays within -360 to 360. For
		// example, 270 + 180 gives 90, and -90 stays -90.
		mRotation = (mRotation + degrees) % 360f;
		setBaseMatrix(mBaseMatrix);
		// The old zoom and pan don't match the new orientation, so they are reset.
		mSuppMatrix.reset();
		setImageMatrix(getImageViewMatrix());
	}

	/** Current zoom; 1 is the fitted picture. */
	public float getScale() {
		mSuppMatrix.getValues(mMatrixValues);
		// Only X is read. The supplementary matrix is only scaled evenly (delta, delta), so X
		// equals Y.
		return mMatrixValues[Matrix.MSCALE_X];
	}

	public float getMinZoom() {
		return 1f;
	}

	/** 4, or more for a picture whose own pixels are over 4 times the view's size. */
	public float getMaxZoom() {
		RectF size = rotatedSize();
		if (size == null || getWidth() <= 0 || getHeight() <= 0) {
			return 4f;
		}
		// This is the zoom at which one picture pixel fills one screen pixel. For example,
		// 4000x3000 in a 1000x800 view is fitted at 0.25, so max(4, 3.75) gives 4; a 6000-wide
		// picture gives 6.
		float fw = size.width() / getWidth();
		float fh = size.height() / getHeight();
		return Math.max(4f, Math.max(fw, fh));
	}

	/** Zooms to scale around (centerX, centerY) at once; the scale is capped at getMaxZoom(). */
	public void zoomTo(float scale, float centerX, float centerY) {
		if (scale > getMaxZoom()) {
			scale = getMaxZoom();
		}
		// The instant zoom allows down to a quarter of getMinZoom() (0.25); zoomOut() stops at 1.
		if (scale < getMinZoom() / 4f) {
			scale = getMinZoom() / 4f;
		}
		// The zoom is relative to the current scale, e.g. going from 2 to 3 posts 1.5.
		float delta = scale / getScale();
		mSuppMatrix.postScale(delta, delta, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		// After zooming, a picture smaller than the view is centred and gaps at the edges are
		// closed.
		center(true, true);
	}

	/** Zooms to scale around (centerX, centerY) over durationMs milliseconds. */
	public void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
		final float oldScale = getScale();
		// Only the upper bound is applied here; change is negative when zooming out. The lower
		// bound is left to each frame's instant zoomTo().
		final float change = Math.min(scale, getMaxZoom()) - oldScale;
		final long startTime = System.currentTimeMillis();
		postOnAnimation(new Runnable() {
			@Override
			public void run() {
				// Elapsed time is capped at the duration so the last frame lands exactly on the
				// target. With durationMs <= 0, the zoom jumps in one frame.
				float current = Math.min(durationMs, System.currentTimeMillis() - startTime);
				float target = durationMs <= 0 ? oldScale + change
						: Cubic.easeOut(current, oldScale, change, durationMs);
				// Each frame sets an absolute scale, so skipped frames add no error.
				zoomTo(target, centerX, centerY);
				if (current < durationMs) {
					postOnAnimation(this);
				}
			}
		});
	}

	/** Zooms in by rate around the view's centre over durationMs. */
	public void zoomIn(float rate, float durationMs) {
		float target = Math.min(getScale() * rate, getMaxZoom());
		zoomTo(target, getWidth() / 2f, getHeight() / 2f, durationMs);
	}

	/** Zooms out by rate around the view's centre over durationMs, not below getMinZoom(). */
	public void zoomOut(float rate, float durationMs) {
		float target = Math.max(getScale() / rate, getMinZoom());
		zoomTo(target, getWidth() / 2f, getHeight() / 2f, durationMs);
	}

	/** Moves the picture by (dx, dy) over durationMs, then keeps it inside the view. */
	public void scrollBy(final float dx, final float dy, final float durationMs) {
		final long startTime = System.currentTimeMillis();
		postOnAnimation(new Runnable() {
			// These track how far the picture has moved so far. Each frame adds only the
			// difference, so the total is exactly (dx, dy).
			float doneX = 0f;
			float doneY = 0f;

			@Override
			public void run() {
				float current = Math.min(durationMs, System.currentTimeMillis() - startTime);
				float x = durationMs <= 0 ? dx : Cubic.easeOut(current, 0, dx, durationMs);
				float y = durationMs <= 0 ? dy : Cubic.easeOut(current, 0, dy, durationMs);
				mSuppMatrix.postTranslate(x - doneX, y - doneY);
				setImageMatrix(getImageViewMatrix());
				doneX = x;
				doneY = y;
				if (current < durationMs) {
					postOnAnimation(this);
				} else {
					// The picture is only pulled back inside the view at the end, so it can pass
					// an edge during the move.
					center(true, true);
				}
			}
		});
	}

	private Matrix getImageViewMatrix() {
		// Base first: zoom and pan act in view coordinates on the fitted picture.
		mDisplayMatrix.set(mBaseMatrix);
		mDisplayMatrix.postConcat(mSuppMatrix);
		return mDisplayMatrix;
	}

	/** The picture's size after rotation, or null without a picture. */
	private RectF rotatedSize() {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return null;
		}
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		Matrix m = new Matrix();
		m.setRotate(mRotation);
		// mapRect gives the bounding box, so a 90-degree turn swaps the sides, e.g. 400x300
		// becomes 300x400.
		m.mapRect(r);
		return r;
	}

	/** Fits the rotated picture inside the view, centred. */
	private void setBaseMatrix(Matrix matrix) {
		// Reset first, so that without a picture or a size the matrix is left as the identity.
		matrix.reset();
		Drawable d = getDrawable();
		RectF size = rotatedSize();
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		if (size == null || viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		float scale = Math.min(viewWidth / size.width(), viewHeight / size.height());
		// The steps are: centre the picture on the origin, rotate it about its centre, scale it to
		// fit, then move it to the view's centre. For example, 400x300 in a 1000x1000 view scales
		// by 2.5 to 1000x750.
		matrix.postTranslate(-d.getIntrinsicWidth() / 2f, -d.getIntrinsicHeight() / 2f);
		matrix.postRotate(mRotation);
		matrix.postScale(scale, scale);
		matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
	}

	/**
	 * Centres the picture on an axis where it is smaller than the view, and removes any gap at
	 * the edges on an axis where it is larger.
	 */
	private void center(boolean horizontal, boolean vertical) {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getImageViewMatrix().mapRect(rect);
		float deltaX = 0;
		float deltaY = 0;
		int viewHeight = getHeight();
		int viewWidth = getWidth();
		if (vertical) {
			if (rect.height() < viewHeight) {
				// For example, with a picture 600 high in an 800 view and top at 50, deltaY = 100
				// - 50 = 50.
				deltaY = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
		}
		if (horizontal) {
			if (rect.width() < viewWidth) {
				deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}
		// The correction goes into the supplementary matrix, so the base matrix stays the plain
		// fit.
		mSuppMatrix.postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}
}
