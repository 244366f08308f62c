/*
 * Shows the signed-in user's saved credit cards in a list and leads on to adding or removing one.
 * onCreate reads the user id from SPConfig and inflates a footer with an add row. xianshi then
 * binds the adapter to allhotlist_tongdao before gettixianjl fetches the cards, so the network
 * callback only has to fill that shared list and notify the adapter. Tapping a card opens
 * BankDeleteActivity for a result. The footer row opens Add_bank_newlActivity with "huidiao" set
 * to "no" and closes this screen.
 */
package com.belviria.jindy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.Add_bank_delAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ResultInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.Xinyonlist_data_msInfo;
import com.belviria.jindy.info.Xinyonlist_msg_Info;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class Add_bank_listlActivity extends BaseActivity implements View.OnClickListener {
	private ImageView[] btnArr;

	private SPConfig spConfig;
	private String id; 
	private String type_lei;
	private String type_num;
	private String yuan;
	private  View layout_nodata;
	private ListView listView;
	 private  Add_bank_delAdapter adapter_fen;

	private DialogUtil loadDialogUtil;
	private DialogUtil dialogUtil;
	/**
	 * Passed to the adapter in xianshi, then cleared and refilled in place by gettixianjl; it is
	 * never reassigned.
	 */
	private List<Xinyonlist_data_msInfo> allhotlist_tongdao = new ArrayList<Xinyonlist_data_msInfo>();
	private Add_bank_delAdapter bank_list_adapter;
	private View footView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifu_wx_list);
		
		// Handed to the adapter as its type argument.
		type_lei="2";
		
		((TextView) findViewById(R.id.head_text_title)).setText("我的信用卡");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		ImageView imageV_right=(ImageView) findViewById(R.id.head_img_right);
		imageV_right.setBackgroundResource(R.drawable.right_add);
		// The header add button stays hidden, so the footer row (lay_foot_add) is the visible way
		// to add a card; both take the same click path.
		imageV_right.setVisibility(View.GONE);
		imageV_right.setOnClickListener(this);
		
		spConfig = SPConfig.getInstance(this);
		// Each step of the stored login chain is dereferenced without a null check, so this screen
		// expects a signed-in user; the profile id becomes the paid parameter of the card request.
		LoginInfo_old userInfo_new=spConfig.getUserInfo_new();
		LoginData data= userInfo_new.getData();
		User_profile userinfo=data.getProfile();
		id=userinfo.getId();
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footView = inflater.inflate(R.layout.addbankfoot, null);
		footView.findViewById(R.id.lay_foot_add).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView_wx);
		
		// xianshi must run before gettixianjl, because the success callback calls
		// notifyDataSetChanged on bank_list_adapter, which xianshi creates.
		xianshi();
		gettixianjl();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void gettixianjl()
	{
		 loadDialogUtil=new DialogUtil(this);
		 // Clearing first means a repeated call replaces the cards instead of appending
		 // duplicates.
		 allhotlist_tongdao.clear();
		
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		RequestParam param = new RequestParam(WebSite.xinyonka_list_new,params,this,863);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

		@Override
		public void onSuccess( Object result) {	
			loadDialogUtil.dismiss();
			Xinyonlist_msg_Info msg_Info=(Xinyonlist_msg_Info) result;
			ResultInfo result2=msg_Info.getResult();
			int code=result2.getCode();
			String msg=result2.getMsg();
            Log.e(code+"", msg);

				// Returned cards are appended whatever the result code is; the code and message
				// are only logged.
				allhotlist_tongdao.addAll(msg_Info.getData());
			bank_list_adapter.notifyDataSetChanged();
						
		 }

			 	@Override
				public void onFailure(String e) {
			 		Toast.makeText(Add_bank_listlActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
			 		loadDialogUtil.dismiss();
			 	}
			});	
	}
	private void xianshi() {
		bank_list_adapter = new Add_bank_delAdapter(Add_bank_listlActivity.this,  listView,allhotlist_tongdao,type_lei);
	    listView.setAdapter(bank_list_adapter);
	    listView.addFooterView(footView);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// There is no header view, so list positions 0..n-1 map one-to-one onto
				// allhotlist_tongdao entries.
				Xinyonlist_data_msInfo xinyonlist_data_msInfo = allhotlist_tongdao.get(position);
				String bank_name=xinyonlist_data_msInfo.getBank_name();
				String bank_no=xinyonlist_data_msInfo.getBank_no();
				String bank_id=xinyonlist_data_msInfo.getId();
				Intent intent= new Intent(Add_bank_listlActivity.this,BankDeleteActivity.class);
				intent.putExtra("bank_name", bank_name);
				intent.putExtra("bank_no", bank_no);
				intent.putExtra("bank_id", bank_id);
				// Request code 1; onActivityResult reacts only to result code 10.
				startActivityForResult(intent, 1);
			}
	    });
	   
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.head_img_left:
			finish();
			break;
		case R.id.head_img_right:
			Intent to_add_bankActivity = new Intent(this,
					Add_bank_newlActivity.class);
			// With "no", Add_bank_newlActivity reopens this list on back or after a save, which is
			// why this screen finishes right after starting it.
			to_add_bankActivity.putExtra("huidiao", "no");

			startActivity(to_add_bankActivity);
			finish();
			break;
		case R.id.lay_foot_add:
			Intent to_add_bankActivity_t = new Intent(this,
					Add_bank_newlActivity.class);
			to_add_bankActivity_t.putExtra("huidiao", "no");

			startActivity(to_add_bankActivity_t);
			finish();
			break;
		default:
			break;
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Result code 10 from the card screen closes this list as well.
		case 10:
			
			finish();
			break;

		default:
			break;
		}
	}
	
}
