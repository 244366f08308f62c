/*
 * Lets the user enter an amount, pick a payment channel from a server-supplied list, preview what
 * arrives after the channel's percentage rate and fixed fee, and then request a payment code.
 * onResume clears the amount and selection and calls gettixianjl, whose result goes to xianshi,
 * which preselects the first channel and binds the adapter. The selected channel's status, msg,
 * is_cert, calc_rate, cash and url live in fields shared by the list click handler, the text
 * watcher and the pay button. The pay path runs through changge (bound-card check) to up, which
 * opens ZhifuerweiActivity with the returned code URL.
 */
package com.belviria.jindy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.leon.commons.imgutil.ImgAsync_List;
import com.leon.commons.imgutil.log;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.Tongdaodel2Adapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_is_bang_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.Tongdao_msg_Info;
import com.belviria.jindy.info.Tongdaomsg_ListInfo;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.zhifubaodownInfo;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.Connect.OnResponseListener;
import com.belviria.jindy.util.DialogUtil;
import com.belviria.jindy.util.DialogUtil.OnCancleAndConfirmListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ZhiFu_erweima_listlActivity extends BaseActivity implements OnClickListener {
	private ListView listView;
	private EditText edt_yuan;
	private List<Tongdaomsg_ListInfo> allhotlist_tongdao;
	private SPConfig spConfig;
	private String id;
	private DialogUtil loadDialogUtil;
	private Tongdaomsg_ListInfo tongdao_ListInfo;
	private Tongdaodel2Adapter adapter_fen;
	private String status = "";
	private String type;
	private String calc_rate = "";
	private String cash = "0.00";
	private TextView daozhangjine;
	private String yuan = "";
	private ImageView im_dele;
	private LinearLayout btn;
	private DialogUtil dialogUtil;
	private String name;
	private String is_cert;
	private String url;
	private String msg;
	private ImageView im;
	private String img;
	private View layout_nodata;
	private ImgAsync_List mImgAsync_List;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it, so the amount field stays visible above the soft
		// keyboard.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_zhifu_wx_list_new);
		Intent intent = getIntent();
		yuan = intent.getStringExtra("yuan");
		log.e("ZhiFu_erweima_listlActivity:" + yuan);
		name = intent.getStringExtra("name");
		type = intent.getStringExtra("type");
		img = intent.getStringExtra("img");
		im = (ImageView)findViewById(R.id.imageView2);
		mImgAsync_List = new ImgAsync_List();
		Glide.with(this).load(img).placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(im);
		TextView textV_title = (TextView) findViewById(R.id.head_text_title);
		edt_yuan = (EditText) findViewById(R.id.editText1);
		edt_yuan.setText(yuan);
		edt_yuan.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Limits the amount to two decimal places and turns a leading "." into "0."
		edt_yuan.setFilters(new InputFilter[] { new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {

				// A "." typed into an empty field becomes "0.", so the text never starts with a
				// bare dot.
				if (source.equals(".") && dest.toString().length() == 0) {
					return "0.";
				}
				// Once the text after the dot is the dot plus two digits, every later insertion
				// returns "" and is dropped, wherever the cursor is; returning null keeps the
				// input as typed.
				if (dest.toString().contains(".")) {
					int index = dest.toString().indexOf(".");
					String substring = dest.toString().substring(index);
					if (substring.length() == 3) {
						return "";
					}
				}
				return null;
			}
		} });
		daozhangjine = (TextView) findViewById(R.id.textView3);
		edt_yuan.addTextChangedListener(new MyEditTextChangeListener());
		im_dele = (ImageView) findViewById(R.id.imageView1);
		im_dele.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edt_yuan.setText("");
			}
		});
		btn = (LinearLayout)findViewById(R.id.exict_ll);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty-state toast does not return early; the status checks below still run,
				// and with status "" none of them match.
				yuan = edt_yuan.getText().toString().trim();
				if (status.equals("") || yuan.equals("")) {
					Toast.makeText(ZhiFu_erweima_listlActivity.this, "请选择通道和并填写金额！", Toast.LENGTH_SHORT).show();
				}
				if (status.equals("1")) {
					if (!yuan.equals("")) {
						// is_cert "1" only shows the bank-branch dialog; any other value goes on
						// to the bound-card check in changge with the selected channel's url.
						if(is_cert.equals("1")){
							showUpdata(ZhiFu_erweima_listlActivity.this, " 提示 ",1);
						}else{
							changge(url);
						}
					}
				} else if (status.equals("2")) {
					// Status "2" shows the channel's own server message instead of paying.
					Toast.makeText(ZhiFu_erweima_listlActivity.this, msg, Toast.LENGTH_LONG).show();

				}
			}

			

			
		});
		// String concatenation shows "null" if the "name" extra is absent.
		textV_title.setText(""+name);

		findViewById(R.id.head_img_left).setOnClickListener(this);
		spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		// The stored login profile must be present; its id is sent as the paid field of every
		// request this screen makes.
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		allhotlist_tongdao = new ArrayList<Tongdaomsg_ListInfo>();
		allhotlist_tongdao.clear();
		listView = (ListView) findViewById(R.id.listView_wx);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Unchecks every entry, checks only the tapped one and copies its fields into the
				// shared selection so the button and text watcher use the new channel.
				tongdao_ListInfo = allhotlist_tongdao.get(position);
				for (int i = 0; i < allhotlist_tongdao.size(); i++) {
					allhotlist_tongdao.get(i).setChecked(false);
				}
				tongdao_ListInfo.setChecked(true);
				adapter_fen.notifyDataSetChanged();
				msg = tongdao_ListInfo.getMsg();
				status = tongdao_ListInfo.getStatus();
				is_cert = tongdao_ListInfo.getIs_cert();
				calc_rate = tongdao_ListInfo.getCalc_rate();
				cash = tongdao_ListInfo.getCash();
				url = tongdao_ListInfo.getUrl();
				if (!calc_rate.equals("") && !edt_yuan.getText().toString().trim().equals("")
						&& !edt_yuan.getText().toString().trim().equals(".")) {
					double doubles = new Double(calc_rate);
					double doubles2 = new Double(edt_yuan.getText().toString()
							.trim());
					// calc_rate is a percentage and cash a fixed fee: amount 100, rate 0.6, cash 2
					// gives 100 × 0.994 − 2 = 97.40. The "#.00" pattern prints no leading zero, so
					// 0.5 shows as ".50".
					Double f = (doubles2) * (1 - doubles / 100);
					double doubles3 = new Double(cash);
					Double fanYong = f - doubles3;
					DecimalFormat df = new DecimalFormat("#.00");
					daozhangjine.setText("到账金额：" + df.format(fanYong) + "元");
				} else {
					daozhangjine.setText("到账金额：0");

				}

			}		
		});
	}
	/**
	 * Sends the user id as the type field. is_bang "0" opens the add-card screen for a result with
	 * request code 2, "1" continues to up with the channel url, and any other value does nothing.
	 */
	private void changge(String url) {
		FeedBack params = new FeedBack();
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.panduan_xinyonka_new,params,this,860);
		Connect.getInstance().httpUtil(param,new OnResponseListener() {			
			@Override
			public void onSuccess(Object result) {
				Get_is_bang_Info info_msg = (Get_is_bang_Info) result;
				String is_bang = info_msg.getData().getIs_bang();
				if(is_bang.equals("0")){
					Intent toaddbankActivity = new Intent(ZhiFu_erweima_listlActivity.this, Add_bank_newlActivity.class);
					toaddbankActivity.putExtra("huidiao", "yy");
					startActivityForResult(toaddbankActivity,2);
				}else if(is_bang.equals("1")){
					up(url);
				}			
			}	
			@Override
			public void onFailure(String message) {
				Toast.makeText(ZhiFu_erweima_listlActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the add-card screen returns, onResume still runs and reloads the channel list with
		// the amount cleared.
		if(resultCode == 0){
			switch (requestCode) {
			default:
				break;
			}
		}
		
	}
	/**
	 * Confirm opens the bank-branch form; cancel only closes the dialog. The body text is set
	 * after construction through setContent.
	 */
	private void showUpdata(Context context, String msg, int flag) {
		DialogUtil dialog = new DialogUtil(context, msg, "2",flag,
				new OnCancleAndConfirmListener() {
					@Override
					public void confirm() {
						Intent tomessageActivity = new Intent(ZhiFu_erweima_listlActivity.this,Bank_messagelActivity.class);
						startActivity(tomessageActivity);
					}
					@Override
					public void cancle() {
					}
				});
		TextView content = new TextView(context);
		content.setText(" 为确保到账稳定，请如实提交支行信息，谢谢！");
		dialog.setContent(content);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the text fires the watcher, which hides the delete icon and shows a zero
		// preview. The selection is reset before reloading so a stale channel cannot be paid with.
		edt_yuan.setText("");
		status = "";
		calc_rate = "";
		cash = "0.00";
		if (allhotlist_tongdao != null) {
			allhotlist_tongdao.clear();
		}
		if (adapter_fen != null) {
			adapter_fen.notifyDataSetChanged();
		}
		gettixianjl();
		
	}
	/**
	 * Posts the user id and the amount the button last read to the selected channel's own url. The
	 * dialog is dismissed on both outcomes.
	 */
	private void up(String url) {
		dialogUtil = new DialogUtil(ZhiFu_erweima_listlActivity.this);
		String url_xin = url;
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);	
		params.setMoney(yuan);
		final RequestParam param = new RequestParam(url_xin,params,this,212);
		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				dialogUtil.dismiss();
				String type = "1";
				zhifubaodownInfo zhifubao_Info = (zhifubaodownInfo)result;
				String web_url = zhifubao_Info.getData().getCode_url();
				zhifubao_Info.getData().getPay_type();
				log.e("*********"+web_url);
				// The amount is passed on as "money" and type_input is always "1" here.
				Intent intent = new Intent(ZhiFu_erweima_listlActivity.this,ZhifuerweiActivity.class);
				intent.putExtra("web_url", web_url);
				intent.putExtra("money", yuan);
				intent.putExtra("type_input", type);	
				startActivity(intent);		
				log.e("%%%%%%%%%%%%%%"+web_url);
			}
			private String message_first;
			@Override
			public void onFailure(String message) {
				dialogUtil.dismiss();
				Toast.makeText(ZhiFu_erweima_listlActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Posts the user id and pay type to load the channel list; a missing "type" extra is sent as
	 * the string "null".
	 */
	private void gettixianjl() {
		loadDialogUtil = new DialogUtil(this);
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		params.setPay_type(""+type);
		final RequestParam param = new RequestParam(WebSite.zhifutongdao_new,params,this,853);
		Connect.getInstance().httpUtil(param, new OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				Tongdao_msg_Info tongdao_jilu_down = (Tongdao_msg_Info)result;
				// The field is replaced with the server's list rather than filled, so onItemClick
				// indexes into this new list once xianshi binds it.
				allhotlist_tongdao = tongdao_jilu_down.getData();
				xianshi() ;
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(ZhiFu_erweima_listlActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
			}
		});
	}
	
	/**
	 * A null or empty list leaves the reset state from onResume, so the button only shows the
	 * empty-state toast. The preview is not recomputed here; it stays at zero until the amount
	 * changes.
	 */
	private void xianshi() {
		if (allhotlist_tongdao != null) {
			if (allhotlist_tongdao.size() > 0) {
				// The first channel is checked by default and its fields become the selection,
				// matching what a tap on it would set.
				Tongdaomsg_ListInfo tongdaomsg_ListInfo = allhotlist_tongdao.get(0);
				tongdaomsg_ListInfo.setChecked(true);
				status = tongdaomsg_ListInfo.getStatus();
				msg = tongdaomsg_ListInfo.getMsg();
				calc_rate = tongdaomsg_ListInfo.getCalc_rate();
				is_cert = tongdaomsg_ListInfo.getIs_cert();
				cash = tongdaomsg_ListInfo.getCash();
				url = tongdaomsg_ListInfo.getUrl();
				// A new adapter is built on every load so it holds the current list instance.
				adapter_fen = new Tongdaodel2Adapter(this, listView, allhotlist_tongdao,type);
				listView.setAdapter(adapter_fen);
			}
			
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Keeps the delete icon and arrival preview in step with the amount, using the channel fields
	 * set by xianshi or the list click.
	 */
	public class MyEditTextChangeListener implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String trim = s.toString().trim();
			// Text starting with "00" only shows a toast; the input is kept.
			if (trim.startsWith("00")) {
				Toast.makeText(ZhiFu_erweima_listlActivity.this, "请大于10元", Toast.LENGTH_SHORT).show();
			}
			// Empty text or a lone "0" hides the delete icon and shows a zero preview.
			if (!trim.equals("") && !trim.equals("0")) {
				im_dele.setVisibility(View.VISIBLE);
				// With no channel loaded (calc_rate "") or only "." entered, the preview stays at
				// zero instead of parsing the text.
				if (calc_rate.equals("") || trim.equals(".")) {
					daozhangjine.setText("到账金额：" + "0");
				} else {
					log.e("calc_rate:" + calc_rate);
					double doubles = new Double(calc_rate);
					double doubles2 = new Double(trim);
					// Same formula as the list click: amount × (1 − rate / 100) − cash, two
					// decimals.
					Double f = (doubles2) * (1 - doubles / 100);
					double doubles3 = new Double(cash);
					Double fanYong = f - doubles3;
					DecimalFormat df = new DecimalFormat("#.00");
					daozhangjine.setText("到账金额：" + df.format(fanYong) + "元");
				}
			} else {
				im_dele.setVisibility(View.INVISIBLE);
				daozhangjine.setText("到账金额：" + "0");

			}
		}

	}
}
