package com.belviria.jindy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class GeImageFromPhoneAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<String> mList;
	private ArrayList<Integer> selected = new ArrayList<Integer>();

	public GeImageFromPhoneAdapter(Context context, List<String> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.mList = list;
	}

	/**
	 * Toggles the cell at position. With multiple false a newly picked cell replaces the
	 * previous pick, so at most one stays selected.
	 */
	public void update(int position, boolean multiple) {
		Integer pos = Integer.valueOf(position);
		if (selected.contains(pos)) {
			selected.remove(pos);
		} else {
			if (!multiple) {
				selected.clear();
			}
			selected.add(pos);
		}
		notifyDataSetChanged();
	}

	public ArrayList<Integer> getSelectResult() {
		return selected;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.imageitem, null);
			holder.image = (ImageView) convertView.findViewById(R.id.ItemImage);
			holder.check = (ImageView) convertView.findViewById(R.id.ItemCheck);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		String path = mList.get(position);
		Glide.with(context).load(new File(path)).placeholder(R.drawable.default_image)
				.error(R.drawable.default_image).dontAnimate().into(holder.image);
		holder.check.setImageResource(selected.contains(Integer.valueOf(position))
				? R.drawable.list_child_sel_chech : R.drawable.list_child_sel_nocheck);
		return convertView;
	}

	class Holder {
		ImageView image, check;
	}
}
