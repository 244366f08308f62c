/*
 * Lists the user's saved credit cards and starts a payment through the Payeco plugin when one is
 * tapped. onCreate reads the payment URL and the yuan extra, takes the user id from stored login
 * data, and fetches the card list, which replaces allhotlist_tongdao and gets a fresh adapter. A
 * tap sends the card number to the URL from the intent. The reply's signed order fields are packed
 * into a RequestParams4PayBean, serialized with Gson, and handed to getPay. The plugin's callback
 * then chooses between an error toast, the result screen, or no message.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.leon.commons.imgutil.log;
import com.ralbevex.utils.RequestParams4PayBean;
import com.ralbevex.utils.ResponsRequestParams4PayBean;
import com.payeco.android.plugin.PayecoPluginPayCallBack;
import com.payeco.android.plugin.PayecoPluginPayIn;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.adapter.Add_bank_delAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.Getsdk_old;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.Order_baseInfo;
import com.belviria.jindy.info.RegisterInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.SdkData;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.info.Xinyonlist_data_msInfo;
import com.belviria.jindy.info.Xinyonlist_msg_Info;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Add_bank_list_sdkActivity extends BaseActivity implements View.OnClickListener {
	 
	private  SPConfig spConfig;
    private Add_bank_delAdapter adapter_fen;
	private ListView listView;
	private Add_bank_delAdapter bank_list_adapter;
	private List<Xinyonlist_data_msInfo> allhotlist_tongdao;
	private DialogUtil dialogUtil,loadDialogUtil;
	private View layout_nodata;
	private String id;
	private String type_num;
	private String type_lei,url_sdk,yuan;
	/**
	 * Order data for the plugin, rebuilt on each successful card request.
	 */
	RequestParams4PayBean paybean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhifu_wx_list);
		// Fixed value passed to the card adapter as its type.
		type_lei="2";
		
		Intent intent = getIntent();
		url_sdk = intent.getStringExtra("url");
		yuan = intent.getStringExtra("yuan");
		((TextView) findViewById(R.id.head_text_title)).setText("我的信用卡");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		ImageView imageV_right= (ImageView) findViewById(R.id.head_img_right);
		imageV_right.setBackgroundResource(R.drawable.right_add);
		// The add button has a click listener but is hidden.
		imageV_right.setVisibility(View.GONE);
		imageV_right.setOnClickListener(this);
		
		spConfig = SPConfig.getInstance(this);
		
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		
		LoginData data = userInfo_new.getData();
		
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		
		allhotlist_tongdao=new ArrayList<Xinyonlist_data_msInfo>();
	
		allhotlist_tongdao.clear();
		listView = (ListView) findViewById(R.id.listView_wx);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			// Until the card list arrives no adapter is set, so there are no rows to tap. After
			// that, arg2 indexes the list the adapter was built from.
			Xinyonlist_data_msInfo data_msInfo = allhotlist_tongdao.get(arg2);
			login_test(data_msInfo.getBank_no());
			}});
		gettixianjl();
	}
		/**
		 * The card number travels in the mobile field, the user id in ptid, and the yuan extra in
		 * type. Each tap creates a new DialogUtil, which the callbacks dismiss.
		 */
		private void login_test(final String bank_no) {
			
			dialogUtil=new DialogUtil(this);
			
			RegisterInfo registerInfo= new RegisterInfo();
			registerInfo.setMobile(bank_no);
			registerInfo.setPtid(id);
			registerInfo.setType(yuan);
			

						RequestParam param= new RequestParam(url_sdk, registerInfo, this, 878);
						Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
							
							private Getsdk_old info_msg;

							@Override
							public void onSuccess(Object result) {
						           dialogUtil.dismiss();
						     info_msg = (Getsdk_old) result;
						     SdkData sdkData = info_msg.getData();
						      // Argument order follows the constructor: sign, amount, merchant
						      // order id, merchant id, order id, trade time, and version.
						      paybean = new RequestParams4PayBean(sdkData.getSign(),sdkData.getAmount(), sdkData.getMerchOrderId(), sdkData.getMerchantId(), sdkData.getOrderId(), sdkData.getTradeTime(),sdkData.getVersion());
							   getPay(new Gson().toJson(paybean));
							 }
								   
							@Override
							public void onFailure(String message) {
								dialogUtil.dismiss();
								Toast.makeText(Add_bank_list_sdkActivity.this, ""+message, Toast.LENGTH_LONG).show();
							 }
								});
				               }
		
		/**
		 * Passes the serialized order to the plugin under upPay.Req, together with the environment
		 * flag and this app's package name.
		 */
		public void getPay(String requpay){
			Map<String, Object> params=new HashMap<String, Object>();
			params.put("Environment", "01");
			//向插件传递需要的参数
			params.put("upPay.Req", requpay);
			params.put("thePackageName", getPackageName());//动态传入客户安全控件所属的包名

			PayecoPluginPayIn.doPay(this, params, new PayecoPluginPayCallBack() {
				
				@Override
				public void callBack(String resultStr, String errCode, String errMsg) {
					log.e("----"+errCode+errMsg);
					// A non-null errCode means the plugin failed, and only errMsg is shown.
					// Otherwise resultStr is parsed as JSON into a ResponsRequestParams4PayBean.
					if(errCode!=null){
						Toast.makeText(Add_bank_list_sdkActivity.this, ""+errMsg, Toast.LENGTH_LONG).show();
					}else{
						log.e("+++"+resultStr);
						ResponsRequestParams4PayBean responspay = new Gson().fromJson(resultStr, ResponsRequestParams4PayBean.class);
						// Code 0000 opens the result screen and reports success, W101 shows
						// nothing, and any other code shows its description.
						if(responspay.getRespCode().equals("0000")){
							Intent intent = new Intent(Add_bank_list_sdkActivity.this, ResultActivity.class);
							startActivity(intent);
                            Toast.makeText(Add_bank_list_sdkActivity.this,"支付成功",Toast.LENGTH_LONG).show();
                            
						}else if(!responspay.getRespCode().equals("W101")){
							Toast.makeText(Add_bank_list_sdkActivity.this, ""+responspay.getRespDesc(), Toast.LENGTH_LONG).show();
						}
					}
				}
			});
		}
		
		
		private void gettixianjl() {
			loadDialogUtil=new DialogUtil(this);
			
			Order_baseInfo params= new Order_baseInfo();
			 		params.setPaid(id);
			 		RequestParam param= new RequestParam(WebSite.xinyonka_list_new, params, this, 863);
						Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {				
							@Override
							public void onSuccess(Object result) {
								loadDialogUtil.dismiss();
								  Xinyonlist_msg_Info msg_Info = (Xinyonlist_msg_Info) result;
								  // The list is replaced by the server's list, not appended to, so
								  // the field and the new adapter share the same rows for item
								  // clicks.
								  allhotlist_tongdao = msg_Info.getData();
								  xianshi();	
							}
							   @Override  
						public void onFailure(String message) {
								// Any failure is reported as no more data, and no adapter is set.
								Toast.makeText(Add_bank_list_sdkActivity.this, "当前没有更多数据可以加载", Toast.LENGTH_SHORT).show();
								loadDialogUtil.dismiss();	
							}
								});

						}

	private void xianshi() {	
	
			// A new adapter is built on every load, bound to the list just received.
			bank_list_adapter = new Add_bank_delAdapter(this,listView,allhotlist_tongdao,type_lei);
		
			listView.setAdapter(bank_list_adapter);
		
			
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

}
