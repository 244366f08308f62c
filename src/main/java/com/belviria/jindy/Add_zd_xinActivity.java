/*
 * Collects one new credit-card bill from the user and posts it to the server. onCreate reads the
 * logged-in user's id from SPConfig, fills a month list and a day list, and starts the bank-name
 * request. The picker dialogs, the date picker and the bank dropdown then copy the user's choices
 * into the form's text views. Submitting reads every field back as text, upJudge checks the fields
 * in a fixed order, and up sends them as a Bank_upInfo. The back key and the header back button
 * both finish the screen, first opening ZhangdandelActivity unless the "huidiao" extra is "no"; a
 * successful save always opens it.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvetix.pickerview.view.TimePickerView;
import com.leon.commons.util.TextUtil;
import com.belviria.jindy.adapter.TimeAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.BankData_xinInfo_two;
import com.belviria.jindy.info.Bank_upInfo;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Save_ZDInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.PopWindowUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Add_zd_xinActivity extends Activity implements View.OnClickListener{
	private PopupWindow popupWindow;
	private PopWindowUtil popWindowUtil;
	private TextView textV_bank_list;		private ArrayList<String> list_time;
	private TextView textV_yue_chang,textV_zd_day,textV_day_huankuan,textV_riqi;
	/**
	 * list_day backs two pickers: the bill-day picker and the repayment-days picker.
	 */
	private ArrayList<String> list_day;		private ArrayList<BankData_xinInfo_two> bank_data_list;
	private DialogUtil dialogUtil;			private TimeAdapter sj_oneAdapter; 
	private EditText editT_bank_no,editT_ka_name,editT_huankuan_money;
	/**
	 * id is the logged-in user's profile id; it is sent as lid in the bank-list request and as id
	 * in the saved bill.
	 */
	private String id;		private String bank_xin_name;
	/**
	 * The order of steps matters here: id must be read before getbanlist runs, and both lists must
	 * exist before getyue and getday fill them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_zd_xin);
		 spConfig = SPConfig.getInstance(getApplicationContext());
		 // Read once here; onKeyDown and the header back button compare it with "no" to choose
		 // where the screen goes on exit.
		 huidiaoExtra = getIntent().getStringExtra("huidiao");
		 LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		userinfo = data.getProfile();
		// getbanlist below sends this id, so it has to be assigned first.
		id = userinfo.getId();
		((TextView)findViewById(R.id.head_text_title)).setText("新增账单");
		 findViewById(R.id.head_img_left).setOnClickListener(this);//返回
		 textV_yue_chang = (TextView) findViewById(R.id.textv_zd_yue_chang);		//账单月份
		 textV_yue_chang.setOnClickListener(this);
		 editT_bank_no = (EditText)findViewById(R.id.edit_bank_no);		//后四位card
		 editT_ka_name = (EditText)findViewById(R.id.edit_ka_name);		//卡名
		 editT_huankuan_money = (EditText)findViewById(R.id.edit_huankuan_money);		//还款金额
		 textV_zd_day = (TextView)findViewById(R.id.textv_zd_day);							//账单日  
		 textV_zd_day.setOnClickListener(this);
		 textV_day_huankuan = (TextView)findViewById(R.id.textv_zd_day_huankuan);		//还款天数 
		 textV_day_huankuan.setOnClickListener(this);
		 textV_riqi = (TextView)findViewById(R.id.textv_zd_huankuan_ri);		//还款日期
		 findViewById(R.id.up_ok).setOnClickListener(this);
		 // Both lists start empty and are filled in place, so the picker adapters built later see
		 // the full contents.
		 list_time = new ArrayList<>();
		 list_day = new ArrayList<>(); 
		 getyue();
		 getday();
		 textV_bank_list = (TextView) findViewById(R.id.set_bank_list_zd);		//选择银行 
		 // "请选择" is the bank placeholder; upJudge rejects it, as well as "点击选择...", until a bank
		 // is picked.
		 textV_bank_list.setText("请选择");
		 textV_bank_list.setOnClickListener(this);
		 getbanlist();
		 // The picker opens on the current moment and does not wrap past its ends. Each pick
		 // writes getTime's text into textV_riqi, which up later sends as the bill end day.
		 pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
			//默认显示当前日期
		  pvTime.setTime(new Date());
		  // Because of setCancelable(true), dismissing the picker without choosing leaves
		  // textV_riqi unchanged.
		  pvTime.setCyclic(false);
		  pvTime.setCancelable(true); 
		  //时间选择后回调
		  pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() { 
			  @Override
			  public void onTimeSelect(Date date) {
				  textV_riqi.setText(getTime(date));
			  }
			}); 
		 
		 textV_riqi.setOnClickListener(new View.OnClickListener() { 

	            @Override
	            public void onClick(View v) {
	                pvTime.show();//弹出时间选择器
	            }
	        });
	}
	
	/**
	 * Set up once in onCreate and reused for every tap on textV_riqi.
	 */
	TimePickerView pvTime;
	 /**
	  * Builds a new formatter on each call and gives a four-digit year, then a two-digit month and
	  * a two-digit day, joined by hyphens.
	  */
	 public static String getTime(Date date) {
		    SimpleDateFormat format = new  SimpleDateFormat("yyyy-MM-dd");
		    return format.format(date); 
		  }  
	/**
	 * Adds 31 zero-padded entries in order: i=5 gives "05" and i=12 gives "12", so the list runs
	 * "01" to "31" with no check against month length.
	 */
	private void getday() { 
		for (int i = 1; i < 32; i++) {
			if(i<10){
				list_day.add("0"+i);				
			}else{
				list_day.add(""+i);
			} 
		}		
	}

	/**
	 * Month choices are the twelve months of the current year, e.g. "2017-01" to "2017-12" during
	 * 2017.
	 */
	private void getyue() { 
		String year = new SimpleDateFormat("yyyy").format(new Date());
		for (int i = 1; i < 13; i++) {
			if(i<10){
				list_time.add(year+"-"+"0"+i);				
			}else{
				list_time.add(year+"-"+i);
			} 
		} 
	}
	/**
	 * Holds bank names in the same order as bank_data_list, so a dropdown position indexes both.
	 * It stays null until the request succeeds with a non-null list.
	 */
	private String [] data_bank;
	private void getbanlist() {
		FeedBack params = new FeedBack();		//传用户id
		params.setLid(id);
		// Sends the user id to get_bank_list_two. The reply arrives in one of the listener
		// methods, not in the return value.
		RequestParam param = new RequestParam(WebSite.get_bank_list_two, params, Add_zd_xinActivity.this, 867);		
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				// The reply is cast to the bank list; when it is null, data_bank keeps its earlier
				// value.
				bank_data_list = (ArrayList<BankData_xinInfo_two>) result;
				if (bank_data_list != null) {
					data_bank = new String[bank_data_list.size()];
					for(int i=0;i<bank_data_list.size();i++){
						data_bank[i] = bank_data_list.get(i).getBankname();
					}
				}
			}
			
			@Override
			public void onFailure(String message) {
				// On failure only the server message is shown, and data_bank is left as it was.
				Toast.makeText(Add_zd_xinActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_zd_xin, menu);
		return true;
	}
	  private ListView listView_tm;
	  private Dialog dialog_fx;
	/**
	 * Each call builds a new full-screen Dialog and overwrites dialog_fx, listView_tm and
	 * sj_oneAdapter. The item listener dismisses whichever dialog dialog_fx holds at tap time,
	 * which is the one just shown.
	 */
	private void dialog_new_fx() {
			dialog_fx = new Dialog(Add_zd_xinActivity.this, R.style.MyDialgoStyle_new);
			Window window = dialog_fx.getWindow();
			View view =  LayoutInflater.from(this).inflate(R.layout.popwindow_yue_change, null);
			listView_tm = (ListView) view.findViewById(R.id.listView_time); 
			window.setContentView(view);
			window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			window.setGravity(Gravity.CENTER);
			sj_oneAdapter = new TimeAdapter(Add_zd_xinActivity.this, list_time, listView_tm);
			listView_tm.setAdapter(sj_oneAdapter);
			dialog_fx.show();
			listView_tm.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {	 
					textV_yue_chang.setText(list_time.get(position));
					dialog_fx.dismiss();  
				}
			});
	 }
	/**
	 * Same dialog as the month picker, but it lists list_day and writes the picked day into
	 * textV_zd_day.
	 */
	private void dialog_new_day() {
		dialog_fx = new Dialog(Add_zd_xinActivity.this, R.style.MyDialgoStyle_new);
		Window window = dialog_fx.getWindow();
		View view =  LayoutInflater.from(this).inflate(R.layout.popwindow_yue_change, null);
		listView_tm = (ListView) view.findViewById(R.id.listView_time); 
		window.setContentView(view);
		window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		window.setGravity(Gravity.CENTER);
		sj_oneAdapter = new TimeAdapter(Add_zd_xinActivity.this, list_day, listView_tm);
		listView_tm.setAdapter(sj_oneAdapter);
		dialog_fx.show();
		listView_tm.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {	 
				textV_zd_day.setText(list_day.get(position));
				dialog_fx.dismiss();  
			}
		});			
	}
	
	/**
	 * Shares list_day with the bill-day picker; the only difference is that the pick goes into
	 * textV_day_huankuan.
	 */
	private void dialog_new_huankuan_day() {
		dialog_fx = new Dialog(Add_zd_xinActivity.this, R.style.MyDialgoStyle_new);
		Window window = dialog_fx.getWindow();
		View view =  LayoutInflater.from(this).inflate(R.layout.popwindow_yue_change, null);
		listView_tm = (ListView) view.findViewById(R.id.listView_time); 
		window.setContentView(view);
		window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		window.setGravity(Gravity.CENTER);
		sj_oneAdapter = new TimeAdapter(Add_zd_xinActivity.this, list_day, listView_tm);
		listView_tm.setAdapter(sj_oneAdapter);
		dialog_fx.show();
		listView_tm.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {	 
				textV_day_huankuan.setText(list_day.get(position));
				dialog_fx.dismiss();   
			}
		});			
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is Android's KEYCODE_BACK. Returning true consumes the key, so the default back
		// handling never runs for it.
		if(keyCode== 4) {
			if(huidiaoExtra.equals("no")){
				finish();
			} else{
				Intent to_add_bankActivity = new Intent(Add_zd_xinActivity.this, ZhangdandelActivity.class);
				startActivity(to_add_bankActivity);
				finish();
			}
			return true;
		} else { 
			return super.onKeyDown(keyCode, event);
		} 
	}
	private String huidiaoExtra;
	private User_profile userinfo; 	private SPConfig spConfig;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			if(huidiaoExtra.equals("no")){
				finish();
			}else{
				Intent to_add_bankActivity = new Intent(Add_zd_xinActivity.this, ZhangdandelActivity.class);
				startActivity(to_add_bankActivity);
				finish();
			} 
			break;	
		case R.id.set_bank_list_zd:				//人需要选择银行的时候
			// Builds the dropdown from data_bank as it stands now. A pick stores the name, shows
			// it in textV_bank_list and closes the popup.
			popWindowUtil = new PopWindowUtil(Add_zd_xinActivity.this, data_bank, new PopWindowUtil.ItemClickListener() {
				@Override
				public void onItemClick(int position) {
					bank_xin_name = data_bank[position];		
					textV_bank_list.setText(data_bank[position]);
					popWindowUtil.dismiss();
				}
			});
			popupWindow = popWindowUtil.getmPopupWindow();
			// The popup matches the anchor's width, is five times the anchor's height, and opens 5
			// pixels below it.
			popupWindow.setWidth(textV_bank_list.getWidth());
			popupWindow.setHeight(textV_bank_list.getHeight() * 5);
			popupWindow.showAsDropDown(textV_bank_list, 0, 5);
			break;
		case R.id.textv_zd_day:
			dialog_new_day();
			break;
		case R.id.textv_zd_day_huankuan:	
			dialog_new_huankuan_day();
			break;
		case R.id.textv_zd_yue_chang:		//账单yue
			dialog_new_fx();
			break;
		case R.id.up_ok: 
			// A fresh DialogUtil is created before up so that every outcome (rejected input,
			// success or failure) has one to dismiss.
			dialogUtil = new DialogUtil(Add_zd_xinActivity.this);	
			// Unchosen pickers still pass their placeholder text here; upJudge is what rejects
			// them.
			up(textV_yue_chang.getText().toString(),editT_bank_no.getText().toString(),editT_ka_name.getText().toString()
					,textV_bank_list.getText().toString(),textV_zd_day.getText().toString(),textV_day_huankuan.getText().toString()
					,textV_riqi.getText().toString(),editT_huankuan_money.getText().toString());
		default:
			break;
		}
	}
	
	private void up(String zhangdan_yuefen, String bank_no,String ka_name, 
			String bank_list,String zhangdan_day, String huankan_tianshu,String huankuan_riqi,String huankuan_jie) {
		boolean flag = upJudge(zhangdan_yuefen,bank_no,ka_name,bank_list,zhangdan_day
				,huankan_tianshu,huankuan_riqi,huankuan_jie); 
		if(flag){
			Bank_upInfo bankInfo = new Bank_upInfo();
			bankInfo.setId(id);
			bankInfo.setBill_month(zhangdan_yuefen);
			bankInfo.setKa_four_num(bank_no);
			bankInfo.setKa_name(ka_name);
			bankInfo.setKa_bankname(bank_list);
			// The bill day is sent as bill_begin_day, the repayment-days pick as repay_days, and
			// the picked date as bill_end_day.
			bankInfo.setBill_begin_day(zhangdan_day);
			bankInfo.setRepay_days(huankan_tianshu);
			bankInfo.setBill_end_day(huankuan_riqi);
			bankInfo.setRepay_money(huankuan_jie); 
			// Sent to save_zd_msg_new; the outcome arrives in the listener below.
			RequestParam param = new RequestParam(WebSite.save_zd_msg_new,bankInfo , Add_zd_xinActivity.this, 868);		
			Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
				
				@Override
				public void onSuccess(Object result) {
					// Success dismisses the progress dialog, then always moves to
					// ZhangdandelActivity whatever huidiaoExtra holds.
					dialogUtil.dismiss();
					Save_ZDInfo info = (Save_ZDInfo) result;
					Toast.makeText(Add_zd_xinActivity.this, "添加成功", Toast.LENGTH_LONG).show();	
					Intent to_add_bankActivity = new Intent(Add_zd_xinActivity.this, ZhangdandelActivity.class);
					startActivity(to_add_bankActivity);
					finish();
				}
				
				@Override
				public void onFailure(String message) {
					// On failure the screen and all entered values stay, so the user can submit
					// again.
					Toast.makeText(Add_zd_xinActivity.this, message, Toast.LENGTH_LONG).show();
					dialogUtil.dismiss();
				}
			}); 
		}else{
			// upJudge has already shown the reason, so this path only closes the dialog.
			dialogUtil.dismiss();
		}
	}

	private boolean upJudge(String zhangdan_yuefen, String bank_no, String ka_name, String bank_list,
			String zhangdan_day, String huankan_tianshu, String huankuan_riqi, String huankuan_jie) {
		 // The checks form one else-if chain, so only the first failing field is reported. For
		 // example, if both the month and the bank are unchosen, only "请选择账单月份" appears. Picker
		 // fields are checked before the typed fields.
		 boolean flag = true;
		TextUtil textUtil = TextUtil.getInstance();
		// A picker counts as unchosen only while its text equals "点击选择..." exactly.
		if(zhangdan_yuefen.equals("点击选择...")){
			Toast.makeText(Add_zd_xinActivity.this, "请选择账单月份", Toast.LENGTH_SHORT).show();
			flag = false;
		}else if(bank_list.equals("点击选择...") || bank_list.equals("请选择")){
			Toast.makeText(Add_zd_xinActivity.this, "请选择银行", Toast.LENGTH_SHORT).show();
			flag = false;
		}else if(zhangdan_day.equals("点击选择...")){
			Toast.makeText(Add_zd_xinActivity.this, "请选择账单日", Toast.LENGTH_SHORT).show();
			flag = false;
		}else if(huankan_tianshu.equals("点击选择...")){
			Toast.makeText(Add_zd_xinActivity.this, "请选择还款天数", Toast.LENGTH_SHORT).show();
			flag = false;
		}else if(huankuan_riqi.equals("点击选择...")){
			Toast.makeText(Add_zd_xinActivity.this, "请选择还款日期", Toast.LENGTH_SHORT).show();
			flag = false;
		}else if(textUtil.isEmpty(bank_no)){
			Toast.makeText(Add_zd_xinActivity.this, "请输入卡后四位", Toast.LENGTH_SHORT).show();
			flag = false;
		}else if(textUtil.isEmpty(ka_name)){
			Toast.makeText(Add_zd_xinActivity.this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
			flag = false;
		}else if(textUtil.isEmpty(huankuan_jie)){
			Toast.makeText(Add_zd_xinActivity.this, "请输入还款金额", Toast.LENGTH_SHORT).show();
			flag = false;
		}
		return flag;
	}
	
}
