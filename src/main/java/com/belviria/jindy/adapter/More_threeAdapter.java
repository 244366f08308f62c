package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.belviria.jindy.R;
import com.belviria.jindy.info.AD_DataInfo_two;

import java.util.List;

/**
 * Cells of the "更多" grid: each entry's title (remark); a tap opens its page.
 */
public class More_threeAdapter extends RowsAdapter<AD_DataInfo_two> {

	public More_threeAdapter(Activity activity, GridView gridView, List<AD_DataInfo_two> list) {
		super(activity, list, R.layout.morelist_three);
	}

	@Override
	protected void bind(View row, int position, AD_DataInfo_two info) {
		// Only the remark is shown. picurl stays on the entry.
		text(row, R.id.textV_more_title).setText(info.getRemark());
	}
}
