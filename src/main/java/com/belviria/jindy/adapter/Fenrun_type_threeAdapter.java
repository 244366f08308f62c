package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.belviria.jindy.R;
import com.belviria.jindy.info.Fenrundel_x_ListInfo;

import java.util.List;

/**
 * Rows of the profit-sharing (分润) kinds of the wallet: each kind's name; a tap opens that kind's records.
 */
public class Fenrun_type_threeAdapter extends RowsAdapter<Fenrundel_x_ListInfo> {

	public Fenrun_type_threeAdapter(Activity activity, ListView listView, List<Fenrundel_x_ListInfo> list) {
		super(activity, list, R.layout.fenruntypelist_three);
	}

	@Override
	protected void bind(View row, int position, Fenrundel_x_ListInfo info) {
		// Shares the fenruntypelist_three row with Shoukuan_type_threeAdapter, and only the name
		// is filled.
		text(row, R.id.textV_type_name).setText(info.getName());
	}
}
