/*
 * Builds a PopupWindow that lists an array of strings through PopwindowViewAdapter and reports the
 * tapped row's index to a caller-supplied listener. The constructor does all the setup; callers
 * then fetch the window with getmPopupWindow to show it and call dismiss to close it. The window
 * is held in a static field, so each new instance replaces the window that getmPopupWindow and
 * dismiss use on every instance.
 */
package com.belviria.jindy.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belviria.jindy.R;
import com.belviria.jindy.adapter.PopwindowViewAdapter;

public class PopWindowUtil {
	private static PopupWindow mPopupWindow;
	private Context mContext;
	private ListView mListView_lv;
	private String[] date;
	private View contentView;
	private PopwindowViewAdapter adapter;
	private ItemClickListener listener;

	public PopWindowUtil(Context context, String[] date, ItemClickListener listener) {
		this.mContext = context;
		this.date = date;
		this.listener = listener;

		initview();
	}

	public PopupWindow getmPopupWindow() {
		return mPopupWindow;
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}

	private void initview() {
		mPopupWindow = new PopupWindow(mContext);
		contentView = LayoutInflater.from(mContext).inflate(
				R.layout.popwindow_view, null);
		mListView_lv = (ListView) contentView.findViewById(R.id.popwindow_view);
		adapter = new PopwindowViewAdapter(date, mContext);
		mListView_lv.setAdapter(adapter);
		mListView_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The listener is not null-checked, so a null listener throws on the first tap.
				listener.onItemClick(position);
			}
		});

		// The height is fixed at 300 pixels, and longer lists scroll inside the ListView.
		mPopupWindow.setHeight(300);
		// 设置popWindow获取焦点
		// 当popWindow中的内容需要接受touch或是key时必须将其设置为true
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		// 可触：Touchable
		mPopupWindow.setOutsideTouchable(true);

		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.rgb(255, 255, 255)));// 设置白色背景

		mPopupWindow.setContentView(contentView);// 设置包含这个布局页面的contentview，即为上面我们在layout布局中加载的视图
	}

	public interface ItemClickListener {
		public void onItemClick(int position);
	}

}
