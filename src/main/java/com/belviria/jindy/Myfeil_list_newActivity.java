/*
 * Shows three rate pages in a ViewPager under a header with three tabs, each tab named and
 * pictured from intent extras. The pages are fragments built from the pay-type lists in
 * LevelActivity's static fields, so those lists must be filled before this screen starts. A tap on
 * a tab moves the pager, and the pager's onPageSelected updates the index and the single visible
 * tab indicator, so swipes and taps end on the same path. FragmentVPAdapter serves the fixed
 * fragment list and can swap it for another.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.imgutil.Img_headUtil;

import java.util.ArrayList;

public class Myfeil_list_newActivity extends FragmentActivity implements
        View.OnClickListener {
    private ViewPager viewpager;
    private ArrayList<Fragment> fragments;
    private FragmentVPAdapter myAdapter;
    private TextView one, two, textV_topname_one, textV_topname_two,
            textV_topname_three;
    private View lay_one, lay_two, lay_three;
    private View view_one, view_two, view_three;
    private ImageView imageV_top_one, imageV_top_two, imageV_top_three;
    Feilv_listActivity_test_one feilv_listActivity_test_one;
    Feilv_listActivity_test_two feilv_listActivity_test_two;
    Feilv_listActivity_test_three feilv_listActivity_test_three;
    private int scrollwidth;
    private int mLastX;
    private String three_name;
    private String one_name;
    private String two_name;
    private String url_one;
    private String url_two;
    private String url_three;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfeilv_list_new);
        Intent intent = getIntent();
        // The tab names and logo URLs come from the extras one_name, two_name, three_name,
        // one_logo, two_logo and three_logo. A missing extra yields null, which becomes empty text
        // or a null URL passed to Img_headUtil.
        one_name = intent.getStringExtra("one_name");
        two_name = intent.getStringExtra("two_name");
        three_name = intent.getStringExtra("three_name");
        url_one = intent.getStringExtra("one_logo");
        url_two = intent.getStringExtra("two_logo");
        url_three = intent.getStringExtra("three_logo");

        TextView text_title = (TextView) findViewById(R.id.head_text_title);
        text_title.setText("费率列表");
        ImageView img_left = (ImageView) findViewById(R.id.head_img_left);
        img_left.setVisibility(View.VISIBLE);
        img_left.setOnClickListener(this);
        TextView right_tv = (TextView) findViewById(R.id.right_tv);
        right_tv.setText("编辑");
        // The 编辑 button is hidden but still gets a listener, and onClick has no case for its id.
        right_tv.setVisibility(View.GONE);
        right_tv.setOnClickListener(this);

        lay_one = findViewById(R.id.lay_one_x);
        lay_two = findViewById(R.id.lay_two_x);
        lay_three = findViewById(R.id.lay_three_x);
        // Starts with the first tab's indicator showing, which matches page 0.
        lay_one.setVisibility(View.VISIBLE);
        lay_two.setVisibility(View.INVISIBLE);
        lay_three.setVisibility(View.INVISIBLE);

        view_one = findViewById(R.id.lay_dj_one);
        view_two = findViewById(R.id.lay_dj_two);
        view_three = findViewById(R.id.lay_dj_three);

        view_one.setOnClickListener(this);
        view_two.setOnClickListener(this);
        view_three.setOnClickListener(this);

        imageV_top_one = (ImageView) findViewById(R.id.imageV_top_one);
        imageV_top_two = (ImageView) findViewById(R.id.imageV_top_two);
        imageV_top_three = (ImageView) findViewById(R.id.imageV_top_three);
        textV_topname_one = (TextView) findViewById(R.id.textV_topname_one);
        textV_topname_two = (TextView) findViewById(R.id.textV_topname_two);
        textV_topname_three = (TextView) findViewById(R.id.textV_topname_three);

        textV_topname_one.setText(one_name);
        textV_topname_two.setText(two_name);
        textV_topname_three.setText(three_name);

        Img_headUtil.load_img_head_top(Myfeil_list_newActivity.this, url_one, imageV_top_one);
        Img_headUtil.load_img_head_top(Myfeil_list_newActivity.this, url_two, imageV_top_two);
        Img_headUtil.load_img_head_top(Myfeil_list_newActivity.this, url_three, imageV_top_three);

        viewpager = (ViewPager) findViewById(R.id.vp);
        // Each fragment takes its list from LevelActivity's static pay_type_one, pay_type_two or
        // pay_type_three as they stand at this moment.
        feilv_listActivity_test_one = new Feilv_listActivity_test_one(LevelActivity.pay_type_one);
        feilv_listActivity_test_two = new Feilv_listActivity_test_two(LevelActivity.pay_type_two);
        feilv_listActivity_test_three = new Feilv_listActivity_test_three(LevelActivity.pay_type_three);

        fragments = new ArrayList<Fragment>();
        // 初始化
        fragments.add(feilv_listActivity_test_one);
        fragments.add(feilv_listActivity_test_two);
        fragments.add(feilv_listActivity_test_three);

        // Runs the first tab's click handler, which calls setcolor and asks the pager for page 0
        // before any adapter is attached.
        view_one.performClick();

        myAdapter = new FragmentVPAdapter(getSupportFragmentManager(), fragments, viewpager);
        viewpager.setAdapter(myAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each of positions 0 to 2 leaves exactly one indicator VISIBLE and the others
                // INVISIBLE rather than GONE, so the tab row keeps its layout.
                setcolor();
                switch (position) {
                    case 0:
                        index = 0;
                        lay_one.setVisibility(View.VISIBLE);
                        lay_two.setVisibility(View.INVISIBLE);
                        lay_three.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        index = 1;
                        lay_two.setVisibility(View.VISIBLE);
                        lay_one.setVisibility(View.INVISIBLE);
                        lay_three.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        index = 2;
                        lay_three.setVisibility(View.VISIBLE);
                        lay_two.setVisibility(View.INVISIBLE);
                        lay_one.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Empty, but both page changes and clicks call it first.
     */
    private void setcolor() {

    }

    @Override
    public void onClick(View v) {
        setcolor();
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.lay_dj_one:
                // Tab taps only move the pager; the pager's onPageSelected then sets index and the
                // indicator.
                viewpager.setCurrentItem(0);
                break;
            case R.id.lay_dj_two:
                viewpager.setCurrentItem(1);
                break;
            case R.id.lay_dj_three:
                viewpager.setCurrentItem(2);
                break;
            default:
                break;
        }

    }

    /**
     * Pager adapter over a caller-supplied fragment list. getItem returns the stored instances.
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
     * only for a position it has not yet added.
     */
    public class FragmentVPAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private FragmentManager fm;

        public FragmentVPAdapter(FragmentManager fm,
                                 ArrayList<Fragment> fragments, ViewPager viewpager) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;

        }

        public void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                // The old fragments are removed and the transaction is run at once, before the
                // list is swapped. Without this, FragmentPagerAdapter would find them again under
                // their position tags and reuse the old pages.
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
            // 相当于刷新当前页面
            return FragmentPagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int arg0) {
            // arg0 must be below getCount; with the three fragments added in onCreate, that means
            // positions 0 to 2.
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
