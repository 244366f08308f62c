/*
 * Reads a title and a payment type from the intent and fetches the payment channels for the
 * logged-in user and that type. When a channel is tapped, the amount typed by the user is turned
 * into the amount credited, using that channel's rate and fixed fee. The result is amount × (1 −
 * rate/100) − fee, shown with two decimals. The channel list is replaced wholesale by the server
 * response, and list positions index into it.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.adapter.TongdaodelAdapter_xin;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tongdao_msg_Info;
import com.belviria.jindy.info.Tongdaomsg_ListInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Tongdao_zfActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Replaced by the server's list on success; click positions index into whichever list is
	 * current.
	 */
	private   List<Tongdaomsg_ListInfo> allhotlist_tongdao;
	private  TongdaodelAdapter_xin adapter_fen;
	private ListView listView;
	
	private SPConfig spConfig;
	private String id;
	
	 /**
	  * Created in gettixianjl and dismissed in both response callbacks.
	  */
	 private DialogUtil loadDialogUtil;
	 private TextView textV_daozhang;
	 private EditText editT_mon;
	 private String mon;
	 /**
	  * Two-decimal output; DecimalFormat rounds half-even by default, so 992.005 becomes "992.00".
	  */
	 private DecimalFormat df;
	 private static int counter = 0;
	 
	 private String name;
	 private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tongdao_zf);
		 df = new DecimalFormat("0.00");
		 Intent intent=getIntent();
		 name=intent.getStringExtra("name");
		 type=intent.getStringExtra("type");
		 initview();
		 
	}
	
	private void initview(){
		
		TextView textV_title=(TextView) findViewById(R.id.head_text_title);
		textV_title.setText(""+name);
		textV_daozhang=(TextView) findViewById(R.id.textv_daozhang);
		editT_mon=(EditText) findViewById(R.id.editT_money);
		
		findViewById(R.id.login_btn_up).setOnClickListener(this);
		findViewById(R.id.head_img_left).setOnClickListener(this);
		
		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		allhotlist_tongdao=new ArrayList<Tongdaomsg_ListInfo>();
		allhotlist_tongdao.clear();
	
		listView = (ListView) findViewById(R.id.listView_tdx);
	
		gettixianjl();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				adapter_fen.setSelectedPosition(arg2);
				adapter_fen.notifyDataSetChanged();
				Tongdaomsg_ListInfo  tongdaomsg_ListInfo=allhotlist_tongdao.get(arg2);
				String rate=tongdaomsg_ListInfo.getRate();
				String cash=tongdaomsg_ListInfo.getCash();
				// Empty input shows 0.0 without computing anything.
				if(editT_mon.getText().toString()!=null&&editT_mon.getText().toString().length()!=0){
				// Only input starting with a dot is rejected: ".5" gives 0, "10.5" gives 2 and
				// "100" gives -1, and the last two go on to changge.
				int i=panduan(editT_mon.getText().toString());
				if(i==0){
           Toast.makeText(Tongdao_zfActivity.this, "请输入正确格式", Toast.LENGTH_LONG).show();
           textV_daozhang.setText("到账金额为 0.0 元");
				}else{
				changge(rate,cash);
				}
				}else{
					textV_daozhang.setText("到账金额为 0.0 元");
				}
			}
		});
	}
	
	/**
	 * With amount "1000", rate "0.6" and cash "2": 1000 × (1 − 0.006) = 994, minus 2 gives
	 * "992.00". Non-numeric text in any of the three throws NumberFormatException.
	 */
	private void changge(String rate,String cash){
		mon=editT_mon.getText().toString();
		
		double dou_rate=Double.parseDouble(rate);
		double dou_cash=Double.parseDouble(cash);
		
		double xin_mun=Double.parseDouble(mon)*Double.valueOf((1-0.01*dou_rate));
		
		textV_daozhang.setText("到账金额为 "+df.format((xin_mun-dou_cash)) +" 元");
	
	}

	/**
	 * Returns the position of the first dot, or -1 if there is none.
	 */
	private int  panduan(String str){
		int i=str.indexOf(".");
		return i;
	}
	
	
	
	/**
	 * Sends the user id as paid and the type as pay_type; a null type becomes the text "null"
	 * through the string concatenation.
	 */
	private void gettixianjl(){
		   loadDialogUtil = new DialogUtil(Tongdao_zfActivity.this);
		   Order_baseInfo params = new Order_baseInfo();
		   params.setPaid(id);
		   params.setPay_type(""+type);
		   RequestParam param = new RequestParam(
				   WebSite.zhifutongdao_new, params,
					     Tongdao_zfActivity.this, 853);
		   Connect.getInstance().httpUtil(param,
		     new Connect.OnResponseListener() {
		      @Override
		      public void onSuccess(Object result) {
		    	  loadDialogUtil.dismiss();
		    	  Tongdao_msg_Info tongdao_jilu_down = (Tongdao_msg_Info) result;
		    	  // The response list replaces the current one before xianshi shows it.
		    	  allhotlist_tongdao=tongdao_jilu_down.getData();
		    		xianshi();
		    	
		       
		      }

		      @Override
		      public void onFailure(String message) {
		    	Toast.makeText(Tongdao_zfActivity.this,"当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
		    	loadDialogUtil.dismiss();
		      }
		     });
	}
	private void xianshi(){
		// An empty or null list leaves the ListView without an adapter, so there are no rows to
		// tap.
		if(allhotlist_tongdao!= null&&allhotlist_tongdao.size()>0){
			adapter_fen=new TongdaodelAdapter_xin(this, listView, allhotlist_tongdao,type);
			listView.setAdapter(adapter_fen);
		}
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tongdao_zf, menu);
		return true;
	}
	
	@Override
	public void onClick(View v){
		// The switch has no cases, so clicks on the submit and back views registered in initview
		// have no effect.
		switch(v.getId()){
		
		}
	}

}
