/*
 * Builds a dialog from the tipdalog layout that shows the given text and passes taps on its OK
 * button to a listener. With no listener the tap closes the dialog. With a listener, the dialog
 * closes only if the listener calls dismiss. onCreate also sizes the window to four fifths of the
 * screen width and centres it.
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
 * "提示" dialog showing one text with an OK button; the button is handed to the caller's
 * listener, which decides whether to close.
 */
public class TipDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private String text;
	/**
	 * When null, OK dismisses the dialog. Otherwise the listener gets the tap and decides whether
	 * to close.
	 */
	private TipDialogClickListener listener;

	public TipDialog(String text, Context context, int theme, TipDialogClickListener listener) {
		super(context, theme);
		this.context = context;
		this.text = text;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tipdalog);
		((TextView) findViewById(R.id.tip_dialog_msg)).setText(text == null ? "" : text);
		findViewById(R.id.tip_dialog_ok).setOnClickListener(this);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Multiplying before dividing keeps integer precision; a 1080-pixel-wide screen gives 1080
		// * 4 / 5 = 864 pixels.
		lp.width = dm.widthPixels * 4 / 5;
		lp.gravity = Gravity.CENTER;
		// The edited attributes take effect only once they are handed back to the window.
		window.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		} else {
			dismiss();
		}
	}

	public interface TipDialogClickListener {
		/**
		 * parentView is the OK button that was tapped.
		 */
		void onClick(View parentView);
	}
}
