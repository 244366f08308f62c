/*
 * Shows the user's collection totals (all time, day and month) and a per-type list of collections.
 * onCreate calls initview first, which reads the user id from the stored login and binds the
 * views. It then calls getdata, which sends that id to the server. On success the totals are
 * filled in, and the list field is set to the same rows that back the ListView adapter. The item
 * click handler indexes into that field and opens a detail screen with the chosen row's extras.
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

import com.belviria.jindy.activity.MyWeiViewActivity;
import com.belviria.jindy.adapter.Shoukuan_type_threeAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_qianbaosk_Info;
import com.belviria.jindy.info.Get_zhangyumessage_Info;
import com.belviria.jindy.info.Getqb_skthree_Info;
import com.belviria.jindy.info.Getqb_sktwo_Info;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.List;

public class Leiji_shoukuan_newActivity extends Activity implements View.OnClickListener{

	

	/**
	 * Profile id of the logged-in user, set in initview. It must be assigned before getdata or
	 * getMoney builds a request.
	 */
	private String id;
	
	/**
	 * Stays null until the first successful response; rows, and therefore item clicks, exist only
	 * after that point.
	 */
	private List<Getqb_skthree_Info> list;
	private TextView textV_yuer,textV_yuer_zhifubao,textV_yuer_kuaijie,textV_guding
	,textV_sk_all,textV_sk_day,textV_sk_yue;
	
	private ListView list_sk;

	private SPConfig spConfig;
	private String yuer_kuaijie, yuer,erweima_shoukuan;
	private DialogUtil dialogUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leijishoukuan_new_x);
		initview();
		getdata();
	}
	
	private void getdata() {

		dialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();

		// The user id is sent in the request's type field.
		params.setType(id);

		
		
	
	RequestParam param=new RequestParam(WebSite.qianbao_sk_x,params,this,881);
		
		
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {

				if (dialogUtil!=null){
					dialogUtil.dismiss();
				}
		Get_qianbaosk_Info info_msg=(Get_qianbaosk_Info)result;
		
		
		// The list is kept in a field because the item click handler, set up earlier in initview,
		// reads it later.
		list= info_msg.getData().getList();
		
		Getqb_sktwo_Info data_msg=info_msg.getData();
		String collection_sum=data_msg.getCollection_sum();
		String collectByDay=data_msg.getCollectByDay();
		String collectByMonth=data_msg.getCollectByMonth();
		
		textV_sk_all.setText(""+collection_sum);
		textV_sk_day.setText("日累计 "+collectByDay+"元");
		textV_sk_yue.setText("月累计"+collectByMonth+"元");
		
		

		// Each successful load builds a new adapter over the newly received list, replacing any
		// earlier one.
		Shoukuan_type_threeAdapter fenrn_adapter=new Shoukuan_type_threeAdapter(Leiji_shoukuan_newActivity.this, list_sk, list);
		list_sk.setAdapter(fenrn_adapter);
		
	
				
				
			}
			
			@Override
			public void onFailure(String t) {

				if (dialogUtil!=null){
					dialogUtil.dismiss();
				}
				Toast.makeText(Leiji_shoukuan_newActivity.this, ""+t, Toast.LENGTH_SHORT).show();

			}
		});
	}

	private void initview() {
		
		ImageView imageV_fanhui=(ImageView) findViewById(R.id.head_img_left);
		imageV_fanhui.setVisibility(View.VISIBLE);
		imageV_fanhui.setOnClickListener(this);

		spConfig=SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new=spConfig.getUserInfo_new();
		LoginData data=userInfo_new.getData();
		User_profile userinfo=data.getProfile();
		// Reading the id requires a stored login; each getter in this chain is dereferenced
		// without a null check.
		this.id=userinfo.getId();
		
		TextView textV_title=(TextView) findViewById(R.id.head_text_title);
		textV_title.setVisibility(View.VISIBLE);
		textV_title.setText("收款明细");

		
		textV_sk_all=(TextView)findViewById(R.id.textV_lj_sk_all);
		textV_sk_day=(TextView)findViewById(R.id.textV_lj_sk_day);
		textV_sk_yue=(TextView)findViewById(R.id.textV_lj_sk_yue);
		
		list_sk=(ListView)findViewById(R.id.listV_sk);
		list_sk.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes straight into list, which is valid because the adapter was
				// built from this same list.
				Getqb_skthree_Info sk_x_ListInfo=list.get(position);
				Intent shoukuandel_intent=new Intent(Leiji_shoukuan_newActivity.this, Shoukuandel_xx_newActivity.class);
				shoukuandel_intent.putExtra("name", sk_x_ListInfo.getName());
				shoukuandel_intent.putExtra("type", sk_x_ListInfo.getType());
				// The detail screen receives the row's name, type and fixed-QR-code flag; the
				// header buttons in onClick instead pass only type_lei.
				shoukuandel_intent.putExtra("is_fix_qrcode", sk_x_ListInfo.getIs_fix_qrcode());
				startActivity(shoukuandel_intent);
			}
		});


		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fenruntixian, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Only the back button gets this activity as its listener in initview; the other cases
		// pass a fixed type_lei value of "1" or "4" to the same detail screen.
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.lay_weixin_zf:
			Intent shoukuandel_intent=new Intent(this, Shoukuandel_xx_newActivity.class);
			shoukuandel_intent.putExtra("type_lei", "1");
			startActivity(shoukuandel_intent);
			break;
		case R.id.lay_kuaijie_zf:
			Intent shoukuandel_intent_kj=new Intent(this, Shoukuandel_xx_newActivity.class);
			shoukuandel_intent_kj.putExtra("type_lei", "4");
			startActivity(shoukuandel_intent_kj);
			break;


		default:
			break;
		}
	}

	private void getMoney() {
		dialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		params.setType(id);

		
		
		RequestParam param=new RequestParam(WebSite.zhanghuyue_kuaijie_new,params,this,771);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@Override
			public void onSuccess(Object result) {
				// dialogUtil was just assigned at the start of getMoney, so it is not null here.
				dialogUtil.dismiss();
				Get_zhangyumessage_Info info_msg=(Get_zhangyumessage_Info)result;
				
				// The URL from the response is opened in an in-app web view, under a fixed title.
				String order_url=info_msg.getData().getUrl();
				Bundle bundle_messgae_to_xiechen=new Bundle();
				bundle_messgae_to_xiechen.putString("url", order_url);
				bundle_messgae_to_xiechen.putString("title", "累计收款");
				Intent web_messgae_to_xiechen =new Intent();
				web_messgae_to_xiechen.setClass(Leiji_shoukuan_newActivity.this, MyWeiViewActivity.class);
				web_messgae_to_xiechen.putExtras(bundle_messgae_to_xiechen);
				startActivity(web_messgae_to_xiechen);
				
			}
			
			@Override
			public void onFailure(String t) {
				dialogUtil.dismiss();
				Toast.makeText(Leiji_shoukuan_newActivity.this, ""+t, Toast.LENGTH_SHORT).show();

			}
		});
	}

}
