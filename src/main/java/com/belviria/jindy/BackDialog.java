/*
 * Fields are set once in the constructor and read only in onCreate, which fills the views, wires
 * the OK button and then sizes the window through initValues. onClick dismisses before calling the
 * listener, so the listener runs with the dialog already closed.
 */
package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Notice dialog with an optional title, a message and one button. The button closes the dialog
 * and then tells the caller's listener. BackDialog2 is the same dialog with a title.
 */
public class BackDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private String title;
	private String message;
	private DialogClickListener listener;

	public BackDialog(String message, Context context, int theme, DialogClickListener listener) {
		this(null, message, context, theme, listener);
	}

	/**
	 * The public constructor passes a null title here, and onCreate treats null like an empty
	 * title by hiding the title view.
	 */
	protected BackDialog(String title, String message, Context context, int theme,
			DialogClickListener listener) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.message = message;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backdalog);
		TextView tv_title = (TextView) findViewById(R.id.back_dialog_title);
		TextView tv_msg = (TextView) findViewById(R.id.back_dialog_msg);
		// Without a title only the message shows.
		if (title == null || title.length() == 0) {
			tv_title.setVisibility(View.GONE);
		} else {
			tv_title.setText(title);
		}
		// A null message is shown as empty text instead of being passed to setText.
		tv_msg.setText(message == null ? "" : message);
		findViewById(R.id.back_dialog_ok).setOnClickListener(this);
		initValues();
	}

	private void initValues() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Integer math multiplies before dividing, e.g. a 1080 px wide screen gives 1080 * 4 / 5 =
		// 864 px.
		lp.width = dm.widthPixels * 4 / 5;
		lp.gravity = Gravity.CENTER;
		// The edited attributes only take effect once they are set back on the window.
		window.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}

	public interface DialogClickListener {
		void onClick(View view);
	}
}
