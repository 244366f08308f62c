/*
 * Extends MyshanghuActivity to show its merchant totals in a different layout, then adds a second
 * request for per-level counts. After the parent's setup, onCreate runs getLevels. Its callback
 * fills the four total lines and the levels list, and showLevels rebuilds the level rows from that
 * list. The list lives only in this screen: each response replaces its contents instead of adding
 * to them.
 */
package com.belviria.jindy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belviria.jindy.activity.Merchant_LevelActivity;
import com.belviria.jindy.appconfig.SPConfig;
import com.belviria.jindy.appconfig.WebSite;
import com.belviria.jindy.info.FeedBack;
import com.belviria.jindy.info.Get_dj_listDataInfo;
import com.belviria.jindy.info.Get_messagedengjixin_Info;
import com.belviria.jindy.info.Get_messagedengjixintwo_Info;
import com.belviria.jindy.info.LoginInfo_old;
import com.belviria.jindy.info.RequestParam;
import com.belviria.jindy.util.Connect;

import java.util.ArrayList;

/**
 * 我的商户 (new): MyshanghuActivity's totals in its own layout, plus the merchant counts per level
 * (huoqu_myshanghu_new); a level opens ShaiXunActivity on that level's list, and its accounts
 * Merchant_LevelActivity.
 */
public class Myshanghu_newActivity extends MyshanghuActivity {

	/**
	 * Filled only by getLevels' callback and read only by showLevels.
	 */
	private ArrayList<Get_dj_listDataInfo> levels = new ArrayList<Get_dj_listDataInfo>();

	@Override
	public void setContentView(int layoutResID) {
		// A request for the parent's layout gets the new layout instead, so the parent's own setup
		// inflates it. Other layouts pass through unchanged.
		if (layoutResID == R.layout.activity_myshanghu) {
			layoutResID = R.layout.activity_myshanghu_new;
		}
		super.setContentView(layoutResID);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first so the layout and the parent's views exist before the response's callback
		// looks up the level container and the total lines.
		super.onCreate(savedInstanceState);
		getLevels();
	}

	private void getLevels() {
		LoginInfo_old info = SPConfig.getInstance(this).getUserInfo_new();
		FeedBack params = new FeedBack();
		// The request sends the logged-in user's profile id, through the FeedBack type field,
		// under request code 915.
		params.setType(info.getData().getProfile().getId());
		RequestParam param = new RequestParam(WebSite.huoqu_myshanghu_new, params, this, 915);
		Connect.getInstance().httpUtil(param, new Connect.OnResponseListener() {
			@Override
			public void onSuccess(Object result) {
				Get_messagedengjixintwo_Info data = ((Get_messagedengjixin_Info) result).getData();
				((TextView) findViewById(R.id.textV_sub_direct)).setText("直推商户：" + text(data.getSubDirect()));
				((TextView) findViewById(R.id.textV_sub_indirect)).setText("间推商户：" + text(data.getSubIndirect()));
				((TextView) findViewById(R.id.textV_sub_real)).setText("已实名商户：" + text(data.getSubReal()));
				((TextView) findViewById(R.id.textV_sub_sum)).setText("商户总数：" + text(data.getSum()));
				// Clearing before adding means a repeated response replaces the rows instead of
				// doubling them. A response with no list leaves zero levels and an empty
				// container.
				levels.clear();
				if (data.getList() != null) {
					levels.addAll(data.getList());
				}
				showLevels();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(Myshanghu_newActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Shows a missing count as "0" instead of the word "null".
	 */
	private static String text(String s) {
		return s == null ? "0" : s;
	}

	/**
	 * Two rows per level: its name and merchant count, which opens that level's merchants with
	 * their filters (ShaiXunActivity), and its merchants' accounts (Merchant_LevelActivity).
	 */
	private void showLevels() {
		LinearLayout lay = (LinearLayout) findViewById(R.id.lay_myshanghu_levels);
		// Clears the rows of any earlier response first. Each level then adds two rows, so three
		// levels give six rows.
		lay.removeAllViews();
		for (int i = 0; i < levels.size(); i++) {
			// Declared final so both click listeners keep this loop pass's level and not whatever
			// is last in the list.
			final Get_dj_listDataInfo level = levels.get(i);
			// Inflated without attaching (false) so the row gets its layout params from lay, then
			// added explicitly just below.
			TextView row = (TextView) getLayoutInflater().inflate(R.layout.market_left_more, lay, false);
			row.setText(level.getName() + "  " + text(level.getNum()) + " 人");
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Myshanghu_newActivity.this, ShaiXunActivity.class);
					intent.putExtra("name", level.getName());
					// "name" and "lid" are the extras ShaiXunActivity reads for its title and for
					// its five filter fragments.
					intent.putExtra("lid", level.getLevel());
					startActivity(intent);
				}
			});
			lay.addView(row);
			TextView accounts = (TextView) getLayoutInflater().inflate(R.layout.market_left_more, lay, false);
			accounts.setText(level.getName() + "账户");
			accounts.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Myshanghu_newActivity.this, Merchant_LevelActivity.class);
					intent.putExtra("title", level.getName() + "账户");
					// The accounts row sends the same level id, under the key "lfid", plus a title
					// built from the level name.
					intent.putExtra("lfid", level.getLevel());
					startActivity(intent);
				}
			});
			lay.addView(accounts);
		}
	}
}
