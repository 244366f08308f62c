package com.belviria.jindy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belviria.jindy.shaixun.ShaiXun1Fragment;
import com.belviria.jindy.shaixun.ShaiXun2Fragment;
import com.belviria.jindy.shaixun.ShaiXun3Fragment;
import com.belviria.jindy.shaixun.ShaiXun4Fragment;
import com.belviria.jindy.shaixun.ShaiXun5Fragment;

/**
 * The merchants of one level under the user (extras "name" and "lid"), with the filters of that list
 * as tabs: ShaiXun1Fragment all, ShaiXun2Fragment..ShaiXun4Fragment status "2" (incomplete), "3"
 * (under review), "4" (failed), ShaiXun5Fragment status "1" (open), each the same list narrowed.
 */
public class ShaiXunActivity extends TabsActivity {

	public ShaiXunActivity() {
		// The title "我的商户" is replaced by the level name when one is passed.
		super(R.layout.activity_shai_xun, "我的商户", R.id.shaixun_content, R.id.shaixun_tab1, R.id.shaixun_tab2,
				R.id.shaixun_tab3, R.id.shaixun_tab4, R.id.shaixun_tab5);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String name = getIntent().getStringExtra("name");
		// the rows' level label (YuangonglistAdapter)
		YuangonglistlActivity.stringTitle = name;
		super.onCreate(savedInstanceState);
		if (name != null) {
			((TextView) findViewById(R.id.head_text_title)).setText(name);
		}
	}

	@Override
	protected Fragment[] fragments() {
		// A missing extra gives a null lid, passed to every tab as is.
		String lid = getIntent().getStringExtra("lid");
		// The last argument is the tab's number, 1 to 5, in tab order.
		return new Fragment[] { new ShaiXun1Fragment(this, lid, 1), new ShaiXun2Fragment(this, lid, 2),
				new ShaiXun3Fragment(this, lid, 3), new ShaiXun4Fragment(this, lid, 4),
				new ShaiXun5Fragment(this, lid, 5) };
	}
}
