package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.belviria.jindy.R;
import com.belviria.jindy.info.Getqb_skthree_Info;

import java.util.List;

/**
 * Rows of the collection (收款) kinds of the wallet: each kind's name; a tap opens that kind's records.
 */
public class Shoukuan_type_threeAdapter extends RowsAdapter<Getqb_skthree_Info> {

	public Shoukuan_type_threeAdapter(Activity activity, ListView listView, List<Getqb_skthree_Info> list) {
		// Same row layout as Fenrun_type_threeAdapter.
		super(activity, list, R.layout.fenruntypelist_three);
	}

	@Override
	protected void bind(View row, int position, Getqb_skthree_Info info) {
		text(row, R.id.textV_type_name).setText(info.getName());
	}
}
