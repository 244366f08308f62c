/*
 * Lists the payment channel types available for a bill and routes the user to the matching payment
 * screen. onCreate runs in a fixed order: GetId reads the bill extras, the user id and the
 * real-name flag, then the header and list view are bound, the adapter is attached, and only then
 * is the type list requested. A tap on a type with show_type "1" opens ZhangDanQRActivity. One
 * with "2" opens ZhangDanKuaiJieActivity if the photo flag is "10000", and otherwise a dialog
 * leads to real-name submission. Both targets receive the same bill id, plan id, amounts and the
 * type's name, type and image.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.imgutil.log;
import com.belviria.jindy.activity.RealName_addActivity;
import com.belviria.jindy.adapter.Zhifu_type_fourAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.TypeInfo_two;
import com.belviria.jindy.info.Type_DataInfo_two;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;

public class ZhangDanShouKuanActivity extends Activity implements View.OnClickListener{
	private ListView desk_new_list;
	/**
	 * Filled in place by getdata. It is the same list object handed to the adapter in initData,
	 * and tapped row positions index into it.
	 */
	private ArrayList<Type_DataInfo_two> data_list_x = new ArrayList<Type_DataInfo_two>();
	private Zhifu_type_fourAdapter zhifu_type_fourAdapter;
	
	private DialogUtil loadDialogUtil;
	private SPConfig spConfig;
	private String id;

	/**
	 * Real-name flag from stored login data; only "10000" lets the quick-pay type through.
	 */
	private String photo_EXIST;
	private String ZDID;
	private String yuan;
	private String YUANS;
	private String PLANID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhang_dan_shou_kuan);
		
		// GetId has to run before getdata, which sends the id it loads, and initUI before
		// initData, which attaches the adapter to the list view.
		GetId();
		initHead();
		initUI();
		initData();
		getdata();
	}
	
	
	private void initData() {
		zhifu_type_fourAdapter = new Zhifu_type_fourAdapter(this, desk_new_list,data_list_x);
		desk_new_list.setAdapter(zhifu_type_fourAdapter);
		desk_new_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// Types whose show_type is neither "1" nor "2" are ignored on tap.
				Type_DataInfo_two data_info = data_list_x.get(position);
				if (data_info != null) {
					if(data_info.getShow_type().equals("1")){//微信、支付宝
						Intent toTongdao_erActivity = new Intent(ZhangDanShouKuanActivity.this, ZhangDanQRActivity.class);
						
						toTongdao_erActivity.putExtra("ZDID", ZDID);
						toTongdao_erActivity.putExtra("PLANID", PLANID);
						toTongdao_erActivity.putExtra("yuan", yuan);
						toTongdao_erActivity.putExtra("YUANS", YUANS);
						
						toTongdao_erActivity.putExtra("name", data_info.getName());
						toTongdao_erActivity.putExtra("type", data_info.getType());
						toTongdao_erActivity.putExtra("img", data_info.getImg());
						
						startActivity(toTongdao_erActivity);
					}else if(data_info.getShow_type().equals("2")){//快捷
						if (photo_EXIST.equals("10000")) {//实名认证与否
							Intent toTongdao_kuaijieActivity = new Intent(ZhangDanShouKuanActivity.this,ZhangDanKuaiJieActivity.class);
							
							toTongdao_kuaijieActivity.putExtra("ZDID", ZDID);
							toTongdao_kuaijieActivity.putExtra("PLANID", PLANID);
							toTongdao_kuaijieActivity.putExtra("yuan", yuan);
							toTongdao_kuaijieActivity.putExtra("YUANS", YUANS);
							
							toTongdao_kuaijieActivity.putExtra("name", data_info.getName());
							toTongdao_kuaijieActivity.putExtra("type", data_info.getType());
							toTongdao_kuaijieActivity.putExtra("img", data_info.getImg());
							
							startActivity(toTongdao_kuaijieActivity);
						} else {
							dialog_tishi_four();
						}
					}
				}
			}
		});
	}
	
	/*
	 * 未上传证件照片或提交实名信息
	 */
	private void dialog_tishi_four() {
		// Confirm opens RealName_addActivity for result with request 8, and cancel only closes.
		DialogUtil dialog = new DialogUtil(this, "提示", 2, new DialogUtil.OnCancleAndConfirmListener() {
			@Override
			public void confirm() {
				Intent intent = new Intent(ZhangDanShouKuanActivity.this, RealName_addActivity.class);
				startActivityForResult(intent, 8);
			}
			@Override
			public void cancle() {
			}
		});
		TextView content = new TextView(this);
		content.setText(" 增加资金安全风控，请按照新规则重新上传证件照片");
		dialog.setContent(content);
	}


	private void initUI() {
		this.desk_new_list = (ListView) findViewById(R.id.desk_new_list);
	}
	
	//获取传递过来的id
	private void GetId() {
		Intent intent = getIntent();
		this.YUANS = intent.getStringExtra("YUANS");
		// Read under the key "YUAN" in upper case, then forwarded to the next screens as "yuan".
		this.yuan = intent.getStringExtra("YUAN");
		this.ZDID = intent.getStringExtra("ZDID");
		this.PLANID = intent.getStringExtra("PLANID");
		
		log.e("ZhangDanShouKuanActivity:"+yuan);
		this.spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = this.spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		// photo_EXIST comes from the login data rather than the profile, and it is captured once
		// when the screen is created.
		this.photo_EXIST = data.getPhoto_EXIST();
		this.id = userinfo.getId();

	}
	
	
	//通道类型列表数据请求
	private void getdata() {
		// Cleared first so a repeated call does not append onto old entries; the reply is then
		// appended with addAll and the adapter is notified.
		this.data_list_x.clear();
		loadDialogUtil = new DialogUtil(this);
		
		FeedBack params = new FeedBack();
		params.setType(id);
		
		RequestParam param = new RequestParam(WebSite.zhifu_order_type_new,params,this,884);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				TypeInfo_two info_msg = (TypeInfo_two) result;
				data_list_x.addAll(info_msg.getData());
				// Each type name is written to the log.
				for(int i =0;i<data_list_x.size();i++){
					log.e(data_list_x.get(i).getName());
				}
				zhifu_type_fourAdapter.notifyDataSetChanged();
			}
			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(ZhangDanShouKuanActivity.this,
						"" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	//标题栏
	private void initHead() {
		((TextView) findViewById(R.id.head_text_title)).setText("通道选择");
		findViewById(R.id.head_img_left).setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		// Only the header back icon is handled; other clicks fall through the switch.
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		}
	}
	

}
