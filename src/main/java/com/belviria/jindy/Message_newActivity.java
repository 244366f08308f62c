/*
 * Message centre with two tabs above a ViewPager of two fragments; the type_message intent extra
 * picks which fragment comes first. Tapping a tab only sets the pager's current item, and the
 * page-change listener then updates index, the tab colours and the indicator bar. changge slides
 * the bar from its last offset, mLastX, to the selected tab's offset and then stores that offset,
 * so each move starts where the one before ended. FragmentVPAdapter serves the fragment list, and
 * its setFragments can swap the whole list at once.
 */
package com.belviria.jindy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.log;

import java.util.ArrayList;

public class Message_newActivity extends FragmentActivity implements
		OnClickListener {
	private ViewPager viewpager;
	private FragmentVPAdapter myAdapter;
	ZhangdanActivity_test ZhangdanActivity_test;
	ZhangdanActivity_test_two ZhangdanActivity_test_two;
	private TextView one, two;
	private TextView textV_red;
	private ArrayList<Fragment> fragments;
	/**
	 * index is the selected page, scrollwidth is one tab's width in pixels, and mLastX is the
	 * indicator's current x offset.
	 */
	private int index, scrollwidth, mLastX;
	private int type_message = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_new);
		// Defaults to 0 when the extra is missing. Values other than 0 or 1 add no fragments.
		type_message = getIntent().getIntExtra("type_message", 0);
		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		textV_title.setText("消息中心");

		ImageView imageV_fanhui = (ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);

		TextView textV_right = (TextView) findViewById(R.id.right_tv);
		textV_right.setText("编辑");
		textV_right.setVisibility(View.GONE);
		textV_right.setOnClickListener(this);
		
		textV_red=(TextView) findViewById(R.id.textv_red_new);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Each of the two tabs takes half the screen. On a 1080-pixel-wide display that is 540, so
		// page 1's offset is 1 × 540 = 540.
		scrollwidth = dm.widthPixels / 2;
		log.e("$$$$$$$$" + scrollwidth);
		
		ViewGroup.LayoutParams para = textV_red
				.getLayoutParams();
		// The indicator is a bar 4 pixels high and one tab wide.
		para.height = 4;
		para.width = scrollwidth;
		textV_red.setLayoutParams(para);

		viewpager = (ViewPager) findViewById(R.id.vp);
		one = (TextView) findViewById(R.id.btn_one);
		two = (TextView) findViewById(R.id.btn_two);

		one.setTextColor(getResources().getColor(R.color.green_new));

		one.setOnClickListener(this);
		two.setOnClickListener(this);
		ZhangdanActivity_test = new ZhangdanActivity_test();
		ZhangdanActivity_test_two = new ZhangdanActivity_test_two();

		fragments = new ArrayList<Fragment>();
		// The same two fragment instances serve both orders. Labels are set in the same order as
		// the fragments are added, so tab i always names page i.
		switch (type_message) {
		case 0:
			one.setText("交易消息");
			two.setText("系统消息");
			fragments.add(ZhangdanActivity_test);
			fragments.add(ZhangdanActivity_test_two);
			break;
		case 1:
			one.setText("系统消息");
			two.setText("交易消息");
			fragments.add(ZhangdanActivity_test_two);
			fragments.add(ZhangdanActivity_test);
			break;

		default:
			break;
		}

		// This runs onClick for the first tab before the adapter is attached.
		one.performClick();
		myAdapter = new FragmentVPAdapter(getSupportFragmentManager(),
				fragments, viewpager);
		viewpager.setAdapter(myAdapter);
		viewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						setcolor();
						switch (position) {
						case 0:
							index = 0;
							changge();
							one.setTextColor(getResources().getColor(
									R.color.green_new));
							two.setTextColor(getResources().getColor(
									R.color.greentwo_new));
							break;
						case 1:
							index = 1;
							changge();
							one.setTextColor(getResources().getColor(
									R.color.greentwo_new));
							two.setTextColor(getResources().getColor(
									R.color.green_new));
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

	// slide the red indicator under the selected tab
	private void changge() {
		// Moving from page 0 to page 1 on a 1080-pixel display animates from 0 to 540. fillAfter
		// keeps the bar at its end position after the animation.
		TranslateAnimation ta = new TranslateAnimation(mLastX, index
				* scrollwidth, 0, 0);

		log.e("!!!!!!" + mLastX + "   " + (index * scrollwidth));
		ta.setDuration(300);
		ta.setFillAfter(true);
		ta.setInterpolator(Message_newActivity.this,
				android.R.anim.accelerate_interpolator);
		textV_red.startAnimation(ta);
		// Without storing the end offset, the next animation would start from an old position and
		// the bar would jump before sliding.
		mLastX = index * scrollwidth;
	}

	@Override
	public void onClick(View v) {
		setcolor();
		switch (v.getId()) {
		case R.id.btn_one:// tab切换
			viewpager.setCurrentItem(0);
			break;
		case R.id.btn_two:
			viewpager.setCurrentItem(1);
			break;
		case R.id.head_img_left:
			finish();
			break;
		}
	}

	public class FragmentVPAdapter extends FragmentPagerAdapter {

		private ArrayList<Fragment> fragments;
		private FragmentManager fm;

		public FragmentVPAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments, ViewPager viewpager) {
			super(fm);
			this.fm = fm;
			this.fragments = fragments;
		}

		// 替换所有的fragment
		public void setFragments(ArrayList<Fragment> fragments) {
			if (this.fragments != null) {
				FragmentTransaction ft = fm.beginTransaction();
				for (Fragment f : this.fragments) {
					ft.remove(f);
				}
				ft.commit();
				fm.executePendingTransactions();
			}

			this.fragments = fragments;
			notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager drop and rebuild every page on
			// notifyDataSetChanged, which setFragments needs for a new list to appear.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}

}
