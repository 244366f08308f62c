/*
 * Lists PushMessage items as message_center_item rows, each showing a title and a time that
 * ConvertTime.converttime1 converts from the message's add time. Rows are recycled through a
 * ViewHolder stored in the view tag, and the item count comes straight from the list given to the
 * constructor.
 */
package com.belviria.jindy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.leon.commons.util.ConvertTime;
import com.belviria.jindy.R;
import com.belviria.jindy.info.PushMessage;
import com.belviria.jindy.util.log;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PushMessage> messageList;
	

	public MessageCenterAdapter(Context context, List<PushMessage> messageList) {
		this.messageList = messageList;
		inflater = LayoutInflater.from(context);
		
	}

	@Override
	public int getCount() {
		// Logs the size on every call; a null list would throw here.
		log.i("size:"+this.messageList.size());
		return this.messageList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and searched for its two text views; a recycled row gets
		// them back from its tag.
		if (converView == null) {
			holder = new ViewHolder();
			converView = inflater.inflate(R.layout.message_center_item, null);
			holder.item = (TextView) converView
					.findViewById(R.id.item_tv);
			holder.time_tv = (TextView)converView.findViewById(R.id.time_tv);
			
			converView.setTag(holder);
		} else {

			holder = (ViewHolder) converView.getTag();
		}

		PushMessage pushMessage=messageList.get(position);
        holder.item.setText(pushMessage.getTitle());
        holder.time_tv.setText(ConvertTime.converttime1(pushMessage.getAddtime()));
		return converView;
	}

	class ViewHolder {

		TextView time_tv;
		TextView item;

	}

}
