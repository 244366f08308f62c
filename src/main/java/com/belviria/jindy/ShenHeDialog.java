package com.belviria.jindy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Real-name review dialog: choose to certify again (textView1) or by face recognition
 * (textView2), or close it (cancel). Every click goes to the caller's listener, which tells the
 * three apart by view id.
 */
public class ShenHeDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private ShenHeDialogClickListener listener;

	public ShenHeDialog(Context context, int theme, ShenHeDialogClickListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shenhedialog2);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.textView1).setOnClickListener(this);
		findViewById(R.id.textView2).setOnClickListener(this);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Four fifths of the screen width; a 1080 px screen gives 864 px.
		lp.width = dm.widthPixels * 4 / 5;
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
	}

	/**
	 * The dialog never dismisses itself, not even on cancel; the listener has to.
	 */
	@Override
	public void onClick(View v) {
		// With a null listener every click, cancel included, does nothing.
		if (listener != null) {
			listener.onClick(v);
		}
	}

	public interface ShenHeDialogClickListener {
		void onClick(View v);
	}
}
