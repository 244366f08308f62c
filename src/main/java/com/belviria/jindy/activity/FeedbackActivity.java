/*
 * Collects feedback text and an optional phone number and posts them as a FeedBack object.
 * initview reads the logged-in profile stored by SPConfig to keep the user id. commit validates
 * the text, fills in the phone from the stored profile when needed, and sends the request through
 * Connect, closing the screen on success.
 */
package com.belviria.jindy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.commons.util.TextUtil;
import com.belviria.jindy.R;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	
	private Context mContext;
	private ImageView  head_img_left,img_zero,img_one,img_two,img_three,img_four;
	private TextView   head_text_title,text_right;
	private SPConfig  spConfig;
	private EditText   content_et, phone_et;
	/**
	 * Profile id of the stored user, read once in initview and sent as the feedback's type.
	 */
	private String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		mContext = this;
		initview();
	}
	
	/**
	 * 初始化控件
	 */
	private void initview() {
		spConfig=SPConfig.getInstance(getApplicationContext());
		// 解析存在本地的登录信息 
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		// Needs stored login info to exist; each getter in this chain is dereferenced without a
		// null check.
		LoginData data = userInfo_new.getData();
		User_profile userinfo = data.getProfile();
		id = userinfo.getId();
		head_img_left = (ImageView) findViewById(R.id.head_img_left);
		head_img_left.setVisibility(View.VISIBLE);
		head_img_left.setImageResource(R.drawable.previous);
		head_img_left.setOnClickListener(this);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText(getResources().getString(R.string.feedback));
		content_et = (EditText) findViewById(R.id.content_et);
		phone_et=(EditText)findViewById(R.id.phone_et);
		text_right = (TextView) findViewById(R.id.right_tv); 
		text_right.setVisibility(View.VISIBLE);
		text_right.setText("提交");
		findViewById(R.id.right_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.right_tv:
			commit();
			break;
		default:
			break;
		}
	}
	
	/*
	 * 提交
	 */
	private void commit() {
          String content = content_et.getText().toString();
	      // Empty content only shows the "content required" toast; nothing is sent.
	      if (TextUtil.getInstance().isEmpty(content)) {
		  Toast.makeText(this,getResources().getString(R.string.content_notnull),Toast.LENGTH_SHORT).show();
	      } else {
	    	  String  tel=SPConfig.getInstance(this).getUserInfo_new().getData().getProfile().getMobile();
	    	  FeedBack feedBack=new FeedBack();
	    	  feedBack.setContent(content);
	    	  String phone=phone_et.getText().toString();
	    	  // Falls back to the stored mobile when the field is empty or not exactly 11
	    	  // characters, so a 10-digit entry is replaced rather than sent.
	    	  if(TextUtil.getInstance().isEmpty(phone)||phone.length()!=11){
	    		  phone=tel;
	    		  
	    	  }
	    	  feedBack.setMobile(phone);
	    	  feedBack.setTitle("反馈意见");
	    	  feedBack.setType(id);
				// 34 is the request code passed to Connect for this call.
				RequestParam param = new RequestParam(WebSite.yijian_fankui_new, feedBack, this, 34);
				Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
					
					@Override
					public void onSuccess(Object result) {
						Toast.makeText(mContext, "提交成功" , Toast.LENGTH_SHORT).show();
						finish();
					}
					
					@Override
					public void onFailure(String message) {
						// The failure message from Connect is shown as is, and the screen stays
						// open so the user can submit again.
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}
				});
		}
	}
	
}
