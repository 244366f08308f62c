/*
 * Lists small-finance items loaded in the background and opens a detail screen with the tapped
 * item's id, name and desc. getData hides both status panels and checks connectivity. It then
 * either shows the loading view and runs GetData, or shows the no-network panel. GetData fills the
 * list field, and onPostExecute binds the adapter or shows the no-data panel. The item click
 * handler reads that same list field.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.commons.util.NetWorkUtil;
import com.belviria.jindy.activity.BaseActivity;
import com.belviria.jindy.util.JsonDataTransfer;

import java.util.ArrayList;

public class XwjrActivity extends BaseActivity {

	private TextView text_title;
	private ImageView img_left, img_right;
	private View layout;
	private XwjrListAdapter adapter;
	private ListView listview;
	private LinearLayout linear_load;
	private RelativeLayout rela_no_network, rela_no_data;
	private ArrayList<XwjrClass> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xwjr);

		init();
		getData();
	}

	/**
	 * 初始化
	 */
	void init() {

		rela_no_network = (RelativeLayout) findViewById(R.id.no_network);
		rela_no_data = (RelativeLayout) findViewById(R.id.rela_no_data);
		linear_load = (LinearLayout) findViewById(R.id.load_linear_data);

		img_left = (ImageView) findViewById(R.id.head_img_left);
		img_left.setVisibility(View.VISIBLE);
		img_right = (ImageView) findViewById(R.id.head_img_right);
		img_right.setVisibility(View.GONE);
		text_title = (TextView) findViewById(R.id.head_text_title);
		text_title.setText("小微金融");

		listview = (ListView) findViewById(R.id.xwjr_list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(XwjrActivity.this, XwjrDetailActivity.class);
				// position indexes the list field, which is also the adapter's source.
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("name", list.get(position).getName());
				intent.putExtra("desc", list.get(position).getDesc());
				startActivity(intent);
			}
		});

		img_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	void getData() {

		// Both panels are hidden first so a repeated call does not leave an earlier panel showing.
		rela_no_data.setVisibility(View.GONE);
		rela_no_network.setVisibility(View.GONE);

		if (NetWorkUtil.isNetworkConnected(this)) {

			linear_load.setVisibility(View.VISIBLE);
			new GetData().execute("");
		} else {
			rela_no_network.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * doInBackground assigns the shared list field off the main thread as well as returning it.
	 * onPostExecute, on the main thread, binds the adapter to that field.
	 */
	class GetData extends AsyncTask<String, Void, ArrayList<XwjrClass>> {

		@Override
		protected ArrayList<XwjrClass> doInBackground(String... params) {
			list = JsonDataTransfer.getXwjr(XwjrActivity.this);
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<XwjrClass> result) {
			super.onPostExecute(result);

			linear_load.setVisibility(View.GONE);
			// A null or empty result shows the no-data panel; the loading view is hidden in either
			// case.
			if (result != null && result.size() > 0) {

				adapter = new XwjrListAdapter(XwjrActivity.this, list);
				listview.setAdapter(adapter);

				rela_no_data.setVisibility(View.GONE);
				rela_no_network.setVisibility(View.GONE);
			} else {
				rela_no_data.setVisibility(View.VISIBLE);
			}
		}
	}
}
