package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.belviria.jindy.R;

import java.util.List;

/**
 * Rows of the month / day pick lists of the new-bill screen: one text each.
 */
public class TimeAdapter extends RowsAdapter<String> {

	public TimeAdapter(Activity activity, List<String> list, ListView listView) {
		// The ListView argument is not kept. Only the list and the layout are used.
		super(activity, list, R.layout.shijianlist_one);
	}

	@Override
	protected void bind(View row, int position, String time) {
		text(row, R.id.textV_sj_item).setText(time);
	}
}
