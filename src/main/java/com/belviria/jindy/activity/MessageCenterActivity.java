/*
 * Loads the user's push messages into a list and opens a detail screen for the tapped one. intview
 * binds the header and placeholder views, starts getMessage, and sets the item click handler.
 * getMessage shows the loading view; its success callback replaces the list field and the adapter,
 * while failure shows the no-data view, which retries when tapped. The click handler reads the
 * same list field, so a row position indexes the list the adapter was built from.
 */
package com.belviria.jindy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.adapter.MessageCenterAdapter;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.PushMessage;
import com.belviria.jindy.info.PushMessageInfo;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.util.Connect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("WorldWriteableFiles")
public class MessageCenterActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext;
	private ListView xiaoxilist;
	/**
	 * Set only by getMessage's success callback; the item click handler indexes into it by
	 * position.
	 */
	private List<PushMessage> list;

	private String num;

	/** 回退图标 */
	private ImageView head_img_left;
	/** 标题 */
	private TextView head_text_title;
	private LinearLayout linear_load;
	private RelativeLayout rela_no_network,rela_no_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_activity);
		mContext = this;
		intview();

	}

	private void intview() {
		// Writes the current num field under the key "num" in the private preferences file
		// "sss.txt"; commit() writes synchronously before the views are bound.
		SharedPreferences sp = getSharedPreferences("sss.txt",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("num", num);
		et.commit();
		head_img_left = (ImageView) findViewById(R.id.head_img_left);
		head_img_left.setVisibility(View.VISIBLE);
		head_img_left.setImageResource(R.drawable.previous);
		head_img_left.setOnClickListener(this);
		linear_load = (LinearLayout) findViewById(R.id.load_linear_data);
		rela_no_network = (RelativeLayout) findViewById(R.id.no_network);
		rela_no_data = (RelativeLayout) findViewById(R.id.rela_no_data);
		rela_no_data.setOnClickListener(this);
		head_text_title = (TextView) findViewById(R.id.head_text_title);
		head_text_title.setText(getResources().getString(R.string.message_center));
		xiaoxilist = (ListView) findViewById(R.id.xiaoxilist);

		getMessage();

		xiaoxilist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(mContext,
						MessageCenterContentActivity.class);
				Bundle bundle = new Bundle();
				// Passes the tapped PushMessage under "message"; putSerializable needs a
				// Serializable, hence the cast.
				bundle.putSerializable("message", (Serializable) list.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Only the back icon and the no-data view are registered with this listener; other ids
		// fall to the no-op default.
		switch (v.getId()) {
		case R.id.head_img_left:
			this.finish();
			break;
		case R.id.rela_no_data:
			getMessage();
			break;
		default:
			break;
		}
	}
	
	private void getMessage(){
		// Hides the no-data view before retrying so a tap on it leaves only the loading view
		// visible.
		rela_no_data.setVisibility(View.GONE);
		linear_load.setVisibility(View.VISIBLE);
		RequestParam param = new RequestParam(WebSite.get_message_new, null, this, 162);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object object) {
				// The reply's data may be absent; a null list is replaced by an empty one so the
				// adapter and click handler never get null.
				list = ((PushMessageInfo) object).getData() == null ? null : ((PushMessageInfo) object).getData().getList();
				if(list==null)
					list= new ArrayList<PushMessage>();
				 // An empty reply shows an empty list rather than the no-data view, which appears
				 // only on failure.
				 xiaoxilist.setAdapter(new MessageCenterAdapter(mContext, list));
				 linear_load.setVisibility(View.GONE);
			}
			
			@Override
			public void onFailure(String flag) {
				linear_load.setVisibility(View.GONE);
				rela_no_data.setVisibility(View.VISIBLE);
			}
		});
	}

}
