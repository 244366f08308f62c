/*
 * Lists cashback split records for the stored user in a pull-to-refresh list that loads further
 * pages on scroll, with an optional date range filter. onCreate builds the list, shows a two-date
 * picker and at once requests the first unfiltered page. getdata saves the current range in mStart
 * and mEnd, so refresh and load-more reuse the last chosen filter, and each success appends rows
 * to the shared data list and advances mPage. The adapter holds that same list instance, so it is
 * only cleared and appended to, never replaced.
 */
package com.belviria.jindy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnDefaultRefreshListener;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;
import cn.finalteam.loadingviewfinal.PtrFrameLayout;

import com.leon.commons.imgutil.log;
import com.belviria.jindy.adapter.FanXianDetailAdapter;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.CashBackSplitter;
import com.belviria.jindy.newutil.CashBackSplitterDatum;
import com.belviria.jindy.newutil.CashBackSplitterModel;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 返现明细
 */
public class FanXianDetailActivity extends Activity implements View.OnClickListener {

    private TextView tv_title;
    private ListViewFinal mLv;
    private FrameLayout mFlEmptyView;
    private PtrClassicFrameLayout mPtrLayout;
    private List<CashBackSplitterDatum> data;
    private Calendar c;
    private FanXianDetailAdapter adapter;
    /**
     * Next page to request; starts at 1 and is only advanced on a successful response, so a failed
     * load-more asks for the same page again.
     */
    private int mPage;
    /**
     * Empty strings mean no date limit and are sent unchanged as the start and end time
     * parameters.
     */
    private String mStart = "";
    private String mEnd = "";
    private DialogUtil dialogUtil;

    {
        data = new ArrayList<>();
        mPage = 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_xian_detail);
        c = Calendar.getInstance();
        // initUI must run before getdata because the response callbacks use adapter, mPtrLayout
        // and mLv.
        initUI();
        initHead();
        test();
        getdata(mPage, "", "");
    }

    @SuppressLint("DefaultLocale")
    private void test() {
        // 调用DoubleDatePickerDialog
        DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(this,
                0, new DoubleDatePickerDialog.OnDateSetListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYearct,
                                          int startMonthOfYearct, int startDayOfMonthct, DatePicker endDatePicker, int endYear,
                                          int endMonthOfYear, int endDayOfMonth) {
                        // DatePicker months are zero-based, so month index 2 becomes 3 and the
                        // date formats without zero padding, such as yyyy-3-5; the yyyy-MM-dd
                        // parser in dateToStamp_three still accepts it because the fields are
                        // separated by dashes.
                        int stam = startMonthOfYearct + 1;
                        int endm = endMonthOfYear + 1;
                        String textString_one = String.format("%d-%d-%d",
                                startYearct, stam, startDayOfMonthct);
                        String textString_two = String.format("%d-%d-%d",
                                endYear, endm, endDayOfMonth);
                        String s_sat;
                        String s_end;
                        try {
                            log.e("--%%" + textString_one + "  " + textString_two);
                            s_sat = FanXianDetailActivity.dateToStamp_three(textString_one);
                            s_end = FanXianDetailActivity.dateToStamp_three(textString_two);
                            // A new range replaces the list: old rows are cleared and page 1 is
                            // requested; if either date fails to parse, nothing is requested and
                            // the old rows stay.
                            data.clear();
                            getdata(1, s_sat, s_end);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        log.e("$$" + startYearct + startMonthOfYearct + "1"
                                + startDayOfMonthct + "end" + endYear + endMonthOfYear
                                + "1" + endDayOfMonth);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH), true);
        dialog.show();// 显示DoubleDatePickerDialog组件

    }

    @SuppressLint("SimpleDateFormat")
    public static String dateToStamp_three(String s) throws ParseException {
        String res_xin;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        // 毫秒转为秒
        res_xin = String.valueOf(ts / 1000);
        return res_xin;
    }

    private void initHead() {
        findViewById(R.id.head_img_left).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.head_text_title);
        tv_title.setText("返现明细");
    }

    /**
     * Requests one page of records; page is 1-based and s and e are epoch-second strings or empty.
     * The parameters come from the stored new_user_id, the page number and the range, with the
     * other filters fixed.
     */
    private void getdata(final int page, String s, String e) {
        mStart = s;
        mEnd = e;
        dialogUtil = new DialogUtil(this);
        SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        CashBackSplitterModel params = new CashBackSplitterModel();
        params.setUsid(sp.getString("new_user_id"));
        params.setCash_type("");
        params.setEndtime(e);
        params.setIs_direct("");
        params.setIs_mid("2");
        params.setP("" + page);
        params.setStarttime(s);
        RequestParam param = new RequestParam(WebSite.cashbacksplitter, params, this, 938);
        Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {
                // The next page is recorded only after this page has arrived; its rows are then
                // appended and both the refresh and load-more indicators are ended.
                mPage = page + 1;
                if (dialogUtil != null) {
                    dialogUtil.dismiss();
                }
                CashBackSplitter cash = (CashBackSplitter) result;
                data.addAll(cash.getData());
                adapter.notifyDataSetChanged();
                mPtrLayout.onRefreshComplete();
                mLv.onLoadMoreComplete();
            }

            @Override
            public void onFailure(String message) {
                if (dialogUtil != null) {
                    dialogUtil.dismiss();
                }
                // A failed first page empties the list so rows from an earlier range are not left
                // shown; a failed later page keeps the rows already loaded.
                if (page == 1) {
                    data.clear();
                }
                adapter.notifyDataSetChanged();
                mPtrLayout.onRefreshComplete();
                mLv.onLoadMoreComplete();
                Toast.makeText(FanXianDetailActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initUI() {
        mLv = (ListViewFinal) findViewById(R.id.lv);
        adapter = new FanXianDetailAdapter(this, data);
        mFlEmptyView = (FrameLayout) findViewById(R.id.fl_empty_view);
        mPtrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        mLv.setAdapter(adapter);
        setSwipeRefreshInfo();
    }

    private void setSwipeRefreshInfo() {
        /**
         * 下拉刷新
         */
        mPtrLayout.setOnRefreshListener(new OnDefaultRefreshListener() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing before the request leaves the list empty while page 1 reloads, and the
                // range last passed to getdata is kept.
                data.clear();
                adapter.notifyDataSetChanged();
                getdata(1, mStart, mEnd);
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);

        /**
         * 加载更多
         */
        mLv.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                // mPage was advanced by the last successful response, so this asks for the page
                // after the rows already shown.
                getdata(mPage, mStart, mEnd);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
        }
    }
}
