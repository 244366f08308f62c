/*
 * Shows a finance item's name as the title and its description, then collects a contact name and
 * phone number to submit an application. On submit, the form is validated and a progress dialog is
 * shown. The values are then posted from a worker thread together with the user id and the item
 * name as type. The reply's code and msg are passed to handler, which runs on the main thread: it
 * closes the dialog, shows msg, and finishes the screen when the code is 10000.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.commons.util.NetWorkUtil;
import com.leon.commons.util.ToolUtil;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.util.log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class XwjrDetailActivity extends Activity {

	private TextView text_title, text_desc;
	private ImageView img_left, img_right;
	private EditText edit_tel,edit_name;
	private Button btn_submit;
	private SPConfig spConfig;
	private ProgressDialog pbDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xwjr_detail);
		spConfig = SPConfig.getInstance(this);
		pbDialog = new ProgressDialog(this);
		pbDialog.setMessage("提交申请中...");
		// Non-cancelable, so only handler can dismiss it once a reply or error arrives.
		pbDialog.setCancelable(false);
		init();
	}

	void init() {
		edit_tel=(EditText)findViewById(R.id.xwjr_detail_edit_tel);
		edit_name=(EditText)findViewById(R.id.xwjr_detail_edit_name);
		img_left = (ImageView) findViewById(R.id.head_img_left);
		img_right = (ImageView) findViewById(R.id.head_img_right);
		img_right.setVisibility(View.GONE);
		text_title = (TextView) findViewById(R.id.head_text_title);
		text_title.setText(getIntent().getStringExtra("name"));
		text_desc = (TextView) findViewById(R.id.xwjr_detail_text_des);
		text_desc.setText(getIntent().getStringExtra("desc"));
		btn_submit=(Button)findViewById(R.id.xwjr_btn_ok);
		
		img_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Network is checked first, then both trimmed fields must be non-empty; a name of
				// only spaces trims to "" and is rejected.
				if (NetWorkUtil.isNetworkConnected(XwjrDetailActivity.this)) {
					final String tel=edit_tel.getText().toString().trim();
					final String name=edit_name.getText().toString().trim();
					if(tel.equals("")||name.equals("")){
						ToolUtil.ShowToast(XwjrDetailActivity.this, "请填写完整信息");
					}else{
						pbDialog.show();
						// The HTTP post blocks, so it runs on a new thread, and results return to
						// the UI only through handler.
						new Thread(){
							public void run() {
								 
								 List<NameValuePair> params=new ArrayList<NameValuePair>();
								 String uid=spConfig.getUserInfo().getData().getProfile().getId();
								 log.e("uid="+uid);
								 params.add(new BasicNameValuePair("usid", uid));
								 params.add(new BasicNameValuePair("name", name));
								 params.add(new BasicNameValuePair("tel", tel));
								 // type is the same intent extra "name" that is shown as the
								 // title.
								 params.add(new BasicNameValuePair("type", getIntent().getStringExtra("name")));
								 String string=HttpUtils.postData(params,"utf-8", WebSite.Xwjrdel,XwjrDetailActivity.this);
								 // The server text passes through JSONutils.getJsonData and must
								 // then be an object with a result object holding an int code and
								 // a string msg. A missing key throws JSONException, which is
								 // caught below.
								 String string1=JSONutils.getJsonData(string);
								 try {
									JSONObject root_object=new JSONObject(string1);
									JSONObject result_object=root_object.getJSONObject("result");
									int status=result_object.getInt("code");
									String r_message=result_object.getString("msg");
									Message msg=handler.obtainMessage();
									// The server's result code becomes msg.what and its msg text
									// becomes msg.obj. A reply that is not this JSON sends code 0
									// with a network error text, so the dialog closes.
									msg.what=status;
									msg.obj=r_message;
									handler.sendMessage(msg);
								} catch (JSONException e) {
									e.printStackTrace();
									handler.sendMessage(handler.obtainMessage(0, "网络连接失败，请检查网络"));
								}
							}
							
						}.start();
					}
				}else{
					ToolUtil.ShowToast(XwjrDetailActivity.this, "无网络");
				}
			}
		});
	}
	/**
	 * Created as a field with the no-argument Handler constructor, so it is bound to the main
	 * looper and handleMessage can touch views. Every message dismisses the dialog and shows
	 * msg.obj, so each send must carry a non-null obj.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==10000){
				finish();
			}
			pbDialog.dismiss();
			ToolUtil.ShowToast(XwjrDetailActivity.this, msg.obj.toString());
		}
	};
}
