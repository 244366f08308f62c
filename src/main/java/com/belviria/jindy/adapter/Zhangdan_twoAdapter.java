/*
 * Fills each reused message row from a PushMessage and turns its add time into readable text
 * through ConvertTime.
 */
package com.belviria.jindy.adapter;

import android.app.Activity;
import android.view.View;

import com.leon.commons.util.ConvertTime;
import com.leon.commons.widget.MyGridView;
import com.belviria.jindy.R;
import com.belviria.jindy.info.PushMessage;

import java.util.List;

/**
 * Cells of the system message list: title, content and time; a tap opens the whole message.
 */
public class Zhangdan_twoAdapter extends RowsAdapter<PushMessage> {

	public Zhangdan_twoAdapter(Activity activity, MyGridView gridView, List<PushMessage> list) {
		super(activity, list, R.layout.zhangdanlist_two);
	}

	@Override
	protected void bind(View row, int position, PushMessage info) {
		text(row, R.id.textV_msg_title).setText(info.getTitle());
		text(row, R.id.textV_msg_content).setText(info.getContent());
		String time = info.getAddtime();
		// If converttime1 throws NumberFormatException, the time is not a number, so the row shows
		// the raw addtime text as received.
		try {
			text(row, R.id.textV_msg_time).setText(ConvertTime.converttime1(time));
		} catch (NumberFormatException e) {
			text(row, R.id.textV_msg_time).setText(time);
		}
	}
}
