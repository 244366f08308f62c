/*
 * Shows the user's totals for today, yesterday and overall, plus a list of records, fetched once
 * when the screen opens. initview reads the logged-in user's id from SPConfig and binds the views.
 * getdata then requests data for that id and, on reply, fills the three totals and sets a new
 * adapter on the list. Tapping a row opens FenrundelActivity with that row's fields. The right
 * title-bar button opens Fenrun_delActivity_time to query by date range.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.adapter.Fenrun_type_threeAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Fenrundel_x_ListInfo;
import com.belviria.jindy.info.Get_qianbaofr_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.DecimalFormat;
import java.util.List;

public class Fenrun_leiji_newActivity extends Activity implements
		View.OnClickListener {
	private TextView textV_fenrun_day;
	private TextView textV_fenrun_yesday;
	private String yuer;
	private DecimalFormat df;
	private TextView textV_fenrun_all;
	private TextView textV_yuer;
	private TextView textV_yuer_kuaijie;
	private String yuer_kuaijie; //快接余额;
	private ListView listV_fr;
	// 分润数据json
	private List<Fenrundel_x_ListInfo> list;
	private String id;
	private SPConfig spConfig;
	private DialogUtil dialogUtil;
	private ImageView imageV_right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenrunleiji_new_x);
		df = new DecimalFormat("0.00");
		initview();
		// Must follow initview, which sets the id sent in the request and the views the callbacks
		// write to.
		getdata();
	}

	// 加载数据
	private void getdata() {
		dialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		// Only the user id is sent; unlike the date-range screen, no start or end timestamps are
		// set.
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.qianbao_fr_x, params,
				this, 882);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				if (dialogUtil != null) {
					dialogUtil.dismiss();
				}
				Get_qianbaofr_Info info_msg = (Get_qianbaofr_Info) result;
				String splitter_sum = info_msg.getData().getSplitter_sum();
				String splitterByDay = info_msg.getData().getSplitterByDay();
				String splitterByYesterday = info_msg.getData()
						.getSplitterByYesterday();
				// Kept in the field because the item-click handler looks rows up in it by
				// position.
				list = info_msg.getData().getList();
				// Each label joins a fixed prefix with the server's string unchanged, so a null
				// value shows as the text null.
				textV_fenrun_day.setText("今日收益 :"+splitterByDay+"元");
				textV_fenrun_yesday.setText("昨日收益: "+splitterByYesterday+"元");
				textV_fenrun_all.setText(""+splitter_sum);//累计收益
				Fenrun_type_threeAdapter fenrn_adapter = new Fenrun_type_threeAdapter(Fenrun_leiji_newActivity.this,
						listV_fr, list);
				listV_fr.setAdapter(fenrn_adapter);
			}

			@Override
			public void onFailure(String message) {
				if (dialogUtil != null) {
					dialogUtil.dismiss();
				}
				// The list and labels keep whatever they showed before, since nothing is cleared
				// on failure.
				Toast.makeText(Fenrun_leiji_newActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 初始化控件
	private void initview() {
		// titleBar左键
		ImageView imageV_fanhui = (ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		// titleBar右键
		imageV_right = (ImageView) findViewById(R.id.head_img_right);
		imageV_right.setBackgroundResource(R.drawable.ic_riqi_x);
		imageV_right.setVisibility(View.VISIBLE);
		imageV_right.setOnClickListener(this);
		// titleBar文本
		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("分润明细");
	// 累计分润
		textV_fenrun_all = (TextView) findViewById(R.id.textV_lj_fenrun_all);
	// 今日收益
		textV_fenrun_day = (TextView) findViewById(R.id.textV_lj_fenrun_day);
	// 昨日收益
		textV_fenrun_yesday = (TextView) findViewById(R.id.textV_yester_sp);
	// 分润列表
		listV_fr = (ListView) findViewById(R.id.listV_fr);
	// 点击条目进入分润详情
		listV_fr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes the list from the last successful reply, the same list the
				// adapter was built from.
				Fenrundel_x_ListInfo fenrundel_x_ListInfo = list.get(position);
				Intent fenrundel_intent = new Intent(
						Fenrun_leiji_newActivity.this, FenrundelActivity.class);
				// The detail screen receives only these individual row fields as extras, not the
				// row object itself.
				fenrundel_intent.putExtra("name",
						fenrundel_x_ListInfo.getName());
				fenrundel_intent.putExtra("type",
						fenrundel_x_ListInfo.getType());
				fenrundel_intent.putExtra("is_splittertype",
						fenrundel_x_ListInfo.getIs_splittertype());
				fenrundel_intent.putExtra("is_fix_qrcode", fenrundel_x_ListInfo.getIs_fix_qrcode());
				startActivity(fenrundel_intent);

			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.fenruntixian, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.lay_shoukuan_fr:
			Intent fenrundel_intent = new Intent(this, FenrundelActivity.class);
			// Opens the detail screen with only type_lei set to 1 and none of the per-row extras.
			fenrundel_intent.putExtra("type_lei", "1");
			startActivity(fenrundel_intent);
			break;
		case R.id.head_img_right:
			// Opens the date-range screen, which loads its own user id and asks for a range before
			// querying.
			Intent fenrundel_intent_t = new Intent(this, Fenrun_delActivity_time.class);
			startActivity(fenrundel_intent_t);
			break;
		default:
			break;

		}
	}

}
