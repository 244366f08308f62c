package com.leon.commons.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belviria.jindy.R;
import com.belviria.jindy.info.AD_DataInfo;
import com.leon.commons.imgutil.ImgAsync_List;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's ad carousel: shows each ad's picture (getPicurl) one at a time, moves on by
 * itself every switchTime ms (paused while the finger is down), wraps around, marks the current ad
 * with the focused dot in the oval layout, and reports a tap with the ad's index.
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	public interface MyOnItemClickListener {
		void onItemClick(int curIndex);
	}

	/**
	 * A copy of the list passed to start, so later changes to the caller's list don't show here.
	 */
	private final List<AD_DataInfo> mAds = new ArrayList<AD_DataInfo>();
	/**
	 * One dot per ad, filled only with a layout and at least two ads; empty otherwise.
	 */
	private final List<ImageView> mOvals = new ArrayList<ImageView>();
	private final ImgAsync_List mImgAsync = new ImgAsync_List();
	private MyOnItemClickListener mMyOnItemClickListener;
	private int mSwitchTime;
	private int mFocusedId;
	private int mNormalId;
	private boolean mStarted;
	private boolean mTouching;

	/**
	 * Posts itself again after each run. With one ad, or while a finger is down, it skips the move
	 * and waits another period.
	 */
	private final Runnable mSwitchTask = new Runnable() {
		@Override
		public void run() {
			if (mAds.size() > 1 && !mTouching) {
				moveBy(1);
			}
			scheduleSwitch();
		}
	};

	public MyAdGallery(Context context) {
		super(context);
		init();
	}

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyAdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * No gap and full alpha for the ads beside the selected one, so the strip looks like one
	 * picture at a time.
	 */
	private void init() {
		setSpacing(0);
		setUnselectedAlpha(1f);
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
	}

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		mMyOnItemClickListener = listener;
	}

	/**
	 * Shows ads and starts the carousel.
	 *
	 * @param switchTime ms between two ads
	 * @param ovalLayout the row the indicator dots are put in (may be null)
	 * @param focusedId  drawable of the current ad's dot
	 * @param normalId   drawable of the other dots
	 */
	public void start(Context context, List<AD_DataInfo> ads, int switchTime,
			LinearLayout ovalLayout, int focusedId, int normalId) {
		// start may be called again; the old ads, dots and adapter are all replaced.
		mAds.clear();
		if (ads != null) {
			mAds.addAll(ads);
		}
		mSwitchTime = switchTime;
		mFocusedId = focusedId;
		mNormalId = normalId;
		initOvals(context, ovalLayout);
		setAdapter(new AdAdapter(context));
		if (mAds.size() > 1) {
			// Start in the middle of the endless run, on the first ad.
			int middle = Integer.MAX_VALUE / 2;
			// Rounds the middle down to a multiple of the ad count, so the position maps to index
			// 0 and leaves about a billion positions each way. E.g. 4 ads: 1073741823 - 3 =
			// 1073741820.
			setSelection(middle - middle % mAds.size());
		}
		// Marks the first dot; with no dots this does nothing.
		markOval(0);
		mStarted = true;
		// Needs mStarted already set, or scheduleSwitch posts nothing.
		scheduleSwitch();
	}

	private void initOvals(Context context, LinearLayout ovalLayout) {
		mOvals.clear();
		if (ovalLayout == null) {
			return;
		}
		ovalLayout.removeAllViews();
		if (mAds.size() < 2) {
			return;
		}
		// 4 dp on each side in pixels, e.g. 8 px at density 2.
		int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < mAds.size(); i++) {
			ImageView dot = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, 0, margin, 0);
			dot.setLayoutParams(lp);
			dot.setImageResource(mNormalId);
			ovalLayout.addView(dot);
			mOvals.add(dot);
		}
	}

	private void markOval(int index) {
		for (int i = 0; i < mOvals.size(); i++) {
			mOvals.get(i).setImageResource(i == index ? mFocusedId : mNormalId);
		}
	}

	/** The index in the ad list of an adapter position. */
	private int indexOf(int position) {
		// Maps the endless positions back to list indices; 0 for an empty list keeps % from
		// dividing by zero.
		return mAds.isEmpty() ? 0 : position % mAds.size();
	}

	private void scheduleSwitch() {
		// Removing first keeps at most one switch pending, however often this is called.
		removeCallbacks(mSwitchTask);
		// Posts only after start, with a positive period, more than one ad and a window;
		// onAttachedToWindow tries again once attached.
		if (mStarted && mSwitchTime > 0 && mAds.size() > 1 && isAttachedToWindow()) {
			postDelayed(mSwitchTask, mSwitchTime);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		scheduleSwitch();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer while detached, so no pending switch keeps running for a view off
		// screen.
		removeCallbacks(mSwitchTask);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// Pauses the timer's moves; the pending post still runs and just reposts.
			mTouching = true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mTouching = false;
			// Restarts the full period from the moment the finger lifts.
			scheduleSwitch();
		}
		return super.onTouchEvent(event);
	}

	/** A fling moves one ad, not several. */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A positive velocityX is a fling to the right, which shows the previous ad. Returning
		// true keeps Gallery's own fling from running.
		moveBy(velocityX > 0 ? -1 : 1);
		return true;
	}

	/**
	 * Shows the next (1) or previous (-1) ad, sliding it in from that side. The selection is set
	 * directly rather than through Gallery's own fling, which would leave the ads half-way when a
	 * drag had moved them.
	 */
	private void moveBy(int direction) {
		int count = getAdapter() == null ? 0 : getAdapter().getCount();
		int next = getSelectedItemPosition() + direction;
		// Stays put with fewer than two positions or at either end of the adapter's range.
		if (count < 2 || next < 0 || next >= count) {
			return;
		}
		setSelection(next);
		// Slides in from one full width on the side it comes from: right for the next ad, left for
		// the previous one.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, direction > 0 ? 1f : -1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f);
		slide.setDuration(400);
		startAnimation(slide);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mMyOnItemClickListener != null && !mAds.isEmpty()) {
			// The listener gets the ad's index in the list, not the adapter position.
			mMyOnItemClickListener.onItemClick(indexOf(position));
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		markOval(indexOf(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private class AdAdapter extends BaseAdapter {
		private final Context context;

		AdAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// With two or more ads the count is Integer.MAX_VALUE, so scrolling seems endless; one
			// ad or none is shown as it is.
			return mAds.size() > 1 ? Integer.MAX_VALUE : mAds.size();
		}

		@Override
		public Object getItem(int position) {
			return mAds.get(indexOf(position));
		}

		@Override
		public long getItemId(int position) {
			// Positions are unique, and the same ad repeats across them, so the position is the
			// id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ImageView imageView;
			// Reuses a recycled ImageView; otherwise makes one that fills the gallery, stretched
			// to fit.
			if (convertView instanceof ImageView) {
				imageView = (ImageView) convertView;
			} else {
				imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(new Gallery.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			String url = mAds.get(indexOf(position)).getPicurl();
			url = url == null ? null : url.trim();
			// The trimmed URL is set as the tag; the callback below compares it with the URL it
			// loaded.
			imageView.setTag(url);
			Bitmap cached = mImgAsync.loadDrawable(context, url, new ImgAsync_List.ImageCallback_LW() {
				@Override
				public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
					// The view may have been reused for another ad meanwhile.
					if (imageBitmap != null && imageUrl.equals(imageView.getTag())) {
						imageView.setImageBitmap(imageBitmap);
					}
				}
			}, null);
			// A non-null result shows at once; otherwise the default image shows until the
			// callback sets the bitmap.
			if (cached != null) {
				imageView.setImageBitmap(cached);
			} else {
				imageView.setImageResource(R.drawable.default_image);
			}
			return imageView;
		}
	}
}
