/*
 * Shows a grid of entries fetched from the server for the logged-in user and opens a web page for
 * the tapped entry. onCreate reads the user id from the saved login, sets the title and back
 * button, then calls getpic, whose response fills data_list and builds the grid's adapter. Taps
 * that come before the response are ignored because data_list is still null.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.activity.Webview_xinActivity;
import com.belviria.jindy.adapter.More_threeAdapter;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.ADInfo_two;
import com.belviria.jindy.info.AD_DataInfo_two;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.LoginData;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.User_profile;
import com.belviria.jindy.util.Connect;
import com.belviria.jindy.util.DialogUtil;

import java.util.ArrayList;

public class MoreActivity extends BaseActivity implements View.OnClickListener {
	private GridView gridView;
	private String id;
	private SPConfig spConfig;
	private DialogUtil loadDialogUtil;
	private More_threeAdapter adapter_more;
    private ArrayList<AD_DataInfo_two> data_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		spConfig = SPConfig.getInstance(getApplicationContext());
		LoginInfo_old userInfo_new = spConfig.getUserInfo_new();
		LoginData data = userInfo_new.getData();
		// title
		TextView title = (TextView) findViewById(R.id.head_text_title);
		title.setText("更多");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		User_profile userinfo = data.getProfile();
		// The profile id is sent as the request's type field in getpic, so it must be set before
		// getpic runs.
		id = userinfo.getId();
		gridView = (GridView) findViewById(R.id.gridView_more);

	getpic();
	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
			// The tapped position indexes data_list directly: the entry's remark becomes the page
			// title and its picurl the loaded URL.
			if (data_list!=null){
				Intent web_messgae_to_xiechen = new Intent();
				web_messgae_to_xiechen.setClass(MoreActivity.this, Webview_xinActivity.class);
				web_messgae_to_xiechen.putExtra("title",data_list.get(arg2).getRemark());
				web_messgae_to_xiechen.putExtra("url",data_list.get(arg2).getPicurl());
				startActivity(web_messgae_to_xiechen);
			}
		}
	});

	}

	private void getpic() {
		loadDialogUtil = new DialogUtil(this);
		FeedBack params = new FeedBack();
		// Request code 843; on success the list replaces data_list and a new adapter is set, and
		// on failure the message is shown as a toast.
		params.setType(id);
		RequestParam param = new RequestParam(WebSite.qianbao_message_pic_new,
				params, this, 843);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				loadDialogUtil.dismiss();
				ADInfo_two info_msg = (ADInfo_two) result;
				data_list = info_msg
						.getData();
				adapter_more = new More_threeAdapter(MoreActivity.this,
                        gridView, data_list);
				gridView.setAdapter(adapter_more);
			}

			@Override
			public void onFailure(String message) {
				loadDialogUtil.dismiss();
				Toast.makeText(MoreActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the more menu; no item selection handling appears in this class.
		getMenuInflater().inflate(R.menu.more, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		}
	}
}
