/*
 * Hosts three fragment pages of payment records (all, successful, unsuccessful) in a ViewPager
 * under three tab labels. The type and is_fix_qrcode extras are passed to each fragment's
 * constructor. Tapping a tab only sets the pager's current item. The pager's onPageSelected then
 * recolors the labels and slides a red underline through changge(), so swiping and tapping share
 * one path.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.log;

import java.util.ArrayList;

/**
 * 收款记录
 */
public class Shoukuandel_xx_newActivity extends FragmentActivity implements
		View.OnClickListener {
	private TextView one, two, three;

	private ViewPager viewpager;

	private ArrayList<android.support.v4.app.Fragment> fragments;

	private FragmentVPAdapter myAdapter;

	private TextView textV_title;

	private String type;

	private String name;

	/**
	 * Selected page index, written in onPageSelected before changge() reads it.
	 */
	private int index;

	private TextView textV_red;

	/**
	 * Width of one tab in pixels, a third of the screen width. The underline is that wide and
	 * moves in steps of it.
	 */
	private int scrollwidth;

	/**
	 * X offset where the underline ended its last move, used as the start of the next animation.
	 */
	private int mLastX;

	Shoukuan_accessActivity_test shoukuan_access;
	Shoukan_allActivity_test shoukuan_all;
	Shoukuan_noaccessActivity_test shoukuan_no;
	private String is_fix_qrcoe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A re-created screen builds its three pages afresh with the intent's type, so pages saved
		// before are not restored without it.
		super.onCreate(null);
		setContentView(R.layout.activity_shoukuandel_xx_new);

		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		type = intent.getStringExtra("type");
		is_fix_qrcoe = intent.getStringExtra("is_fix_qrcode");

		textV_title = (TextView) findViewById(R.id.head_text_title);
		textV_title.setText("" + name);

		ImageView imageV_left = (ImageView) findViewById(R.id.head_img_left);
		imageV_left.setVisibility(View.VISIBLE);
		imageV_left.setOnClickListener(this);
		TextView textV_right = (TextView) findViewById(R.id.right_tv);
		textV_right.setText("编辑");
		textV_right.setVisibility(View.GONE);
		textV_right.setOnClickListener(this);

		textV_red = (TextView) findViewById(R.id.textv_red_new);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a 1080 px wide screen gives 360, so the underline sits at 0, 360 or 720.
		scrollwidth = dm.widthPixels / 3;

		log.e("$$$$$$$$" + scrollwidth);

		ViewGroup.LayoutParams para = textV_red.getLayoutParams();
		// The underline is 4 px tall and exactly one tab wide.
		para.height = 4;
		para.width = scrollwidth;
		textV_red.setLayoutParams(para);

		viewpager = (ViewPager) findViewById(R.id.vp);
		one = (TextView) findViewById(R.id.btn_one);
		two = (TextView) findViewById(R.id.btn_two);
		three = (TextView) findViewById(R.id.btn_three);

		// The first label is colored by hand because the pager does not call onPageSelected for
		// its first page.
		one.setTextColor(getResources().getColor(R.color.green_new));

		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);

		// Each page is built once from the intent extras and kept in the fragments list, which the
		// adapter serves by position.
		shoukuan_all = new Shoukan_allActivity_test(type, is_fix_qrcoe);
		shoukuan_access = new Shoukuan_accessActivity_test(type, is_fix_qrcoe);
		shoukuan_no = new Shoukuan_noaccessActivity_test(type, is_fix_qrcoe);

		fragments = new ArrayList<Fragment>();
		fragments.add(shoukuan_all);
		fragments.add(shoukuan_access);
		fragments.add(shoukuan_no);
		// performClick() runs onClick(), which sets the pager to item 0 before the adapter is
		// attached.
		one.performClick();
		myAdapter = new FragmentVPAdapter(getSupportFragmentManager(),
				fragments, viewpager);
		viewpager.setAdapter(myAdapter);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				setcolor();
				switch (arg0) {
				case 0:
					index = 0;
					changge();
					one.setTextColor(getResources().getColor(R.color.green_new));
					two.setTextColor(getResources().getColor(
							R.color.greentwo_new));
					three.setTextColor(getResources().getColor(
							R.color.greentwo_new));

					break;
				case 1:
					index = 1;
					changge();
					one.setTextColor(getResources().getColor(
							R.color.greentwo_new));
					three.setTextColor(getResources().getColor(
							R.color.greentwo_new));
					two.setTextColor(getResources().getColor(R.color.green_new));
					break;
				case 2:
					index = 2;
					changge();
					one.setTextColor(getResources().getColor(
							R.color.greentwo_new));
					two.setTextColor(getResources().getColor(
							R.color.greentwo_new));
					three.setTextColor(getResources()
							.getColor(R.color.green_new));

					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	private void setcolor() {
	}

	private void changge() {

		// Slides from the last offset to index times scrollwidth. For example, going from page 0
		// to page 2 on a 1080 px screen moves from 0 to 720.
		TranslateAnimation ta = new TranslateAnimation(mLastX, index
				* (scrollwidth), 0, 0);
		log.e("!!!!!!" + mLastX + "   " + index * (scrollwidth));
		ta.setDuration(300);
		// Fill-after keeps the underline at its end position, since the animation does not move
		// the view's layout.
		ta.setFillAfter(true);
		ta.setInterpolator(this, android.R.anim.accelerate_interpolator);
		textV_red.startAnimation(ta);
		// The end offset is stored so the next move starts where this one stopped.
		mLastX = index * (scrollwidth);

	}

	@Override
	public void onClick(View v) {
		setcolor();

		switch (v.getId()) {
		case R.id.btn_one:
			viewpager.setCurrentItem(0);
			break;
		case R.id.btn_two:
			viewpager.setCurrentItem(1);
			break;
		case R.id.btn_three:
			viewpager.setCurrentItem(2);
			break;
		case R.id.head_img_left:
			finish();
			break;

		default:
			break;
		}
	}

	public class FragmentVPAdapter extends FragmentPagerAdapter {
		private FragmentManager fm;
		private ArrayList<android.support.v4.app.Fragment> fragments;

		public FragmentVPAdapter(FragmentManager fm,
				ArrayList<android.support.v4.app.Fragment> fragments,
				ViewPager viewpager) {
			super(fm);
			this.fm = fm;
			this.fragments = fragments;
		}

		/**
		 * The old fragments are removed and the transaction runs at once, before the list is
		 * swapped, so the manager holds no stale pages when the pager rebuilds.
		 */
		public void setFragments(ArrayList<android.support.v4.app.Fragment> fragments) {
			if (this.fragments != null) {
				android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
				for (android.support.v4.app.Fragment f : this.fragments) {
					ft.remove(f);
				}
				ft.commit();
				fm.executePendingTransactions();
			}
			this.fragments = fragments;
			notifyDataSetChanged();
		}

		/**
		 * Returning POSITION_NONE makes notifyDataSetChanged() drop and recreate every page
		 * instead of keeping the existing ones.
		 */
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public android.support.v4.app.Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

}
