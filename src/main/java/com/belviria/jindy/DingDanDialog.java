/*
 * Shows a confirm dialog with an order's address, pay type, price, count, phone and remark, all
 * passed to the constructor, plus the user's head image fetched over the network. onCreate sets
 * the layout, finds the views, widens the window, fills the texts and then starts the image
 * request. Later steps use views found earlier, so this order matters. Taps on the two action
 * views go unchanged to the DingDanListener, which tells them apart by view id.
 */
package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.newutil.GetImage;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.newutil.SharedPreferencesHelper;
import com.belviria.jindy.newutilutil.CircleImageView;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

public class DingDanDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private DingDanListener c_l;
	private DialogUtil loadDialogUtilt;
	private CircleImageView head_img;
	private TextView tv9;
	private TextView tv10;
	private TextView tv11;
	private TextView tv12;
	private TextView tv13;
	private TextView tv14;
	private TextView tv15;
	private TextView tv16;
	private TextView tv17;

	//外部传入数据的定义
	private String ding_beizhu;
	private String ding_phone;
	private String ding_shu;
	private String priceNew;
	private String ding_adr;
	private String zhifu_types;
	
	/**
	 * Values are only stored here; initData puts them into the views once onCreate has set the
	 * layout.
	 */
	public DingDanDialog(String ding_beizhu,String ding_phone,String ding_shu,String priceNew,String ding_adr,String zhifu_types,Context context,int themeDialogScale,DingDanListener c_l) {
		super(context, themeDialogScale);
		this.context = context;
		this.c_l = c_l;
		
		this.ding_beizhu=ding_beizhu;
		this.ding_phone=ding_phone;
		this.ding_shu=ding_shu;
		this.priceNew=priceNew;
		this.ding_adr=ding_adr;
		this.zhifu_types=zhifu_types;
	}

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingdanlog);
		initUI();
		initValues();
		initData();
		getHeadImg();
	}
	
	//初始化数据
	private void initData() {
		tv9.setText(ding_adr);
		tv10.setText(zhifu_types);
		// textView11 is always set to empty text, and textView16 and textView17 are given no text
		// here.
		tv11.setText("");
		tv12.setText(priceNew);
		tv13.setText(ding_shu);
		tv14.setText(ding_phone);
		tv15.setText(ding_beizhu);
	}
	
	//网络请求，获取头像
	private void getHeadImg() {
		// The stored user id is sent as lid, and both callbacks dismiss the loading dialog.
		SharedPreferencesHelper sp = new SharedPreferencesHelper(context);
		loadDialogUtilt=new DialogUtil(context);
		FeedBack params = new FeedBack();
		params.setLid(sp.getString("new_user_id"));
		RequestParam param = new RequestParam(NewConstants.GETHEADIMG, params, context, 917);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {

            @Override
            public void onSuccess(Object result) {
                GetImage imgs = (GetImage) result;
                String headImgUrl = imgs.getData().getHeadImgUrl();
                
                // The default image shows while loading and again if the URL fails to load.
                Glide.with(context).load(headImgUrl).placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(head_img);
                loadDialogUtilt.dismiss();
            }

            @Override
            public void onFailure(String message) {
            	loadDialogUtilt.dismiss();
                
            }
        });
	}


	private void initUI() {
		head_img = (CircleImageView) findViewById(R.id.imageView1);
		
		tv9=(TextView) findViewById(R.id.textView9);
		tv10=(TextView) findViewById(R.id.textView10);
		tv11=(TextView) findViewById(R.id.textView11);
		tv12=(TextView) findViewById(R.id.textView12);
		tv13=(TextView) findViewById(R.id.textView13);
		tv14=(TextView) findViewById(R.id.textView14);
		tv15=(TextView) findViewById(R.id.textView15);
		tv16=(TextView) findViewById(R.id.textView16);
		tv17=(TextView) findViewById(R.id.textView17);
		
		// Only these two views are clickable; both go through onClick below to the caller's
		// listener.
		tv16.setOnClickListener(this);
		tv17.setOnClickListener(this);

	}
	
	private void initValues(){
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Uses the full screen width in pixels, so the dialog spans edge to edge while staying
		// centred.
		lp.width = dm.widthPixels;
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
	}
	
	public interface DingDanListener{
		@SuppressWarnings("unused")
		void onClick(View view);
	}

	@Override
	public void onClick(View v) {
		// Passes the tapped view itself, so the listener chooses its action by view id.
		c_l.onClick(v);
	}
}
