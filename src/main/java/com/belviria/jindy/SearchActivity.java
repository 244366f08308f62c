/*
 * Collects the bank, province and city from the starting intent and runs one search at once with
 * an empty key. It runs it again on the search button or the keyboard's search action. Each search
 * refills the single branches list that backs the adapter, so the adapter and the item clicks
 * always read the same list. A tap returns the tapped branch's name to the caller and closes the
 * screen.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.info.ZhihangData_xinInfo;
import com.belviria.jindy.newutil.NewConstants;
import com.belviria.jindy.util.Connect;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank branch search (started by MinecxkActivity with the extras province, city and bank_name).
 * Asks the server for that bank's branches in that city whose name holds the typed key; the
 * chosen branch goes back with result code 1 in the "ZHIHANG" extra.
 */
public class SearchActivity extends Activity implements View.OnClickListener {

	/** Request code of the branch search (NewConstants.BANK_KEY). */
	private static final int CODE_BRANCHES = 951;
	/** Result code that MinecxkActivity reads as a chosen branch. */
	private static final int RESULT_BRANCH = 1;

	/**
	 * The three extras stay fixed for the screen's life and are sent with every search.
	 */
	private String province;
	private String city;
	private String bank_name;
	private EditText search_et;
	private TextView text_no_data;
	/**
	 * Both the adapter and the item click listener use this exact list object. Refilling it in
	 * place, not replacing it, is what lets notifyDataSetChanged show new results.
	 */
	private final List<String> branches = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		((TextView) findViewById(R.id.head_text_title)).setText("搜索支行");
		findViewById(R.id.head_img_left).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		bank_name = getIntent().getStringExtra("bank_name");
		((TextView) findViewById(R.id.title_tv)).setText(
				nonNull(province) + " " + nonNull(city) + " " + nonNull(bank_name));
		text_no_data = (TextView) findViewById(R.id.text_no_data);
		search_et = (EditText) findViewById(R.id.search_et);
		search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is consumed. Returning false for any other
				// action leaves the default handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
		ListView listView = (ListView) findViewById(R.id.search_lv);
		adapter = new ArrayAdapter<String>(this, R.layout.search_list, R.id.tv_title, branches);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// The position indexes branches directly, which holds because the adapter is built
				// over that same list.
				data.putExtra("ZHIHANG", branches.get(position));
				setResult(RESULT_BRANCH, data);
				finish();
			}
		});
		// This first search runs with an empty key, so the list opens with all of the bank's
		// branches in that city.
		search();
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img_left:
			finish();
			break;
		case R.id.search_btn:
			search();
			break;
		default:
			break;
		}
	}

	/** Asks for the branches that hold the typed key (all of the bank's branches for none). */
	private void search() {
		FeedBack params = new FeedBack();
		// The four query values travel in FeedBack's general fields: name holds the province, type
		// the city, page the bank name and content the trimmed key.
		params.setName(nonNull(province));
		params.setType(nonNull(city));
		params.setPage(nonNull(bank_name));
		params.setContent(search_et.getText().toString().trim());
		// The empty-view text doubles as the progress line and stays visible until an answer
		// arrives.
		text_no_data.setText("正在搜索...");
		text_no_data.setVisibility(View.VISIBLE);
		Connect.getInstance().httpUtil(new RequestParam(NewConstants.BANK_KEY, params, this, CODE_BRANCHES),
				new Connect.OnResponseListener() {
					@Override
					public void onSuccess(Object result) {
						// A null list counts as no results, so the list is emptied instead of
						// keeping the previous search's branches.
						ArrayList<ZhihangData_xinInfo> list = (ArrayList<ZhihangData_xinInfo>) result;
						branches.clear();
						if (list != null) {
							for (ZhihangData_xinInfo info : list) {
								branches.add(info.getBank_sub());
							}
						}
						adapter.notifyDataSetChanged();
						text_no_data.setText("没有找到相关支行");
						// With zero branches the "nothing found" text stays; with five it is
						// hidden.
						text_no_data.setVisibility(branches.isEmpty() ? View.VISIBLE : View.GONE);
					}

					@Override
					public void onFailure(String message) {
						// On failure only the text changes. It is still visible from the start of
						// the search, so it reads "nothing found" and the old rows stay listed.
						text_no_data.setText("没有找到相关支行");
						Toast.makeText(SearchActivity.this, message, Toast.LENGTH_SHORT).show();
					}
				});
	}
}
