package com.belviria.jindy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belviria.jindy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of the phone's pictures (file paths), each with a mark when selected. update()
 * toggles a cell; getSelectResult() gives the selected positions in the order they were picked.
 */
public class GeImageFromPhoneAdapter extends RowsAdapter<String> {

	private Context context;
	/**
	 * Positions in the order they were picked. Each is held as an Integer.
	 */
	private ArrayList<Integer> selected = new ArrayList<Integer>();

	public GeImageFromPhoneAdapter(Context context, List<String> list) {
		super(context, list, R.layout.imageitem);
		this.context = context;
	}

	/**
	 * Toggles the cell at position. With multiple false a newly picked cell replaces the
	 * previous pick, so at most one stays selected.
	 */
	public void update(int position, boolean multiple) {
		// Boxed so that remove() below takes the remove(Object) overload. remove(int) would drop
		// whatever sits at that index instead.
		Integer pos = Integer.valueOf(position);
		if (selected.contains(pos)) {
			selected.remove(pos);
		} else {
			if (!multiple) {
				selected.clear();
			}
			selected.add(pos);
		}
		// Redraws every cell, so a pick cleared by clear() also loses its mark.
		notifyDataSetChanged();
	}

	/**
	 * This is the live list, not a copy. Changes made by the caller change the selection.
	 */
	public ArrayList<Integer> getSelectResult() {
		return selected;
	}

	@Override
	protected void bind(View row, int position, String path) {
		// The mark is set on every bind because cells are recycled. A missing or unreadable file
		// shows default_image.
		Glide.with(context).load(new File(path)).placeholder(R.drawable.default_image)
				.error(R.drawable.default_image).dontAnimate().into((ImageView) row.findViewById(R.id.ItemImage));
		((ImageView) row.findViewById(R.id.ItemCheck)).setImageResource(selected.contains(Integer.valueOf(position))
				? R.drawable.list_child_sel_chech : R.drawable.list_child_sel_nocheck);
	}
}
