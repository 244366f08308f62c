package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Confirmation dialog for an order action (type 0 delete, 1 confirm receipt, 2 pay): shows the
 * action as title, the question and the order number. textView3 (cancel) and textView4
 * (confirm) go to the caller's listener, which closes the dialog itself.
 */
public class DingDanLog extends Dialog implements View.OnClickListener {

	private Context context;
	private String orderid;
	private String title;
	private String message;
	private int type;
	private DingDanLogClickListener listener;

	public DingDanLog(String orderid, String title, String message, int type, Context context,
			int theme, DingDanLogClickListener listener) {
		super(context, theme);
		this.context = context;
		this.orderid = orderid;
		this.title = title;
		this.message = message;
		this.type = type;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingdandialog);
		TextView tv_title = (TextView) findViewById(R.id.textView1);
		TextView tv_msg = (TextView) findViewById(R.id.textView2);
		TextView tv_order = (TextView) findViewById(R.id.dingdan_log_order);
		TextView tv_cancel = (TextView) findViewById(R.id.textView3);
		TextView tv_ok = (TextView) findViewById(R.id.textView4);
		// Title and message are shown as given; a null shows an empty line.
		tv_title.setText(title);
		tv_msg.setText(message);
		// A null order number shows only the label.
		tv_order.setText("订单号：" + (orderid == null ? "" : orderid));
		// Deleting is shown in red, paying and receiving in blue.
		tv_ok.setTextColor(type == 0 ? Color.parseColor("#F01F18") : Color.parseColor("#2196F3"));
		tv_cancel.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Four fifths of the screen width, centred, as in BackDialog.
		lp.width = dm.widthPixels * 4 / 5;
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		// Neither button closes the dialog here. Without a listener the buttons do nothing.
		if (listener != null) {
			listener.onClick(v);
		}
	}

	public interface DingDanLogClickListener {
		void onClick(View v);
	}
}
