/*
 * Shows a dialog at the bottom of the screen, spanning its full width. The given payment methods
 * fill gridView1 through Zhifu_type_threeAdapter. Each tap is forwarded to the listener with its
 * position, so the caller can index its own list. The dialog does not close itself when a method
 * is tapped; the close view is the only control here that dismisses it.
 */
package com.belviria.jindy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belviria.jindy.adapter.Zhifu_type_threeAdapter;
import com.belviria.jindy.info.Type_DataInfo_two;

import java.util.List;

/**
 * Bottom dialog listing the payment methods (支付方式) in a grid (gridView1). A tap on a method
 * goes to the caller's listener, which reads the method from its own list and closes the dialog.
 */
public class ZfssDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	/**
	 * Passed to the adapter as is, so the position the listener receives indexes this same list.
	 */
	private List<Type_DataInfo_two> list;
	private ItemMyClickListener listener;

	public ZfssDialog(List<Type_DataInfo_two> list, Activity activity, int theme,
			ItemMyClickListener listener) {
		super(activity, theme);
		this.activity = activity;
		this.list = list;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhifufangshi);
		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new Zhifu_type_threeAdapter(activity, gridView, list));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Without a listener a tap does nothing and the dialog stays open.
				if (listener != null) {
					listener.onItemClick(parent, view, position, id);
				}
			}
		});
		findViewById(R.id.zfss_close).setOnClickListener(this);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Full screen width, for example 1080 pixels on a 1080-wide screen, anchored at the
		// bottom.
		lp.width = dm.widthPixels;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		// Only the close view is registered with this listener, so any click here closes the
		// dialog.
		dismiss();
	}

	public interface ItemMyClickListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}
}
