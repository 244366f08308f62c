package com.belviria.jindy;

import android.content.Context;
import android.view.View;

import com.belviria.jindy.adapter.RowsAdapter;

import java.util.List;

/**
 * Rows of the micro-finance product list: name and description. An error entry (no id) shows
 * the server's message instead.
 */
public class XwjrListAdapter extends RowsAdapter<XwjrClass> {

	public XwjrListAdapter(Context context, List<XwjrClass> list) {
		super(context, list, R.layout.xwjr_item);
	}

	@Override
	protected void bind(View row, int position, XwjrClass info) {
		// An entry without an id stands for an error reply: its message fills the title and the
		// description stays empty.
		if (info.getId() == null) {
			text(row, R.id.xwjr_item_text_title).setText(info.getMessage());
			text(row, R.id.xwjr_item_text_desc).setText("");
		} else {
			text(row, R.id.xwjr_item_text_title).setText(info.getName());
			text(row, R.id.xwjr_item_text_desc).setText(info.getDesc());
		}
	}
}
