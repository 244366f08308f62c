/*
 * Builds the whole dialog in its constructor. It inflates the layout, sizes the window, binds the
 * rows through RowAdapter and forwards list taps and the cancel tap to the caller's listeners.
 * Either listener may be null, and a tap then does nothing. The two listener interfaces have the
 * same signatures as the platform's, so callers implement them the same way.
 */
package com.belviria.jindy.newutilutil;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.jindy.R;
import com.belviria.jindy.newutil.StringList;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick-one dialog (province, city, bank, category ...): a title over the list of each row's text
 * (StringList.getS()) and a cancel button (R.id.btn_cancel). A tap on a row goes to the
 * ItemClickListener with the list (R.id.listView1) as parent; the cancel button goes to the
 * ClickListener. The caller decides when to dismiss.
 */
public class CityDialog extends Dialog {

	public interface ClickListener {
		void onClick(View v);
	}

	public interface ItemClickListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	public CityDialog(List<StringList> list, String title, Context context, int theme,
			final ClickListener clickListener, final ItemClickListener itemClickListener) {
		super(context, theme);
		setContentView(R.layout.dialog_city);
		// A tap outside the window cancels the dialog without calling either listener.
		setCanceledOnTouchOutside(true);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		if (getWindow() != null) {
			// The window takes 85% of the screen width and 60% of its height. On a 1080×1920
			// screen that is 918×1152 pixels, truncated to int.
			getWindow().setLayout((int) (dm.widthPixels * 0.85f), (int) (dm.heightPixels * 0.6f));
		}

		((TextView) findViewById(R.id.tv_title)).setText(title);
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new RowAdapter(context, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(parent, view, position, id);
				}
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}
		});
	}

	private static class RowAdapter extends BaseAdapter {
		private final LayoutInflater inflater;
		private final List<StringList> rows;

		RowAdapter(Context context, List<StringList> rows) {
			inflater = LayoutInflater.from(context);
			// A null list becomes an empty one, so the dialog shows no rows instead of failing in
			// getCount.
			this.rows = rows == null ? new ArrayList<StringList>() : rows;
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, so the id passed on to ItemClickListener equals position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is. The root of item_city must be a TextView, or the
			// cast fails.
			TextView text = (TextView) (convertView != null ? convertView
					: inflater.inflate(R.layout.item_city, parent, false));
			StringList row = rows.get(position);
			// A null row shows an empty line instead of throwing.
			text.setText(row == null ? "" : row.getS());
			return text;
		}
	}
}
