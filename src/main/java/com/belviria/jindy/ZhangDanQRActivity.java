/*
 * Shows the payment channels for one bill and sends the user on to pay through the chosen one. On
 * create it reads the bill amount, channel type, name, image and bill and plan ids from the
 * intent, loads the user id from stored login data and requests the channel list. The reply
 * preselects the first channel and copies its status, fee rate, extra fee, SDK flag, cert flag and
 * URL into fields. Tapping a channel row replaces those fields and recomputes the received amount.
 * The pay button reads them: it checks the channel, asks whether a card is bound, and then opens
 * card binding or an SDK page, or requests a QR code URL and opens the QR page.
 */
package com.belviria.jindy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.belviria.jindy.newutil.ZhangDan;
import com.belviria.jindy.newutil.ZhangDanData;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 放账单二维码
 */
public class ZhangDanQRActivity extends BaseActivity implements View.OnClickListener{
	private ImgAsync_List mImgAsync_List;
	
	private LinearLayout btn;
	
	private ImageView im;
	private View layout_nodata;
	
	
	/**
	 * Bill amount as text. It starts empty, is replaced by the "yuan" extra in onCreate and is
	 * re-read from edt_yuan on each pay tap, so the requests use what the amount view shows.
	 */
	private String yuan = "";//金额
	private String name;//通道名称
	private String type;//通道号
	private String img;//图片url
	private String ZDID;//账单id
	private String PLANID;//支付计划id
	
	private ListView listView;
	private List<Tongdaomsg_ListInfo> allhotlist_tongdao;
	private Tongdaodel2Adapter adapter_fen;
	
	private TextView edt_yuan;
	/**
	 * Second amount extra, sent unchanged to the channel URL as the request's name field in
	 * changge.
	 */
	private String YUANS;
	
	private DialogUtil loadDialogUtil;
	private String id;
	private SPConfig spConfig;
	/**
	 * Status of the selected channel; it stays empty until the channel list arrives or a row is
	 * tapped, and the pay button branches on it.
	 */
	private String status = "";
	private String is_sdk;//判断跳什么SDK用到
	private String msg;
	private String is_cert;
	private String url;
	
	/**
	 * calc_rate and cash hold the selected channel's percentage fee and fixed fee as text. Both
	 * are parsed with new Double in the received-amount formula, and cash defaults to "0.00".
	 */
	private String calc_rate= "";
	private String cash = "0.00";
	private TextView daozhangjine;
	private String type_num;
	private DialogUtil dialogUtil;
	
	private Tongdaomsg_ListInfo tongdao_ListInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_zhang_dan_qr);
		Intent intent = getIntent();
		yuan = intent.getStringExtra("yuan");
		YUANS = intent.getStringExtra("YUANS");
		log.e("ZhiFu_erweima_listlActivity:" + yuan);
		name = intent.getStringExtra("name");
		type = intent.getStringExtra("type");
		img = intent.getStringExtra("img");
		
		ZDID = intent.getStringExtra("ZDID");
		PLANID = intent.getStringExtra("PLANID");
		
		im = (ImageView) findViewById(R.id.imageView2);
		mImgAsync_List = new ImgAsync_List();
		Glide.with(ZhangDanQRActivity.this)
				.load(img)
				.placeholder(R.drawable.default_image)
				.error(R.drawable.default_image).dontAnimate()
				
				.into(im);

		TextView textV_title = (TextView) findViewById(R.id.head_text_title);

		edt_yuan = (TextView) findViewById(R.id.textView115);
		daozhangjine = (TextView) findViewById(R.id.textView3);
		
		btn = (LinearLayout) findViewById(R.id.exict_ll);
		
		//立即充值
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				 // Re-read the amount at tap time so the checks and later requests use the
				 // displayed value.
				 yuan = edt_yuan.getText().toString().trim();
				
				// The empty check only shows a toast and does not return, so the status branches
				// below are still evaluated.
				if(status.equals("")||yuan.equals("")){
					Toast.makeText(ZhangDanQRActivity.this, "请选择通道和并填写金额！", Toast.LENGTH_SHORT).show();
				}
				// Status "1" with an amount proceeds: is_cert "1" first asks for branch details,
				// and any other value runs the card-bound check in PANGDUAN.
				if(status.equals("1")&&!yuan.equals("")){
					if(is_cert.equals("1")){
						showUpdata(ZhangDanQRActivity.this, " 提示 ", 1);
					}else{
						PANGDUAN();
					}
				}else if(status.equals("2")){
					Toast.makeText(ZhangDanQRActivity.this, msg, Toast.LENGTH_LONG).show();
				}
			}
		});

		

		textV_title.setText("" + name);
		edt_yuan.setText(yuan);
		
		findViewById(R.id.head_img_left).setOnClickListener(this);
		// The user id taken from the stored login profile is sent with every request made from
		// this screen.
		this.spConfig = SPConfig.getInstance(this);
		LoginInfo_old userInfo_new = this.spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		this.id = userinfo.getId();

		allhotlist_tongdao = new ArrayList<Tongdaomsg_ListInfo>();
		allhotlist_tongdao.clear();

		this.listView = ((ListView) findViewById(R.id.listView_wx));
		//点击通道
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Selecting a row clears the checked flag on every item and sets it on the chosen
				// one, so a single row is marked; notifyDataSetChanged then redraws the list.
				tongdao_ListInfo = allhotlist_tongdao.get(position);
				for(int i=0;i<allhotlist_tongdao.size();i++){
					allhotlist_tongdao.get(i).setChecked(false);
				}
				tongdao_ListInfo.setChecked(true);

				adapter_fen.notifyDataSetChanged();

				msg = tongdao_ListInfo.getMsg();
				status = tongdao_ListInfo.getStatus();//1可用；2维护
				is_sdk = tongdao_ListInfo.getIs_sdk();
				is_cert = tongdao_ListInfo.getIs_cert();//为1时需先提交支行信息
				calc_rate = tongdao_ListInfo.getCalc_rate();
				cash = tongdao_ListInfo.getCash();
				url = tongdao_ListInfo.getUrl();
				
				// Example: amount 1000, rate "0.6", cash "2" gives 1000 × (1 − 0.006) = 994, minus
				// 2 is 992, shown as 992.00. The pattern "#.00" prints no leading zero, so 0.5
				// shows as .50.
				if(!calc_rate.equals("")&&!edt_yuan.getText().toString().trim().equals("")){//到账金额=账单金额*（1-rate/100%）-附加费用
					double calc = new Double(calc_rate);//费率 类型double
					double d = new Double(edt_yuan.getText().toString().trim());//账单金额 类型double
					Double c = d * (1-calc/100);
					double cashs = new Double(cash);//类型double
					Double f = c - cashs;
					DecimalFormat df=new DecimalFormat("#.00");
					daozhangjine.setText("到账金额："+df.format(f)+"元");
				}else{
					daozhangjine.setText("到账金额：0");
				}
				
			}
		});
		
		// The list request runs last, so the views and click listeners its reply relies on are
		// already set up.
		gettixianjl();//渠道列表

	}
	//查询是否已绑卡，再按通道类型跳转
	private void PANGDUAN() {
		// Sends only the user id, in the type field. A reply of "0" opens card binding for result
		// with request 2. A reply of "1" continues only when is_sdk is non-empty, going to the SDK
		// screen for "1" and to changge otherwise. Any other is_bang value does nothing.
		FeedBack params = new FeedBack();
		params.setType(id);
		
		RequestParam param = new RequestParam(WebSite.panduan_xinyonka_new, params, this, 860);
		
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Get_is_bang_Info info_msg = (Get_is_bang_Info) result;
				
				String is_bang = info_msg.getData().getIs_bang();
				if(is_bang.equals("0")){//未绑卡
					Intent toaddbankActivity = new Intent(ZhangDanQRActivity.this, Add_bank_newlActivity.class);
					toaddbankActivity.putExtra("huidiao", "yy");//来源
					startActivityForResult(toaddbankActivity, 2);
				}else if(is_bang.equals("1")){//绑卡
					
					if(is_sdk!=null&&is_sdk.length()!=0){
						//2.进入通道里有没有自定义支付【is_sdk(1有2没有)】，有SDK进第一个，没有进第二个
						if(is_sdk.equals("1")){//应用支付方式2
							Intent intent_sdk =new Intent(ZhangDanQRActivity.this, Add_bank_list_sdkActivity.class);
							intent_sdk.putExtra("url", url);
							intent_sdk.putExtra("yuan", yuan);
							startActivity(intent_sdk);
						}else{//网页支付
							changge();
						}
					}
					
				}
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(ZhangDanQRActivity.this,
						"" + message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 0 (Activity.RESULT_CANCELED) is examined, and request 2 from card
		// binding takes no action here, so the bind check reruns only when pay is pressed again.
		if (resultCode == 0) {
			switch (requestCode) {
			case 2://添加银行卡页面返回
				
				break;

			default:
				break;
			}

		}
	}
	//请求通道支付地址并跳转二维码页
	private void changge() {
		// The bill request reuses FeedBack fields: type carries the user id, lid the bill id, name
		// the YUANS amount and mobile the plan id.
		FeedBack params = new FeedBack();
		params.setType(id);
		params.setLid(ZDID);
		params.setName(YUANS);
		params.setMobile(PLANID);
		
		// Posted to the selected channel's own url instead of a fixed endpoint; the reply is cast
		// to ZhangDan.
		RequestParam param = new RequestParam(url,params,this,914);
		
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				ZhangDan zd = (ZhangDan) result;
				ZhangDanData data = zd.getData();
				// The returned codeUrl is opened in ZhifuerweiActivity as web_url, together with
				// the displayed amount; type_input is sent empty.
				String codeUrl = data.getCodeUrl();
				
				Intent intent = new Intent(ZhangDanQRActivity.this, ZhifuerweiActivity.class);
				intent.putExtra("web_url", codeUrl);// URL
				intent.putExtra("money", yuan);
				intent.putExtra("type_input", "");
				startActivity(intent);
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(ZhangDanQRActivity.this, ""+message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 
	 * 支行信息未提交，提示去提交
	 */
	private void showUpdata(Context context, String msg, int flag) {
		// Confirm opens Bank_messagelActivity to submit branch details, and cancel only closes.
		// The flag argument is passed through to DialogUtil unchanged.
		DialogUtil dialog = new DialogUtil(context, msg, "2", flag, new DialogUtil.OnCancleAndConfirmListener() {
			@Override
			public void confirm() {
				Intent tomessageActivity = new Intent(ZhangDanQRActivity.this, Bank_messagelActivity.class);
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

	
	//渠道列表数据请求
	private void gettixianjl() {
		// The loading dialog created here is dismissed in both the success and failure callbacks.
		loadDialogUtil = new DialogUtil(this);
		
		Order_baseInfo params = new Order_baseInfo();
		params.setPaid(id);
		// The ""+type concatenation sends the text "null" if the intent carried no type.
		params.setPay_type(""+type);
		params.setAddtime("2");//2 账单列表用
		
		RequestParam param = new RequestParam(WebSite.zhifutongdao_new,params,this,853);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				Tongdao_msg_Info tongdao_jilu_down = (Tongdao_msg_Info) result;
				// The reply's list replaces allhotlist_tongdao, so row clicks index into this new
				// list; xianshi then builds the adapter over it.
				allhotlist_tongdao = tongdao_jilu_down.getData();
				xianshi();
				// 列表为空时不会创建适配器
				if (adapter_fen != null) {
					adapter_fen.notifyDataSetChanged();
				}
			}
			@Override
			public void onFailure(String message) {
				Toast.makeText(ZhangDanQRActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
				loadDialogUtil.dismiss();
				
			}
		});
	} 
	
	//渠道列表完成后 匹配adapter
	private void xianshi() {
		// With no channels nothing is preselected, status keeps its empty start value and no
		// adapter is set, so the pay button only shows the selection toast.
		if (allhotlist_tongdao != null&&allhotlist_tongdao.size()>0) {
			Tongdaomsg_ListInfo tongdaomsg_ListInfo = allhotlist_tongdao.get(0);
			// The first channel is marked checked and its fields are copied into the shared state,
			// matching what a tap on row 0 would set.
			tongdaomsg_ListInfo.setChecked(true);
			
			calc_rate = tongdaomsg_ListInfo.getCalc_rate();
			cash = tongdaomsg_ListInfo.getCash();
			// The fee math uses the first channel's rate and extra fee.
			if(!calc_rate.equals("")&&!edt_yuan.getText().toString().trim().equals("")){//到账金额=账单金额*（1-rate/100%）-附加费用
				double calc = new Double(calc_rate);//费率 类型double
				double d = new Double(edt_yuan.getText().toString().trim());//账单金额 类型double
				Double c = d * (1-calc/100);
				double cashs = new Double(cash);//类型double
				Double f = c - cashs;
				DecimalFormat df=new DecimalFormat("#.00");
				daozhangjine.setText("到账金额："+df.format(f)+"元");
			}else{
				daozhangjine.setText("到账金额：0");
			}
			
			// calc_rate and cash are read again here and get the same values as above.
			status = tongdaomsg_ListInfo.getStatus();
			msg = tongdaomsg_ListInfo.getMsg();
			is_sdk = tongdaomsg_ListInfo.getIs_sdk();
			calc_rate = tongdaomsg_ListInfo.getCalc_rate();
			is_cert = tongdaomsg_ListInfo.getIs_cert();
			cash = tongdaomsg_ListInfo.getCash();
			url = tongdaomsg_ListInfo.getUrl();
			
			// A new adapter is created on each successful load and given the list view, the
			// channel list and the type.
			adapter_fen = new Tongdaodel2Adapter(this, listView,allhotlist_tongdao, type);
			listView.setAdapter(adapter_fen);
		}
	}

	
	@Override
	public void onClick(View v) {
		// Only the header back icon is handled; it closes the screen.
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		default:
			break;
		}

	}
	
}
